/*
 * Provider send result, INIT, FAILED or SUCCESS, each with a Chinese label; getCode and toString
 * return the constant name, not the label.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_PROVIDER_SEND_STATUS {
	
	INIT("初始化"),

	FAILED("失败"),
	
	SUCCESS("成功")
	;
	
	private String cnName;

	private CHANNEL_PROVIDER_SEND_STATUS(String name) {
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
