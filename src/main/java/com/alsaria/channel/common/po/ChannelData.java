/*
 * One data row of a task, mapped by ChannelDao with dataId as the primary key and dataType stored
 * by its enum name. taskName is a declared field, so ChannelDao.insert and find would use it as a
 * column whenever it is non-null. It must stay null on rows written or passed as examples.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;

/**
 * 渠道任务数据表，targetId为空时为任务的全部目标共用
 */
public class ChannelData extends BaseChannel {

	private static final long serialVersionUID = 1L;

	private Long dataId;
	private Long taskId;
	private Long targetId;
	private CHANNEL_DATA_TYPE dataType;
	private String dataValue;
	/** 查询条件，非本表字段 */
	private String taskName;

	public Long getDataId() {
		return dataId;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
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

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
}
