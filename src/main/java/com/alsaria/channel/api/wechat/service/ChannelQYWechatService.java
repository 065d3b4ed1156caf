package com.alsaria.channel.api.wechat.service;

/**
 * 企业微信相关接口
 */
public interface ChannelQYWechatService {
	/**
	 * 发送微信信息
	 * @param code 编码
	 * @param template 模板
	 * @param recipient 接收人
	 * @param params 发送参数
	 * @param type 类型ID
	 * @param source 来源
	 * @param templateName 模板名称
	 * @param provider 通道
	 * @return 任务ID
	 */
	public long sendWechat(String code, String recipient, String params,
			String template, Integer type, String source, String templateName, String provider);

}
