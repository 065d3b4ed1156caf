/*
 * Records a company WeChat message as one task with a single recipient and returns the task id.
 * Code, template, params, type and source are packed into one JSON data entry under the company
 * data type, and the template name becomes the task name.
 */
package com.alsaria.channel.wechat.service;

import com.alsaria.channel.api.wechat.service.ChannelQYWechatService;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.service.ChannelTaskRecorder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 企业微信消息：记为channel_task_wechat_company的任务，模板名称记为任务名称
 */
public class ChannelQYWechatServiceImpl implements ChannelQYWechatService {

	private final ChannelTaskRecorder recorder;

	public ChannelQYWechatServiceImpl(ChannelTaskRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public long sendWechat(String code, String recipient, String params, String template, Integer type, String source, String templateName, String provider) {
		ChannelTask task = new ChannelTask();
		// A null provider falls back to PROVIDER_WECHAT_COMPANY; any other name goes through enum
		// valueOf, so an unknown name throws IllegalArgumentException before anything is recorded.
		task.setChannelProvider(provider == null ? CHANNEL_PROVIDER.PROVIDER_WECHAT_COMPANY : CHANNEL_PROVIDER.valueOf(provider));
		task.setTaskChannel(CHANNEL_TASK_CHANNEL.WECHAT);
		task.setTaskName(templateName);
		// LinkedHashMap keeps insertion order, so the JSON reads code, template, params, type,
		// source. params is stored as a JSON string, so "{}" becomes "\"{}\"" inside the object.
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("code", code);
		data.put("template", template);
		data.put("params", params);
		data.put("type", type);
		data.put("source", source);
		recorder.record("wechat_company", task, Collections.singletonList(recipient),
				Collections.singletonMap(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_COMPANY_DATA, ChannelWechatServiceImpl.json(data)));
		// The id is read from the task after record has run on it.
		return task.getTaskId();
	}
}
