/*
 * SMS providers, named exactly as in CHANNEL_PROVIDER, so valueOf turns one enum's code into the
 * other; codes absent here, such as PROVIDER_HANQI, throw IllegalArgumentException.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_PROVIDER_SMS {
	
	PROVIDER_EMAY("亿美"),
	
	PROVIDER_ETON("移通"),
	
	PROVIDER_DANHANSANTONG_SMS("大汉三通短信通道"),
	
	PROVIDER_MONTNET("梦网"),
	
	PROVIDER_ETON_FX("移通分销")

	;

	private String cnName;

	private CHANNEL_PROVIDER_SMS(String name) {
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
