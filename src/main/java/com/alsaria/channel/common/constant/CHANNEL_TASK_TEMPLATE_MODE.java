/*
 * Template handling mode, none, replace or push per the labels; ChannelWechatService.sendWechat
 * takes one as its templateModePush argument.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_TASK_TEMPLATE_MODE {

	TEMPLATE_MODE_NO("无模板"),
	
	TEMPLATE_MODE_REPLACE("替换模板"),
	
	TEMPLATE_MODE_PUSH("推送模板"),
	;

	private String cnName;

	private CHANNEL_TASK_TEMPLATE_MODE(String name) {
		cnName = name;
	}

	public String getCode() {
		return this.name();
	}

	public String getCnName() {
		return cnName;
	}

	@Override
	public String toString() {
		return this.name();
	}
	
}
