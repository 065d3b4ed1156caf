/*
 * Operations that can be applied to a template, each with a Chinese label; getCode and toString
 * return the constant name instead.
 */
package com.alsaria.channel.common.constant;

public enum TEMPLATE_OPERATE {

	CREATE("新建"),
	FOREVERDELETE("永久删除"),
	LOGICDELETE("逻辑删除"),
	USE("启用"),
	UPDATE("更新");
    

	private String cnName;
	
	private TEMPLATE_OPERATE(String name) {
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
