/*
 * Outcome of ChannelOpenMessageServiceImpl.sendSingelMessage. success is true only for a SUCCESS
 * send status, and message holds either the missing-credential text or the status name. taskId
 * stays null when the request is rejected before recording.
 */
package com.alsaria.channel.api.alipay.vo;

import java.io.Serializable;

/**
 * 生活号单条消息发送结果
 */
public class ChannelSingelMsgResultVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 是否成功 */
    private Boolean success;
    /** 渠道任务ID */
    private Long taskId;
    /** 失败信息 */
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
