/*
 * Records an MMS request as a task for one mobile number. Every overload fills the omitted
 * provider, task type, memo or target id with null and calls the five-argument sendMms, which does
 * the recording. Nothing is sent here.
 */
package com.alsaria.channel.mms.service;

import com.alsaria.channel.api.mms.service.ChannelMmsService;
import com.alsaria.channel.api.mms.vo.ChannelMmsVo;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.service.ChannelTaskRecorder;

import java.util.Collections;

/**
 * 彩信：记为channel_task_mms的任务，memo记为消费渠道
 */
public class ChannelMmsServiceImpl implements ChannelMmsService {

	private final ChannelTaskRecorder recorder;

	public ChannelMmsServiceImpl(ChannelTaskRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void sendMms(ChannelMmsVo sendMmsVo) {
		sendMms(sendMmsVo, null, null, null, null);
	}

	@Override
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_TASK_TYPE channelTaskType) {
		sendMms(sendMmsVo, null, channelTaskType, null, null);
	}

	@Override
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider) {
		sendMms(sendMmsVo, channelProvider, null, null, null);
	}

	@Override
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider, Long targetId) {
		sendMms(sendMmsVo, channelProvider, null, null, targetId);
	}

	@Override
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE channelTaskType) {
		sendMms(sendMmsVo, channelProvider, channelTaskType, null, null);
	}

	@Override
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE channelTaskType, String memo, Long targetId) {
		ChannelTask task = new ChannelTask();
		task.setChannelProvider(channelProvider);
		task.setTaskType(channelTaskType);
		// The memo is stored as the task's channel consumer, the field the send records built in
		// ChannelDataServiceImpl select as k.channelConsumer.
		task.setChannelConsumer(memo);
		// Unlike the other channels this passes a target id and an explicit null last argument to
		// record, and the data is a single content entry.
		recorder.record("mms", task, Collections.singletonList(sendMmsVo.getMobile()), targetId,
				Collections.singletonMap(CHANNEL_DATA_TYPE.DATA_TYPE_MMS_CONTENT, sendMmsVo.getContent()), null);
	}
}
