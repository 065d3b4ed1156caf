/*
 * Declares WeChat send operations in two shapes. The void form takes a ChannelWechatVo plus
 * provider, task type, template mode, template code and source. The long-returning forms take one
 * or many open IDs, a session ID, parameter maps and a template code. Each shape has a ByAccount
 * twin that adds an account code or a platform string.
 */
package com.alsaria.channel.api.wechat.service;

import com.alsaria.channel.api.wechat.vo.ChannelWechatVo;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;

import java.util.List;
import java.util.Map;

/**
 * 微信相关接口
 */
public interface ChannelWechatService {
	void sendWechat(ChannelWechatVo channelWechat, CHANNEL_PROVIDER provider,
			CHANNEL_TASK_TYPE channelTaskTypeWechat,
			CHANNEL_TASK_TEMPLATE_MODE templateModePush, String templateCode, int source);

	long sendWechat(String openId, String lvsessionId,
			Map<String, String> params, String templateCode);

	/**
	 * Batch form: params is nested, a map of parameter maps, sent against a list of open IDs.
	 */
	long sendWechat(List<String> openId, String lvsessionId,
			Map<String, Map<String, String>> params, String templateCode);
	
	
	void sendWechatByAccount(ChannelWechatVo channelWechat, CHANNEL_PROVIDER provider,
			CHANNEL_TASK_TYPE channelTaskTypeWechat,
			CHANNEL_TASK_TEMPLATE_MODE templateModePush, String templateCode, int source,String accountCode);
	
	long sendWechatByAccount(String openId, String lvsessionId,
			Map<String, String> params, String templateCode, String platform);

	long sendWechatByAccount(List<String> openId, String lvsessionId,
			Map<String, Map<String, String>> params, String templateCode, String platform);
	
}
