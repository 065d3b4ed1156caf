/*
 * SMS counterpart of MMSConfig: one CHANNEL_SMS_PROVIDER for the default send and one each for the
 * first and second resend. Values are stored as given, so unset slots stay null and duplicates are
 * allowed.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_SMS_PROVIDER;

import java.io.Serializable;

/** 
 * 短信各渠道配置
 * 
 */
public class SmsConfig implements Serializable {
	/**
	 * Explicit serialVersionUID so serialized configs stay readable across compatible class edits.
	 */
	private static final long serialVersionUID = 339193638416472213L;
	/** 短信默认*/
	private CHANNEL_SMS_PROVIDER defaultChannel;
	/** 第一次重发*/
	private CHANNEL_SMS_PROVIDER resendFirstChannel;
	/** 第二次重发*/
	private CHANNEL_SMS_PROVIDER resendSecondaryChannel; 
	public CHANNEL_SMS_PROVIDER getDefaultChannel() {
		return defaultChannel;
	}
	public void setDefaultChannel(CHANNEL_SMS_PROVIDER defaultChannel) {
		this.defaultChannel = defaultChannel;
	}
	public CHANNEL_SMS_PROVIDER getResendFirstChannel() {
		return resendFirstChannel;
	}
	public void setResendFirstChannel(CHANNEL_SMS_PROVIDER resendFirstChannel) {
		this.resendFirstChannel = resendFirstChannel;
	}
	public CHANNEL_SMS_PROVIDER getResendSecondaryChannel() {
		return resendSecondaryChannel;
	}
	public void setResendSecondaryChannel(
			CHANNEL_SMS_PROVIDER resendSecondaryChannel) {
		this.resendSecondaryChannel = resendSecondaryChannel;
	}
	
}
