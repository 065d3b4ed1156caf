/*
 * Serializable base object carrying a CHANNEL_TABLE table name, which subclasses such as
 * ChannelTask inherit through plain accessors.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;

import java.io.Serializable;

/**表名*/
public class BaseChannel implements Serializable{

	private CHANNEL_TABLE tableName;

	public CHANNEL_TABLE getTableName() {
		return tableName;
	}

	public void setTableName(CHANNEL_TABLE tableName) {
		this.tableName = tableName;
	}

	
}
