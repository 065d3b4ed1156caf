package com.alsaria.channel.api.po;

import com.alsaria.channel.common.constant.CHANNEL_RETURN_STATUS;

import java.io.Serializable;

/**
 * Serializable result of submitting a channel send, holding the task ID, a return status and a
 * failure message.
 */
public class ChannelSendResult implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = -8194251849484433564L;

	private Long taskId;
	
	private CHANNEL_RETURN_STATUS returnStatus;
	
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
	 * @return the returnStatus
	 */
	public CHANNEL_RETURN_STATUS getReturnStatus() {
		return returnStatus;
	}

	/**
	 * @param returnStatus the returnStatus to set
	 */
	public void setReturnStatus(CHANNEL_RETURN_STATUS returnStatus) {
		this.returnStatus = returnStatus;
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
