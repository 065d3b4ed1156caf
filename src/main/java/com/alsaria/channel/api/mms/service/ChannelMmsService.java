package com.alsaria.channel.api.mms.service;

import com.alsaria.channel.api.mms.vo.ChannelMmsVo;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;

/**
 * 彩信接口服务
 * 
 */
public interface ChannelMmsService {
	
	/**
	 * 彩信接入服务
	 * 
	 * @param sendMmsVo 发送彩信需要的对象
	 */
	public void sendMms(ChannelMmsVo sendMmsVo);
	
	/**
	 * 彩信接入服务
	 * 
	 * @param sendMmsVo 发送彩信需要的对象
	 * @param channelTaskType 渠道任务类型
	 */
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_TASK_TYPE channelTaskType);
	

	/**
	 * 彩信接入服务
	 * 
	 * @param sendMmsVo 发送彩信需要的对象
	 * @param channelProvider 通道运营商悟空或合一
	 */
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider);

	/**
	 * 内部服务(定时任务)
	 * 彩信接入服务
	 * 
	 * @param sendMmsVo 发送彩信需要的对象
	 * @param channelProvider 通道运营商悟空或合一
	 */
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider, Long targetId);
	
	/**
	 * 彩信接入服务
	 * 
	 * @param sendMmsVo 发送彩信需要的对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param channelTaskType 渠道任务类型
	 */
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE channelTaskType);
	
	/**
	 * 彩信接入服务
	 * 
	 * @param sendMmsVo 发送彩信需要的对象
	 * @param channelProvider 通道运营商悟空或合一
	 * @param channelTaskType 渠道任务类型
	 * @param memo 备注信息
	 */
	public void sendMms(ChannelMmsVo sendMmsVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE channelTaskType, String memo, Long targetId);
}
