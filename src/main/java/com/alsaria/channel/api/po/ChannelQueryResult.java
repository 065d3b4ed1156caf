package com.alsaria.channel.api.po;

import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;

import java.io.Serializable;

/**
 * Serializable result of querying one channel task's send status, holding the task ID, its send
 * status and a failure message.
 */
public class ChannelQueryResult implements Serializable {
	
	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = 746243828199533876L;

	private Long taskId;
	
	private CHANNEL_TASK_SEND_STATUS resultStatus;
	
	private String failedMessage;

	/**
	 * @return the taskId
	 */
	public Long getTaskId() {
		return taskId;
	}

	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return the resultStatus
	 */
	public CHANNEL_TASK_SEND_STATUS getResultStatus() {
		return resultStatus;
	}

	/**
	 * @param resultStatus the resultStatus to set
	 */
	public void setResultStatus(CHANNEL_TASK_SEND_STATUS resultStatus) {
		this.resultStatus = resultStatus;
	}

	/**
	 * @return the failedMessage
	 */
	public String getFailedMessage() {
		return failedMessage;
	}

	/**
	 * @param failedMessage the failedMessage to set
	 */
	public void setFailedMessage(String failedMessage) {
		this.failedMessage = failedMessage;
	} 
	
}
