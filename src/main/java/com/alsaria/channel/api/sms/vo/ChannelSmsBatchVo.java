/*
 * One text for many mobiles. Unlike the email and EKP batch types, it does not extend its
 * single-message counterpart, so it declares content itself.
 */
package com.alsaria.channel.api.sms.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 批量短信(同一内容发往多个手机号)
 */
public class ChannelSmsBatchVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 手机号列表 */
	private List<String> mobiles;
	/** 短信内容 */
	private String content;

	public List<String> getMobiles() {
		return mobiles;
	}

	public void setMobiles(List<String> mobiles) {
		this.mobiles = mobiles;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
