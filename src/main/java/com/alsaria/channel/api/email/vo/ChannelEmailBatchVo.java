/*
 * One email for many recipients: toAddresses sits beside the inherited single toAddress and every
 * other ChannelEmailVo field.
 */
package com.alsaria.channel.api.email.vo;

import java.util.List;

/**
 * 批量邮件(同一内容发往多个地址)
 */
public class ChannelEmailBatchVo extends ChannelEmailVo {

    private static final long serialVersionUID = 1L;

    /** 收件地址列表 */
    private List<String> toAddresses;

    public List<String> getToAddresses() {
        return toAddresses;
    }

    public void setToAddresses(List<String> toAddresses) {
        this.toAddresses = toAddresses;
    }
}
