/*
 * Outcomes of an EKP send, each with a Chinese message. setMsg rewrites the message on the shared
 * constant, changing it for every caller in the JVM.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_EKP_SENDRESULT {
	SUPER_ACCOUT_ERROR("Super账号错误"),
	EKP_ACCOUNT_ERROR("EKP账号错误"),
	CHANNEL_ERROR("通道错误"),
	PARAMS_ERROR("参数错误"),
	SUCCESS("成功"),
	TEMPLATE_NOT_FOUNT("没有找到对应的模板"),
	TEMPLATE_ERROR("模板错误"),
	UNKNOW_ERROR("未知错误")
	;
	private String msg;
	
	CHANNEL_EKP_SENDRESULT(String msg){
		this.msg = msg;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
