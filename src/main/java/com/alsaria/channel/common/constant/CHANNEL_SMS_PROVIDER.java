/*
 * SMS vendors with Chinese labels; only PROVIDER_EMAY matches a CHANNEL_PROVIDER constant name, so
 * valueOf across the two enums works for that one alone.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_SMS_PROVIDER {

	MONTNETS("梦网"),
	EMAYYX("亿美营销"),
	ETON("移通"),
	DAHANSANT("大汉三通"),
	PROVIDER_EMAY("亿美");
	
	private String cnName;

	private CHANNEL_SMS_PROVIDER(String name) {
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
