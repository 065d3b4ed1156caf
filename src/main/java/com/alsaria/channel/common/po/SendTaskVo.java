package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TARGET_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_DATA_MODE;

import java.io.Serializable;
import java.util.Date;

/**
 * Per-target send record: taskId refers to the ChannelTask, target holds the address to send or
 * retry. No serialVersionUID is declared, so one is computed from the class shape and any field
 * change alters it.
 */
public class SendTaskVo implements Serializable{
	    /** 渠道任务外键*/
		private Long taskId;
	    /** 该条数据的关键id（约定 在多对多多的一方唯一id）*/
	    private Long targetId;
	    /** 发送目标，重试目标 */
	    private String target;
	    private Date createTime;
	    /** 任务数据模式*/
	    private CHANNEL_TASK_DATA_MODE dataMode;
	    /** 渠道商*/
	    private CHANNEL_PROVIDER channelProvider;
	    /** 任务发送状态*/
	    private  CHANNEL_TARGET_SEND_STATUS sendStatus;
	    /** 重发次数：发送失败后重发的次数。*/
	    private Long retryEverTimes;
	    /** 发送方式：0立即发送|1定时发送。*/
	    private Boolean retryType;
	    /** 重发时间间隔：定时的几秒发送，立即的在X秒后重试。*/
	    private Long retryTimes;
	    
		public String getTarget() {
			return target;
		}
		public void setTarget(String target) {
			this.target = target;
		}

		public Long getTargetId() {
			return targetId;
		}
		public void setTargetId(Long targetId) {
			this.targetId = targetId;
		}
		public Long getTaskId() {
			return taskId;
		}
		public void setTaskId(Long taskId) {
			this.taskId = taskId;
		}
		/**
		 * @return the dataMode
		 */

		public CHANNEL_TASK_DATA_MODE getDataMode() {
			return dataMode;
		}

		/**
		 * @param dataMode the dataMode to set
		 */

		public void setDataMode(CHANNEL_TASK_DATA_MODE dataMode) {
			this.dataMode = dataMode;
		}

		/**
		 * @return the sendStatus
		 */

		public CHANNEL_TARGET_SEND_STATUS getSendStatus() {
			return sendStatus;
		}

		/**
		 * @param sendStatus the sendStatus to set
		 */

		public void setSendStatus(CHANNEL_TARGET_SEND_STATUS sendStatus) {
			this.sendStatus = sendStatus;
		}
		/**
		 * @return the channelProvider
		 */

		public CHANNEL_PROVIDER getChannelProvider() {
			return channelProvider;
		}

		/**
		 * @param channelProvider the channelProvider to set
		 */

		public void setChannelProvider(CHANNEL_PROVIDER channelProvider) {
			this.channelProvider = channelProvider;
		}	
		/**
		 * @return the retryEverTimes
		 */

		public Long getRetryEverTimes() {
			return retryEverTimes;
		}

		/**
		 * @param retryEverTimes the retryEverTimes to set
		 */

		public void setRetryEverTimes(Long retryEverTimes) {
			this.retryEverTimes = retryEverTimes;
		}
		/**
		 * @return the createTime
		 */

		public Date getCreateTime() {
			return createTime;
		}

		/**
		 * @param createTime the createTime to set
		 */

		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}
		/**
		 * @return the retryType
		 */

		public Boolean getRetryType() {
			return retryType;
		}

		/**
		 * @param retryType the retryType to set
		 */

		public void setRetryType(Boolean retryType) {
			this.retryType = retryType;
		}

		/**
		 * @return the retryTimes
		 */

		public Long getRetryTimes() {
			return retryTimes;
		}

		/**
		 * @param retryTimes the retryTimes to set
		 */

		public void setRetryTimes(Long retryTimes) {
			this.retryTimes = retryTimes;
		}
		
}
