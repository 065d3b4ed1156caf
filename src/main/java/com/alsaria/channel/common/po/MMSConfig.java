/*
 * Holds the MMS provider for the initial send and for the first and second resends, one
 * CHANNEL_PROVIDER_MMS per attempt. The fields are independent: any may be null and nothing stops
 * two from naming the same provider.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_PROVIDER_MMS;

import java.io.Serializable;

/**
 * MMS各渠道配置
 * 
 */
public class MMSConfig implements Serializable {
	/**
	 * Fixed version id keeps stored configs deserializable after compatible class changes.
	 */
	private static final long serialVersionUID = -6320340705485339302L;
	/** 默认渠道*/
	private CHANNEL_PROVIDER_MMS defaultChannel;
	/** 首次重试*/
	private CHANNEL_PROVIDER_MMS resendFirstChannel;
	/** 二次重试*/
	private CHANNEL_PROVIDER_MMS resendSecondaryChannel;
	public CHANNEL_PROVIDER_MMS getDefaultChannel() {
		return defaultChannel;
	}
	public void setDefaultChannel(CHANNEL_PROVIDER_MMS defaultChannel) {
		this.defaultChannel = defaultChannel;
	}
	public CHANNEL_PROVIDER_MMS getResendFirstChannel() {
		return resendFirstChannel;
	}
	public void setResendFirstChannel(CHANNEL_PROVIDER_MMS resendFirstChannel) {
		this.resendFirstChannel = resendFirstChannel;
	}
	public CHANNEL_PROVIDER_MMS getResendSecondaryChannel() {
		return resendSecondaryChannel;
	}
	public void setResendSecondaryChannel(
			CHANNEL_PROVIDER_MMS resendSecondaryChannel) {
		this.resendSecondaryChannel = resendSecondaryChannel;
	}
	
	

}
