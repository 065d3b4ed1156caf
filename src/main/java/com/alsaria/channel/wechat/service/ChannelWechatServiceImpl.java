/*
 * Records public-account WeChat template messages as tasks through ChannelTaskRecorder, and json
 * supplies the Gson encoding that the applet and company services also use. The ChannelWechatVo
 * form stores template id, url, top colour and message JSON as task-wide data for one openId and
 * returns nothing. The openId form gives each target its own JSON, shares the template id across
 * all targets and returns the task id. The overloads without an account pass null as the account
 * flag.
 */
package com.alsaria.channel.wechat.service;

import com.alsaria.channel.api.wechat.service.ChannelWechatService;
import com.alsaria.channel.api.wechat.vo.ChannelWechatVo;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.service.ChannelTaskRecorder;
import com.alsaria.channel.wechat.po.WechatData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 微信公众号模板消息：记为channel_task_wechat的任务，消息数据以JSON(WechatData)保存；账号记为任务的发送账户
 */
public class ChannelWechatServiceImpl implements ChannelWechatService {

	private final ChannelTaskRecorder recorder;

	public ChannelWechatServiceImpl(ChannelTaskRecorder recorder) {
		this.recorder = recorder;
	}

	/** 消息数据的JSON */
	public static String json(Object data) {
		WechatData wechatData = new WechatData();
		wechatData.setDataJson(new Gson().toJson(data));
		return wechatData.getDataJson();
	}

	@Override
	public void sendWechat(ChannelWechatVo channelWechat, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE channelTaskTypeWechat,
			CHANNEL_TASK_TEMPLATE_MODE templateModePush, String templateCode, int source) {
		sendWechatByAccount(channelWechat, provider, channelTaskTypeWechat, templateModePush, templateCode, source, null);
	}

	@Override
	public long sendWechat(String openId, String lvsessionId, Map<String, String> params, String templateCode) {
		return sendWechatByAccount(openId, lvsessionId, params, templateCode, null);
	}

	@Override
	public long sendWechat(List<String> openId, String lvsessionId, Map<String, Map<String, String>> params, String templateCode) {
		return sendWechatByAccount(openId, lvsessionId, params, templateCode, null);
	}

	@Override
	public void sendWechatByAccount(ChannelWechatVo channelWechat, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE channelTaskTypeWechat,
			CHANNEL_TASK_TEMPLATE_MODE templateModePush, String templateCode, int source, String accountCode) {
		ChannelTask task = new ChannelTask();
		task.setChannelProvider(provider);
		task.setTaskType(channelTaskTypeWechat);
		task.setTemplateMode(templateModePush);
		task.setAccountFlag(accountCode);
		// EnumMap orders entries by the enum's declaration order and accepts null values, so a
		// missing url or top colour is still put as a key.
		Map<CHANNEL_DATA_TYPE, String> data = new EnumMap<>(CHANNEL_DATA_TYPE.class);
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_TEMPLATE_ID, templateCode);
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_URL, channelWechat.getUrl());
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_TOPCOLOR, channelWechat.getTopColor());
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_DATA, json(channelWechat.getData()));
		// All four entries belong to the task as a whole and are shared by its single openId
		// target.
		recorder.record("wechat", task, Collections.singletonList(channelWechat.getOpenId()), data);
	}

	@Override
	public long sendWechatByAccount(String openId, String lvsessionId, Map<String, String> params, String templateCode, String platform) {
		// The single-openId form wraps both the id and its params so it follows the same
		// per-target path, e.g. "open-1" with {order=A1} becomes one target with data
		// {"order":"A1"}.
		return sendWechatByAccount(Collections.singletonList(openId), lvsessionId, Collections.singletonMap(openId, params), templateCode, platform);
	}

	/**
	 * params为每个openId的模板参数
	 */
	@Override
	public long sendWechatByAccount(List<String> openId, String lvsessionId, Map<String, Map<String, String>> params, String templateCode, String platform) {
		ChannelTask task = new ChannelTask();
		task.setChannelProvider(CHANNEL_PROVIDER.PROVIDER_WECHAT_PUBLIC);
		task.setTemplateMode(CHANNEL_TASK_TEMPLATE_MODE.TEMPLATE_MODE_PUSH);
		task.setAccountFlag(platform);
		// targetData is built in the same order as openId, so entry i holds the params of openId
		// i; a repeated openId gets the same params twice.
		List<Map<CHANNEL_DATA_TYPE, String>> targetData = new ArrayList<>();
		for (String id : openId) {
			targetData.add(Collections.singletonMap(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_DATA, json(params.get(id))));
		}
		// The template id is passed as one map common to every target, while targetData carries
		// each target's own JSON.
		recorder.record("wechat", task, openId, null, Collections.singletonMap(CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_TEMPLATE_ID, templateCode), targetData);
		return task.getTaskId();
	}
}
