package com.alsaria.channel.api.wechat.service;

import java.util.Map;

/**
 * 微信小程序接口
 */
public interface ChannelWechatAppletService {
	
	/**
	 * 模板消息推送
	 * @param data 消息详情
	 * @param lvsessionId 会话ID
	 * @return 任务ID
	 */
	long sendWechatApplet(Map<String, String> data, String lvsessionId);

	
	/**
	 * 模板消息推送
	 * @param data 消息详情
	 * @param lvsessionId 会话ID
	 * @param platform 渠道
	 * @return 任务ID
	 */
	long sendWechatApplet(Map<String, String> data, String lvsessionId, Long platform);
	
	/**
	 * 模板消息推送
	 * @param data 消息详情
	 * @param lvsessionId 会话ID
	 * @param accountCode 账号编号
	 * @return 任务ID
	 */
	long sendWechatAppletByAccount(Map<String, String> data, String lvsessionId, String accountCode);
	
	/**
	 * 模板消息推送
	 * @param data 消息详情
	 * @param lvsessionId 会话ID
	 * @param platform 渠道
	 * @param accountCode 账号编号
	 * @return 任务ID
	 */
	long sendWechatAppletByAccount(Map<String, String> data, String lvsessionId, Long platform, String accountCode);
	
}
