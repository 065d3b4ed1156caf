/*
 * Counts of a task's send logs by state. When filled by ChannelDao.query, a count stays null if
 * the select has no column labelled init, fail or success.
 */
package com.alsaria.channel.common.po;

import java.io.Serializable;

/**
 * 任务发送日志各状态数量
 */
public class StateFailSuccess implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 等待状态报告 */
	private Long init;
	private Long fail;
	private Long success;

	public Long getInit() {
		return init;
	}

	public void setInit(Long init) {
		this.init = init;
	}

	public Long getFail() {
		return fail;
	}

	public void setFail(Long fail) {
		this.fail = fail;
	}

	public Long getSuccess() {
		return success;
	}

	public void setSuccess(Long success) {
		this.success = success;
	}
}
