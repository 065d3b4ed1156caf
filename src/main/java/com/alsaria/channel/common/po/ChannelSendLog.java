/*
 * A send-log row: the task and target it concerns, the provider, the provider-side status, the
 * provider's message ID in memo, and the failure text.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER_SEND_STATUS;

import java.util.Date;

/**
 * 发送日志表，memo为供应商的消息ID
 */
public class ChannelSendLog extends BaseChannel {

	private static final long serialVersionUID = 1L;

	/**
	 * As the first declared field this is the key for ChannelDao, which fills it from the
	 * generated value when a row is inserted with it null.
	 */
	private Long logId;
	private Long taskId;
	private Long targetId;
	/**
	 * The address itself is kept next to targetId, so a log row names its recipient without the
	 * target row.
	 */
	private String target;
	private CHANNEL_PROVIDER channelProvider;
	/**
	 * Stored by enum name. ChannelDao.query turns the stored name back with Enum.valueOf, so
	 * renaming a constant makes older rows unreadable.
	 */
	private CHANNEL_PROVIDER_SEND_STATUS sendStatus;
	private String memo;
	private String failedMessage;
	/**
	 * Bound as a java.sql.Timestamp and read back into a new Date.
	 */
	private Date createTime;

	public Long getLogId() {
		return logId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public CHANNEL_PROVIDER getChannelProvider() {
		return channelProvider;
	}

	public void setChannelProvider(CHANNEL_PROVIDER channelProvider) {
		this.channelProvider = channelProvider;
	}

	public CHANNEL_PROVIDER_SEND_STATUS getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(CHANNEL_PROVIDER_SEND_STATUS sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getFailedMessage() {
		return failedMessage;
	}

	public void setFailedMessage(String failedMessage) {
		this.failedMessage = failedMessage;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
