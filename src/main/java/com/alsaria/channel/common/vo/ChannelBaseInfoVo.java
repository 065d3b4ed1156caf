package com.alsaria.channel.common.vo;

import com.alsaria.channel.common.constant.CHANNEL_ACCOUNT_FLAG;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_DATA_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable description of one channel task. Setters store the given references, so a caller's
 * templateData map is shared with this object, not copied.
 */
public class ChannelBaseInfoVo implements Serializable{
	
	/**
	 * Keep this serialVersionUID fixed while the fields stay compatible, or instances serialized
	 * earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = -3783378824974952974L;
	private CHANNEL_PROVIDER provider;
	private CHANNEL_TASK_TYPE taskType;
	private CHANNEL_TASK_DATA_MODE dataMode;
	/**
	 * Java serialization of this object also serializes every map value, so each value must itself
	 * be Serializable.
	 */
	private Map<String,Object> templateData;
	private String templateCode;
	private String consumer;
	/**
	 * Starts at 0 rather than null, so a new object reports zero retries. setRetryTimes may still
	 * store null.
	 */
	private Long retryTimes=0L;
	/**
	 * Defaults to DEFAULT. Passing null to setAccountFlag replaces that default.
	 */
	private CHANNEL_ACCOUNT_FLAG accountFlag=CHANNEL_ACCOUNT_FLAG.DEFAULT;
	
	
	/**
	 * 获取 provider 属性值
	 *
	 * @return provider 属性值
	 */
	public CHANNEL_PROVIDER getProvider() {
		return provider;
	}
	/**
	 * 设置 provider 属性值
	 * @param	provider
	 *			设置 provider 的属性值
	 */
	public void setProvider(CHANNEL_PROVIDER provider) {
		this.provider = provider;
	}
	/**
	 * 获取 taskType 属性值
	 *
	 * @return taskType 属性值
	 */
	public CHANNEL_TASK_TYPE getTaskType() {
		return taskType;
	}
	/**
	 * 设置 taskType 属性值
	 * @param	taskType
	 *			设置 taskType 的属性值
	 */
	public void setTaskType(CHANNEL_TASK_TYPE taskType) {
		this.taskType = taskType;
	}
	/**
	 * 获取 dataMode 属性值
	 *
	 * @return dataMode 属性值
	 */
	public CHANNEL_TASK_DATA_MODE getDataMode() {
		return dataMode;
	}
	/**
	 * 设置 dataMode 属性值
	 * @param	dataMode
	 *			设置 dataMode 的属性值
	 */
	public void setDataMode(CHANNEL_TASK_DATA_MODE dataMode) {
		this.dataMode = dataMode;
	}
	/**
	 * 获取 templateData 属性值
	 *
	 * @return templateData 属性值
	 */
	public Map<String, Object> getTemplateData() {
		return templateData;
	}
	/**
	 * 设置 templateData 属性值
	 * @param	templateData
	 *			设置 templateData 的属性值
	 */
	public void setTemplateData(Map<String, Object> templateData) {
		this.templateData = templateData;
	}
	/**
	 * 获取 templateCode 属性值
	 *
	 * @return templateCode 属性值
	 */
	public String getTemplateCode() {
		return templateCode;
	}
	/**
	 * 设置 templateCode 属性值
	 * @param	templateCode
	 *			设置 templateCode 的属性值
	 */
	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}
	/**
	 * 获取 consumer 属性值
	 *
	 * @return consumer 属性值
	 */
	public String getConsumer() {
		return consumer;
	}
	/**
	 * 设置 consumer 属性值
	 * @param	consumer
	 *			设置 consumer 的属性值
	 */
	public void setConsumer(String consumer) {
		this.consumer = consumer;
	}
	/**
	 * 获取 retryTimes 属性值
	 *
	 * @return retryTimes 属性值
	 */
	public Long getRetryTimes() {
		return retryTimes;
	}
	/**
	 * 设置 retryTimes 属性值
	 * @param	retryTimes
	 *			设置 retryTimes 的属性值
	 */
	public void setRetryTimes(Long retryTimes) {
		this.retryTimes = retryTimes;
	}
	/**
	 * 获取 accountFlag 属性值
	 *
	 * @return accountFlag 属性值
	 */
	public CHANNEL_ACCOUNT_FLAG getAccountFlag() {
		return accountFlag;
	}
	/**
	 * 设置 accountFlag 属性值
	 * @param	accountFlag
	 *			设置 accountFlag 的属性值
	 */
	public void setAccountFlag(CHANNEL_ACCOUNT_FLAG accountFlag) {
		this.accountFlag = accountFlag;
	}
	
	

}
