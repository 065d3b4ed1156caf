/*
 * Sends one channel task, found by its ID, and returns its send status.
 */
package com.alsaria.channel.api.service;

import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;

public interface ChannelJobService {
	/**
	 * 执行管线渠道任务的发送
	 * 
	 * @param taskId 渠道任务ID
	 */
	public CHANNEL_TASK_SEND_STATUS send(Long taskId);
}
