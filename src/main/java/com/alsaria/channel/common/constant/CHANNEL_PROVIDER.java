/*
 * Every send provider across all channels, with Chinese labels; getCode and toString return the
 * constant name. The per-channel enums CHANNEL_PROVIDER_SMS, _MMS and _EMAIL reuse these exact
 * constant names, so a code from one can be resolved in the other with valueOf.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_PROVIDER {

	PROVIDER_HANQI("汉启"),
	
	PROVIDER_EMAY("亿美"),
	
	PROVIDER_ETON("移通"),
	
	PROVIDER_DANHANSANTONG_SMS("大汉三通短信通道"),
	
	PROVIDER_DAHANSANTONG_MMS("大汉三通彩信通道"),
	
	PROVIDER_ETON_MMS("移通彩信通道"),
	
	PROVIDER_ALSARIA_EMAIL("驴妈妈邮件通道"),
	
	PROVIDER_ALSARIA_FAX("驴妈妈传真通道"),
	
	PROVIDER_MONTNET("梦网"),
	
	PROVIDER_ETON_FX("移通分销"),
	
	PROVIDER_EKP("EKP"),
	
	PROVIDER_WECHAT_PUBLIC("微信公众号"),
	
	PROVIDER_WECHAT_APPLET("微信小程序"),

	PROVIDER_WECHAT_COMPANY("企业微信"),
	
	PROVIDER_ALIPAY_PUBLIC("蚂蚁生活号"),
	
	PROVIDER_APP_PUSH("app push")
	;

	private String cnName;

	private CHANNEL_PROVIDER(String name) {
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
