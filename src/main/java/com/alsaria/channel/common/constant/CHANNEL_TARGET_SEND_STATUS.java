/*
 * Target push status in lower-case constants, so getCode and toString yield finish, wait or
 * failed; labels are Chinese.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_TARGET_SEND_STATUS {

	finish("推送完成"),
	
	wait("等待推送"),
	
	failed("推送失败"),
	
	;

	private String cnName;

	private CHANNEL_TARGET_SEND_STATUS(String name) {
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
