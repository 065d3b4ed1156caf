/*
 * Serializable record of one channel send task: identity and name, category, provider and channel,
 * send time and status, retry settings, template source, data mode and sending account. It extends
 * BaseChannel for the table name. Every field is reached through plain getters and setters without
 * validation, so nulls and any combination of values are accepted as given.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;
import com.alsaria.channel.common.constant.CHANNEL_TASK_DATA_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;

import java.io.Serializable;
import java.util.Date;

/**
 * 渠道层任务表
 * 
 */
public class ChannelTask extends BaseChannel implements Serializable{

	/**
	 * Fixed version id lets serialized tasks be read back after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	/** 渠道任务编号，唯一标识*/
	private Long taskId;
    /** 渠道任务名称*/
	private String taskName;
	/** 任务类型 */
	private CHANNEL_TASK_TYPE taskType; 
	/**渠道商*/
	private CHANNEL_PROVIDER channelProvider;
	/** 发送时间*/
    private java.util.Date sendTime;
    /** 任务发送状态*/ 
    private CHANNEL_TASK_SEND_STATUS sendStatus;
    /** 发送方式：0立即发送|1定时发送。*/
    private Boolean retryType;
    /** 重发时间间隔：定时的几秒发送，立即的在X秒后重试。*/
    private Long retryTimes;
    /** 最后一次重发时间，方便查看，为空表示首次发送。*/
    private Date retryLastTime;
    /** 重发次数：发送失败后重发的次数。*/
    private Long retryEverTimes;
    /** 模板来源*/
    private CHANNEL_TASK_TEMPLATE_MODE templateMode;
    /** 模板编号，为空从模板生成器中获取。*/
    private Long templateId;
    /** 任务数据模式*/
    private CHANNEL_TASK_DATA_MODE dataMode;
    /** 发送对象的消息type，参数类型*/
    private String channelConsumer;
	/** 任务创建时间    */    
    private Date createTime;
    /** 任务渠道*/
    private CHANNEL_TASK_CHANNEL taskChannel;
    /** 被发送的第三方**/
    private String sendedProvider;
    /** 发送账户；如:video555，v5  **/
    private String accountFlag;
	/**
	 * taskId is a boxed Long and stays null until a caller assigns it.
	 */
	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public CHANNEL_TASK_TYPE getTaskType() {
		return taskType;
	}

	public void setTaskType(CHANNEL_TASK_TYPE taskType) {
		this.taskType = taskType;
	}

	public CHANNEL_PROVIDER getChannelProvider() {
		return channelProvider;
	}

	public void setChannelProvider(CHANNEL_PROVIDER channelProvider) {
		this.channelProvider = channelProvider;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this task's send
	 * time; the same holds for the other Date fields.
	 */
	public java.util.Date getSendTime() {
		return sendTime;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy.
	 */
	public void setSendTime(java.util.Date sendTime) {
		this.sendTime = sendTime;
	}

	public CHANNEL_TASK_SEND_STATUS getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(CHANNEL_TASK_SEND_STATUS sendStatus) {
		this.sendStatus = sendStatus;
	}

	/**
	 * retryType is a boxed Boolean; a task whose mode was never set returns null, which throws if
	 * unboxed to boolean.
	 */
	public Boolean getRetryType() {
		return retryType;
	}

	public void setRetryType(Boolean retryType) {
		this.retryType = retryType;
	}

	/**
	 * Per its field comment this holds the resend interval in seconds; the resend count lives in
	 * retryEverTimes.
	 */
	public Long getRetryTimes() {
		return retryTimes;
	}

	public void setRetryTimes(Long retryTimes) {
		this.retryTimes = retryTimes;
	}

	public Date getRetryLastTime() {
		return retryLastTime;
	}

	public void setRetryLastTime(Date retryLastTime) {
		this.retryLastTime = retryLastTime;
	}

	public Long getRetryEverTimes() {
		return retryEverTimes;
	}

	/**
	 * Stores the count as given; nothing here increments it or bounds it.
	 */
	public void setRetryEverTimes(Long retryEverTimes) {
		this.retryEverTimes = retryEverTimes;
	}

	public CHANNEL_TASK_TEMPLATE_MODE getTemplateMode() {
		return templateMode;
	}

	public void setTemplateMode(CHANNEL_TASK_TEMPLATE_MODE templateMode) {
		this.templateMode = templateMode;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public CHANNEL_TASK_DATA_MODE getDataMode() {
		return dataMode;
	}

	public void setDataMode(CHANNEL_TASK_DATA_MODE dataMode) {
		this.dataMode = dataMode;
	}

	public String getChannelConsumer() {
		return channelConsumer;
	}

	public void setChannelConsumer(String channelConsumer) {
		this.channelConsumer = channelConsumer;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * taskChannel and channelProvider are set independently; nothing here keeps them consistent.
	 */
	public CHANNEL_TASK_CHANNEL getTaskChannel() {
		return taskChannel;
	}

	public void setTaskChannel(CHANNEL_TASK_CHANNEL taskChannel) {
		this.taskChannel = taskChannel;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

    /**
     * @return the sendedProvider
     */

    public String getSendedProvider() {
        return sendedProvider;
    }

    /**
     * @param sendedProvider the sendedProvider to set
     */

    public void setSendedProvider(String sendedProvider) {
        // Accepts any string, unlike the CHANNEL_PROVIDER enum held in channelProvider.
        this.sendedProvider = sendedProvider;
    }

	public String getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(String accountFlag) {
		this.accountFlag = accountFlag;
	}
	
}
