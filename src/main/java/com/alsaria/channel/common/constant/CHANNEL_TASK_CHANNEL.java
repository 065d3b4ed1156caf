/*
 * Task channel kinds with Chinese labels; WeChat is one WECHAT value here, while CHANNEL_PROVIDER
 * separates public account, applet and enterprise WeChat.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_TASK_CHANNEL {

	SMS("短信"),
	
	MMS("彩信"),
	
	EMAIL("邮件"),
	
	FAX("传真"),
	
	WECHAT("微信"),
	
	EKP("EKP待办"),
	
	ALIPAY_PUBLIC("蚂蚁金服"),
	
	APP_PUSH("app push")
	;

	private String cnName;

	private CHANNEL_TASK_CHANNEL(String name) {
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
