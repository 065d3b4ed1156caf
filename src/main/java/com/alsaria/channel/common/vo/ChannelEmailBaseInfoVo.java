/*
 * Serializable value object carrying the settings of an email channel task: provider, task type,
 * task name, a skip-queue marker, template mode and account flag. Each field has a plain getter
 * and setter with no checks, and only accountFlag starts with a value.
 */
package com.alsaria.channel.common.vo;

import com.alsaria.channel.common.constant.CHANNEL_ACCOUNT_FLAG;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;

import java.io.Serializable;

public class ChannelEmailBaseInfoVo implements Serializable{
    /**
     * Fixed serial id; changing it makes instances serialized under the current value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2239716378799601496L;
    private CHANNEL_PROVIDER provider;
    private CHANNEL_TASK_TYPE taskType;
    private String taskName;
    /**
     * Held as free text; nothing here parses or limits it, so callers decide which strings it
     * holds.
     */
    private String isSkipQueue;
    private CHANNEL_TASK_TEMPLATE_MODE template_mode;
    /**
     * Starts as DEFAULT, so it is null only if a caller explicitly sets null.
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
     * @param   provider
     *          设置 provider 的属性值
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
     * @param   taskType
     *          设置 taskType 的属性值
     */
    public void setTaskType(CHANNEL_TASK_TYPE taskType) {
        this.taskType = taskType;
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
     * @param   accountFlag
     *          设置 accountFlag 的属性值
     */
    public void setAccountFlag(CHANNEL_ACCOUNT_FLAG accountFlag) {
        this.accountFlag = accountFlag;
    }
    public String getTaskName() {
        return taskName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    public String getIsSkipQueue() {
        return isSkipQueue;
    }
    public void setIsSkipQueue(String isSkipQueue) {
        this.isSkipQueue = isSkipQueue;
    }
    
    /**
     * The accessor names keep the underscore, so bean-style introspection exposes this property as
     * template_mode.
     */
    public CHANNEL_TASK_TEMPLATE_MODE getTemplate_mode() {
        return template_mode;
    }
    
    public void setTemplate_mode(CHANNEL_TASK_TEMPLATE_MODE template_mode) {
        this.template_mode = template_mode;
    }
    
	

}
