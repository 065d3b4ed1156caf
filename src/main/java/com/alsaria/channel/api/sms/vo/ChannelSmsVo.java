/*
 * A single SMS: one mobile number and its content. ChannelSmsBatchVo carries the same content for
 * a list of numbers.
 */
package com.alsaria.channel.api.sms.vo;

import java.io.Serializable;

/**
 * 单条短信
 */
public class ChannelSmsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 手机号 */
	private String mobile;
	/** 短信内容 */
	private String content;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
