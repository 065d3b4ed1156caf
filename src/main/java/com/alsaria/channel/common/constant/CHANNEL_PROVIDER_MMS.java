/*
 * MMS providers, sharing constant names with CHANNEL_PROVIDER so a code converts by valueOf;
 * getCode and toString return that name.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_PROVIDER_MMS {

	PROVIDER_DAHANSANTONG_MMS("大汉三通彩信通道"),
	
	PROVIDER_ETON_MMS("移通彩信通道")
	;

	private String cnName;

	private CHANNEL_PROVIDER_MMS(String name) {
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
