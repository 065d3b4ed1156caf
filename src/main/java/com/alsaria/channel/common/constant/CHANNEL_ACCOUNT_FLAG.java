package com.alsaria.channel.common.constant;

/**
 * Account flags, each paired with a Chinese display name; getCode and toString both return the
 * constant name, never the display name.
 */
public enum CHANNEL_ACCOUNT_FLAG {

	DEFAULT("默认账户"),
	FX("移通业务短信分销账户"),
	COMMENT("点评账户"),
	CHAOLEHUI("潮乐汇账户"),
	GUOJI("移通国际账号"),
	YOUBA("移通游霸")
	
	;

	private String cnName;

	private CHANNEL_ACCOUNT_FLAG(String name) {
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
