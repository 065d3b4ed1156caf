/*
 * A template message for a WeChat official account: the receiver's openId, a link, a colour, and
 * the template parameters as name-to-value pairs. Only the parameters are structured; the other
 * fields are plain strings.
 */
package com.alsaria.channel.api.wechat.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 微信公众号模板消息
 */
public class ChannelWechatVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 接收人openId */
	private String openId;
	/** 跳转URL */
	private String url;
	/** 内容颜色 */
	private String topColor;
	/** 模板参数 */
	private Map<String, String> data;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTopColor() {
		return topColor;
	}

	public void setTopColor(String topColor) {
		this.topColor = topColor;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}
}
