/*
 * A single MMS: one mobile number and its content, both plain strings, with no checks in this
 * class.
 */
package com.alsaria.channel.api.mms.vo;

import java.io.Serializable;

/**
 * 单条彩信
 */
public class ChannelMmsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 手机号 */
	private String mobile;
	/** 彩信内容 */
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
