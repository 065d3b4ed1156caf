/*
 * Two-valued return status, FAILED or SUCCESS, with Chinese labels; getCode and toString give the
 * constant name.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_RETURN_STATUS {
	
	FAILED("失败"),
	
	SUCCESS("成功")
	;
	
	private String cnName;

	private CHANNEL_RETURN_STATUS(String name) {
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
