/*
 * One life-account message. ChannelOpenMessageServiceImpl uses toUserId as the task's only target
 * and stores the whole object, serialized by Gson, as the task's shared data, so templateId and
 * content travel inside that JSON.
 */
package com.alsaria.channel.api.alipay.vo;

import java.io.Serializable;

/**
 * 生活号单条消息
 */
public class ChannelSingelMsgRequestVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 接收人 */
    private String toUserId;
    /** 消息模板ID */
    private String templateId;
    /** 消息内容 */
    private String content;

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
