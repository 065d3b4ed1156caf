/*
 * Email providers, a subset of CHANNEL_PROVIDER with identical constant names, so codes map across
 * by name; labels are Chinese.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_PROVIDER_EMAIL {

	PROVIDER_HANQI("汉启"),

	PROVIDER_ALSARIA_EMAIL("驴妈妈邮件通道"),
	;

	private String cnName;

	private CHANNEL_PROVIDER_EMAIL(String name) {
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
