/*
 * One target of a task. targetId, the first declared field, is the primary key that ChannelDao
 * fills on insert and matches in update. taskId links the row to its task.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_TARGET_SEND_STATUS;

import java.util.Date;

/**
 * 渠道任务目标表
 */
public class ChannelTarget extends BaseChannel {

	private static final long serialVersionUID = 1L;

	private Long targetId;
	/** 渠道任务外键 */
	private Long taskId;
	/** 发送目标 */
	private String target;
	/**
	 * Stored by enum name. Null here means ChannelDao.update leaves the column unchanged, so the
	 * status can't be cleared through update.
	 */
	private CHANNEL_TARGET_SEND_STATUS sendStatus;
	private Date createTime;

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
