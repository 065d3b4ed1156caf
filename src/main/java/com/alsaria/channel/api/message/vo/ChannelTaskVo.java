/*
 * Serializable description of one channel task: the kind of send, the provider that carries it,
 * when it goes out, its send state, its retry settings, how the template and data are given, and
 * who consumes it. Every field is a plain property with a matching getter and setter and no
 * checks, so any field may be null until it is set.
 */
package com.alsaria.channel.api.message.vo;

import com.alsaria.channel.common.constant.CHANNEL_ACCOUNT_FLAG;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;
import com.alsaria.channel.common.constant.CHANNEL_TASK_DATA_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;

import java.io.Serializable;
import java.util.Date;

/**
 * 渠道任务
 */
public class ChannelTaskVo implements Serializable {

    /**
     * Declared explicitly, so Java serialization checks this fixed value rather than one computed
     * from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private Long taskId; // '任务id',

    private String taskName;//任务名称


    private CHANNEL_TASK_TYPE taskType; // '任务类型',

    private CHANNEL_PROVIDER channelProvider;  //'渠道供应商',

    private Date sendTime; // '发送时间,默认为立即发送',

    private CHANNEL_TASK_SEND_STATUS sendStatus; // '发送状态',

    /**
     * A Boolean rather than a boolean, so besides the two retry kinds there is a third state,
     * null, when nothing was set.
     */
    private Boolean retryType; //是失败才重试" 1是失败后重试，0是超时后重试',

    /**
     * Wrapper types here and below allow null, and unboxing a null into a long throws
     * NullPointerException, so readers must check first.
     */
    private Long retryTimes; // 重试次数',

    private Date retryLastTime; //'下次重试时间',

    private Long retryEverTimes; // '重试之前尝试次数',

    private CHANNEL_TASK_TEMPLATE_MODE templateMode; //'0为模板ID方式,1为模板详细数据方式',

    private Long templateId;  //'模板ID',

    private CHANNEL_TASK_DATA_MODE dataMode; // '0为数据单条(单向)，1为批量发送(单向)，2为单条双向',  邮件只有0和1

    private String channelConsumer;  //'消费渠道',

    private Date createTime; // '创建时间',

    private CHANNEL_TASK_CHANNEL taskChannel; // '定时任务的渠道',

    /**
     * channelProvider 面向分销, 该字段表面向供应商
     */
    private String sendedProvider;

    private CHANNEL_ACCOUNT_FLAG accountFlag;


    /**
     * The accessors below only read or write the backing field; none of them validates or converts
     * values.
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
     * Returns the held Date itself, not a copy.
     */
    public Date getSendTime() {
        return sendTime;
    }

    /**
     * Stores the caller's Date object itself, so changing that Date later changes the task's send
     * time too; the same holds for retryLastTime and createTime.
     */
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public CHANNEL_TASK_SEND_STATUS getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(CHANNEL_TASK_SEND_STATUS sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Boolean getRetryType() {
        return retryType;
    }

    public void setRetryType(Boolean retryType) {
        this.retryType = retryType;
    }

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

    public String getSendedProvider() {
        return sendedProvider;
    }

    public void setSendedProvider(String sendedProvider) {
        this.sendedProvider = sendedProvider;
    }

    public CHANNEL_ACCOUNT_FLAG getAccountFlag() {
        return accountFlag;
    }

    public void setAccountFlag(CHANNEL_ACCOUNT_FLAG accountFlag) {
        this.accountFlag = accountFlag;
    }
}
