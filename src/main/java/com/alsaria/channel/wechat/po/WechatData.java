/*
 * Holds a single JSON-formatted string behind a plain getter and setter.
 */
package com.alsaria.channel.wechat.po;

public class WechatData {
	
	/**
	 * json格式数据
	 */
	private String dataJson;

	public String getDataJson() {
		return dataJson;
	}

	public void setDataJson(String dataJson) {
		this.dataJson = dataJson;
	}
}
