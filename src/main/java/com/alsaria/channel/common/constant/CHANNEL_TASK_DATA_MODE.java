/*
 * Task data mode, ONE_TO_ONE or MANY_TO_ONE per the Chinese labels; getCode and toString return
 * the constant name.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_TASK_DATA_MODE {

	ONE_TO_ONE("一对一"),
	
	MANY_TO_ONE("多对一"),
	;

	private String cnName;

	private CHANNEL_TASK_DATA_MODE(String name) {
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
