/*
 * Declares a map-in, map-out query and a sync-message call keyed by one object.
 */
package com.alsaria.channel.api.service;

import java.util.Map;

/**
 * 推送ES(短信/彩信/邮件-发送数据)
 * 
 */
public interface ChannelTargetESService {
	
	/**
	 * 生成发送任务统计报表
	 * 
	 * @param params
	 * @return
	 */
	public  Map<String, Object> queryESByParams(Map<String, Object> params);
	
	/**
	 * The object is identified by ID, name and data type; the result is an int.
	 */
	public int sendSyncESMsg(Long objectId, String objectName, String dataType);
}
