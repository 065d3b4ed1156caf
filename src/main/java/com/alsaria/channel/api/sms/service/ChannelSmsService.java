package com.alsaria.channel.api.sms.service;

import com.alsaria.channel.api.sms.vo.ChannelSmsBatchVo;
import com.alsaria.channel.api.sms.vo.ChannelSmsVo;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_DATA_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.vo.ChannelBaseInfoVo;

import java.util.Map;

/**
 * 短信接口服务
 * 
 */
public interface ChannelSmsService {
	
	/**
	 * 发送短信,短信内容非合并发送
	 * 
	 * @param sendVo 消息队列对象
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送
	 * 
	 * @param sendVo 消息队列对象
	 * @param taskType
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_TASK_TYPE taskType, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送
	 * 
	 * @param sendVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, Long taskId);

	/**
	 * 发送短信,短信内容非合并发送
	 * 
	 * @param sendVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送(内部服务)
	 * 
	 * @param sendVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param memo 扩展字段
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, String memo, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送(内部服务)
	 * 
	 * @param sendVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param memo 扩展字段
	 * @param taskId 短信唯一标识，合一发送值为空
	 * @param dataMode 发送数据模式(REALTIME=实时发送|DEFERRED=延时发送)
	 * @param params 参数(dynamicDate,dynamicDays,date,time,還原动态时间设置)
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, String memo, Map<String, Object> params, CHANNEL_TASK_DATA_MODE dataMode, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送(内部服务)
	 * 
	 * @param sendVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param memo 扩展字段
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, String memo, CHANNEL_TASK_DATA_MODE dataMode, Map<String, Object> params, String postAt, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送
	 * 
	 * @param sendVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param dataMode 任务类型(REALTIME|DEFERRED)
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送
	 * 
	 * @param sendVo 消息队列对象
	 * @param taskType 任务类型
	 * @param dataMode 数据模式(REALTIME|DEFERRED)
	 * @param memo 扩展字段
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId);
	
	/**
	 * 发送短信,短信内容非合并发送(内部服务)
	 * 
	 * @param sendVo 消息队列对象
	 * @param taskType 任务类型
	 * @param memo 扩展字段
	 * @param dataMode 发送数据模式(REALTIME=实时发送|DEFERRED=延时发送)
	 * @param params 参数(dynamicDate,dynamicDays,date,time,還原动态时间设置)
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_TASK_TYPE taskType, String memo, CHANNEL_TASK_DATA_MODE dataMode, Map<String, Object> params, String postAt, Long taskId);
	
	/**
	 * 批量发送短信
	 * 
	 * @param sendBatchVo 消息队列对象
	 * @param taskId 短信唯一标识(批量发送时值为空)
	 */
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_TASK_DATA_MODE dataMode, Long taskId);
	
	/**
	 * 批量发送短信
	 * 
	 * @param sendBatchVo 消息队列对象
	 * @param taskType 任务类型
	 * @param dataMode 任务类型(REALTIME|DEFERRED)
	 * @param memo 扩展字段
	 * @param taskId 短信唯一标识(批量发送时值为空)
	 */
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId);
	
	/**
	 * 批量发送短信
	 * 
	 * @param sendBatchVo 消息队列对象
	 * @param taskType 任务类型
	 * @param dataMode 任务类型(REALTIME|DEFERRED)
	 * @param taskId 短信唯一标识(批量发送时值为空)
	 */
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId);
	
	/**
	 * 批量发送短信
	 * 
	 * @param sendBatchVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param dataMode 数据模式(REALTIME|DEFERRED)
	 * @param taskId 短信唯一标识(批量发送时值为空)
	 */
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_DATA_MODE dataMode, Long taskId);
	
	/**
	 * 批量发送短信
	 * 
	 * @param sendBatchVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param dataMode 渠道任务类型(REALTIME|DEFERRED)
	 * @param taskId 短信唯一标识(批量发送时值为空)
	 */
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId);
	
	/**
	 * 批量发送短信
	 * 
	 * @param sendBatchVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param dataMode 数据模式(REALTIME|DEFERRED)
	 * @param memo 扩展字段
	 * @param taskId 短信唯一标识(批量发送时值为空)
	 */
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId);
	
	/**
	 * 发送短信,返回targetId
	 * 
	 * @param sendVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 任务类型
	 * @param dataMode 渠道任务类型(REALTIME|DEFERRED)
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public Long sendSmsReturnId(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId);
	
	/**
	 * 发送短信,短信内容合并发送,返回targetId
	 * 
	 * @param sendBatchVo 消息队列对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param taskType 渠道任务类型
	 * @param dataMode 渠道任务类型(REALTIME|DEFERRED)
	 * @param taskId 短信唯一标识，合一发送值为空
	 */
	public Long sendSmsBatchReturnId(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId);
	
	/**
	 * 切换渠道通道（悟空和亿美）
	 * 
	 * @param channelProvider
	 * @return
	 */
	public boolean switchChannelProvider(CHANNEL_PROVIDER channelProvider);

	/**
	 * 使用信息发送短信
	 * @param sendVo
	 * @param baseInfoVo
	 */
	public void sendSms(ChannelSmsVo sendVo, ChannelBaseInfoVo baseInfoVo);
	
	/**
	 * 使用信息批发送短信
	 * @param sendBatchVo
	 * @param baseInfoVo
	 */
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, ChannelBaseInfoVo baseInfoVo);
}
