/*
 * Result of an EKP send: the result code and the task id it belongs to. It is not a BaseChannel
 * row, so ChannelDao's table-name-based archive and copyOld don't accept it.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_EKP_SENDRESULT;

import java.io.Serializable;

/**
 * EKP待办发送结果
 */
public class ChannelEkpSendResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 发送结果 */
	private CHANNEL_EKP_SENDRESULT sendResult;
	/** 渠道任务ID */
	private Long taskId;

	public CHANNEL_EKP_SENDRESULT getSendResult() {
		return sendResult;
	}

	public void setSendResult(CHANNEL_EKP_SENDRESULT sendResult) {
		this.sendResult = sendResult;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}
}
