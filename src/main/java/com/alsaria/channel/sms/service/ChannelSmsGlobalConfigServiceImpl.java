/*
 * Holds one SmsConfig in a volatile field, so a config set by update is seen by readers on other
 * threads. It lives only in memory, and update always reports success.
 */
package com.alsaria.channel.sms.service;

import com.alsaria.channel.api.sms.service.ChannelSmsGlobalConfigService;
import com.alsaria.channel.common.po.SmsConfig;

/**
 * 短信全局设置，保存在内存中
 */
public class ChannelSmsGlobalConfigServiceImpl implements ChannelSmsGlobalConfigService {

	private volatile SmsConfig smsConfig = new SmsConfig();

	@Override
	public boolean update(SmsConfig smsConfig) {
		this.smsConfig = smsConfig;
		return true;
	}

	@Override
	public SmsConfig getSmsConfig() {
		return smsConfig;
	}
}
