/*
 * Enumerates the categories a channel task can belong to, each with a Chinese display label;
 * getCode and toString both return the constant name rather than the label.
 */
package com.alsaria.channel.common.constant;

/**
 * 任务类型
 *
 */
public enum CHANNEL_TASK_TYPE {

	 /**商品，订单*/
	BUSINESS("业务类"), 
	/**反馈，通知，营销*/
	MARKETING("营销类"), 
	/*登陆，注册，设置*/
	SYSTEM("系统类"), 
	/*资源，支付*/
	ASSET("资产类"),
	/*系统公告*/
	ANNOUNCEMENT("公告类"),
    /**活动*/
    ACTIVITY("活动类"),
    /**互动*/
    INTERACTIVE("互动类");
	
	private String cnName;
	
	private CHANNEL_TASK_TYPE(String name) {
		this.cnName = name;
	}

	public String getCode() {
		return this.name();
	}

	public String getCnName() {
		return cnName;
	}

	public String toString() {
		return this.name();
	}
}
