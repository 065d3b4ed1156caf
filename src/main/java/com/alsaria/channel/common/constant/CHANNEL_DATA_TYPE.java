/*
 * Names the kinds of message data, grouped by channel: one shared template entry, then email, SMS,
 * MMS, fax, EKP, WeChat, WeChat applet, enterprise WeChat, Alipay and app push fields. Each
 * constant holds a Chinese label, while getCode and toString return the constant name.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_DATA_TYPE {

	//通用
	DATA_TYPE_TEMPLATE_DATA("模板数据"),
	
	//邮件类
	DATA_TYPE_EMAIL_FROM_ADDRESS("邮件发送地址"),
	DATA_TYPE_EMAIL_FROM_NAME("邮件发送方名称"),
	DATA_TYPE_EMAIL_CONTENT("邮件内容"),
	DATA_TYPE_EMAIL_SUBJECT("邮件标题"),
	DATA_TYPE_EMAIL_ATTACHMENT("邮件附件"),
	DATA_TYPE_EMAIL_CC_ADDRESS("邮件抄送地址"),

	//短信类
	DATA_TYPE_SMS_CONTENT("短信内容"),
	
	//彩信类
	DATA_TYPE_MMS_CONTENT("彩信内容"),
	
	//传真类
	DATA_TYPE_FAX_CONTENT("传真内容"),
	DATA_TYPE_FAX_FILETYPE("传真类型"),
	DATA_TYPE_FAX_SERIALNO("传真序号"),
	
	//EKP
	DATA_TYPE_EKP_SENDER("待办发送人账号"),
	DATA_TYPE_EKP_SUBJECT("待办标题"),
	DATA_TYPE_EKP_MODEL("待办调用模块"),
	DATA_TYPE_EKP_URL("待办链接"),
	DATA_TYPE_EKP_OTHERPARAMS("待办其他参数"),
	DATA_TYPE_EKP_CALLBACK("待办回调"),
	
	//微信
	DATA_TYPE_WECHAT_TEMPLATE_ID("微信发送模板ID"),
	DATA_TYPE_WECHAT_URL("微信发送URL"),
	DATA_TYPE_WECHAT_TOPCOLOR("微信发送内容颜色"),
	DATA_TYPE_WECHAT_DATA("微信发送内容"),
	//微信小程序
	DATA_TYPE_WECHAT_APPLET_DATA("微信小程序发送内容"),
	//企业微信
	DATA_TYPE_WECHAT_COMPANY_DATA("企业微信发送内容"),
	//支付宝
	DATA_TYPE_ALIPAY_PUBLIC_DATA("蚂蚁金服生活号消息推送内容"),
	//APP推送
	DATA_TYPE_APP_PUSH_OPEN_TYPE("APP打开方式"),
	DATA_TYPE_APP_PUSH_URL("APP推送指定打开的网址"),
	DATA_TYPE_APP_PUSH_MIN_VERSION("APP最低版本号"),
	DATA_TYPE_APP_PUSH_TITLE("APP推送标题"),
	DATA_TYPE_APP_PUSH_CONTENT("APP推送内容"),
	DATA_TYPE_APP_PUSH_ORDER_ID("APP推送的订单ID"),
	DATA_TYPE_APP_PUSH_PRODUCT_ID("APP推送的产品ID"),
	DATA_TYPE_APP_PUSH_CATEGORY_ID("APP推送的品类ID"),
	DATA_TYPE_APP_PUSH_PASS_CODE_ID("APP推送的电子票ID");
			
	;

	private String cnName;

	private CHANNEL_DATA_TYPE(String name) {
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
