package com.alsaria.channel.service;

import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;

import java.util.Map;

/**
 * 短信以外渠道的供应商：把一条消息发给一个目标
 */
public interface ChannelProviderClient {

	/**
	 * @param data 数据类型(CHANNEL_DATA_TYPE的name)到内容
	 * @return 供应商的消息ID
	 * @throws Exception 供应商拒绝时
	 */
	String send(CHANNEL_PROVIDER provider, String target, Map<String, String> data) throws Exception;
}
