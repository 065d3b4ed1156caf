package com.alsaria.channel.api.sms.service;

import com.alsaria.channel.common.po.SmsConfig;

/**
 * 短信全局设置
 * 
 */
public interface ChannelSmsGlobalConfigService {

	/**
	 * 更新短信配置
	 * 
	 * @param smsConfig 新传参数短信全局配置项对象
	 */
	public boolean update(SmsConfig smsConfig);
	
	/**
	 * 第三方接口-获取最新全局配置
	 * 
	 * @return
	 */
	public SmsConfig getSmsConfig();
}
