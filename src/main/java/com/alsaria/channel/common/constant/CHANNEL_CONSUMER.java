package com.alsaria.channel.common.constant;

/**
 * Consumer queues with Chinese labels; getCode and toString return the constant name, so renaming
 * a constant changes every code it produces.
 */
public enum CHANNEL_CONSUMER {

    MARKACTIVITY("会员营销"),

	EMERGY_QUEUE("汉启紧急队列"),
	
	NORMAL_QUEUE("汉启普通队列"),
	
	ALSARIA_EMERGY("驴妈妈邮件立即发送"),
	
	ALSARIA_NORMAL("驴妈妈邮件排队发送"),
	
	;

	private String cnName;

	private CHANNEL_CONSUMER(String name) {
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
