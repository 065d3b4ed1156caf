/*
 * One to-do for many receivers: the list sits on top of every single-receiver field, including
 * receiver itself.
 */
package com.alsaria.channel.api.ekp.vo;

import java.util.List;

/**
 * 批量EKP待办(同一待办发给多个接收人)
 */
public class ChannelEkpSendBatchVo extends ChannelEkpSendVo {

    private static final long serialVersionUID = 1L;

    /** 接收人账号列表 */
    private List<String> receivers;

    public List<String> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }
}
