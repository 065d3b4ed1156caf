/*
 * Records a WeChat applet message as one task whose only target is the given session id, storing
 * the data map as JSON under the applet data type. The three shorter overloads all reach the
 * four-argument sendWechatAppletByAccount and pass null for whatever account code they omit. Every
 * form returns the id the task holds once recording is done.
 */
package com.alsaria.channel.wechat.service;

import com.alsaria.channel.api.wechat.service.ChannelWechatAppletService;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.service.ChannelTaskRecorder;

import java.util.Collections;
import java.util.Map;

/**
 * 微信小程序模板消息：记为channel_task_wechat_applet的任务，发给会话lvsessionId的用户
 */
public class ChannelWechatAppletServiceImpl implements ChannelWechatAppletService {

	private final ChannelTaskRecorder recorder;

	public ChannelWechatAppletServiceImpl(ChannelTaskRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public long sendWechatApplet(Map<String, String> data, String lvsessionId) {
		return sendWechatAppletByAccount(data, lvsessionId, null, null);
	}

	@Override
	public long sendWechatApplet(Map<String, String> data, String lvsessionId, Long platform) {
		return sendWechatAppletByAccount(data, lvsessionId, platform, null);
	}

	@Override
	public long sendWechatAppletByAccount(Map<String, String> data, String lvsessionId, String accountCode) {
		return sendWechatAppletByAccount(data, lvsessionId, null, accountCode);
	}

	@Override
	public long sendWechatAppletByAccount(Map<String, String> data, String lvsessionId, Long platform, String accountCode) {
		ChannelTask task = new ChannelTask();
		task.setChannelProvider(CHANNEL_PROVIDER.PROVIDER_WECHAT_APPLET);
		task.setTaskChannel(CHANNEL_TASK_CHANNEL.WECHAT);
		// A null account code leaves the account flag null, which is what the overloads without an
		// account pass.
		task.setAccountFlag(accountCode);
		// Gson writes the map as a flat object, e.g. {"page":"index"} for a single page entry.
		recorder.record("wechat_applet", task, Collections.singletonList(lvsessionId),
				Collections.singletonMap(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_APPLET_DATA, ChannelWechatServiceImpl.json(data)));
		return task.getTaskId();
	}
}
