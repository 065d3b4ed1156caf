/*
 * Task send states with Chinese labels, covering waiting, retry after failure, awaiting a status
 * report, success, failure, and the NO_TARGET, NO_DATA and BLACK_INTERCEPTION outcomes; getCode
 * and toString return the constant name.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_TASK_SEND_STATUS {

	WAIT("等待发送"),
	
	INIT("初始化"),
	
	FAILED_WAIT_RETRY("失败等待重试"),
	
	SEND_FAILED("发送失败"),
	
	WAITREPORT("等待状态报告"),
	
	FAILED("失败"),
	
	SUCCESS("成功"),
	
	NO_TARGET("没有目标"),
	
	NO_DATA("没有内容"),
	
	BLACK_INTERCEPTION("黑名单拦截"),
	
	;

	private String cnName;

	private CHANNEL_TASK_SEND_STATUS(String name) {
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
