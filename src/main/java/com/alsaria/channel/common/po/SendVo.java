/*
 * One flattened row of a send: the task, one target with its status and send time, the consumer,
 * and one data entry. When filled by ChannelDao.query, each column label must match a field name
 * ignoring case, and unmatched columns are dropped. dataType is rebuilt with Enum.valueOf, so its
 * column must hold a constant's name. It is not a BaseChannel, so no table-name-based archive
 * applies.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_TARGET_SEND_STATUS;

import java.io.Serializable;
import java.util.Date;

/**
 * 发送记录(任务、目标与数据)
 */
public class SendVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long taskId;
	private Long targetId;
	private String target;
	private CHANNEL_TARGET_SEND_STATUS sendStatus;
	private Date sendTime;
	private String channelConsumer;
	private CHANNEL_DATA_TYPE dataType;
	private String dataValue;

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

	public CHANNEL_TARGET_SEND_STATUS getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(CHANNEL_TARGET_SEND_STATUS sendStatus) {
		this.sendStatus = sendStatus;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getChannelConsumer() {
		return channelConsumer;
	}

	public void setChannelConsumer(String channelConsumer) {
		this.channelConsumer = channelConsumer;
	}

	public CHANNEL_DATA_TYPE getDataType() {
		return dataType;
	}

	public void setDataType(CHANNEL_DATA_TYPE dataType) {
		this.dataType = dataType;
	}

	public String getDataValue() {
		return dataValue;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}
}
