package com.alsaria.channel.api.service;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelBlack;

import java.util.List;
import java.util.Map;

/**
 * 黑名单静默处理
 *
 */
public interface ChannelBlackService {
	
	/**
	 * 插入黑名单
	 * 
	 * @param channelTable
	 * @param blackVo
	 * @return
	 */
	public Integer insert(CHANNEL_TABLE channelTable, ChannelBlack blackVo);
	
	/**
	 * 根据userId更新状态
	 * 
	 * @param channelTable
	 * @param blackVo
	 * @return
	 */
	public Integer update(CHANNEL_TABLE channelTable, ChannelBlack blackVo);
	
	/**
	 * 根据类型与手机号查看黑名单是否存在
	 * 
	 * @param channelTable
	 * @param blackVo
	 * @return
	 */
	public List<ChannelBlack> queryByTarget(CHANNEL_TABLE channelTable, ChannelBlack blackVo);
	
	/**
	 * 分页查询黑名单
	 * 
	 * @param parameter
	 * @return
	 */
	public List<ChannelBlack> queryPagination(Map<String, Object> parameter);
	
	/**
	 * 根据主键ID查询
	 * 
	 * @param channelTable
	 * @param blackVo
	 * @return
	 */
	public ChannelBlack queryById(CHANNEL_TABLE channelTable, ChannelBlack blackVo);
	
	/**
	 * 黑名单总数
	 * 
	 * @param parameter
	 * @return
	 */
	public Long getBlackListCount(Map<String, Object> parameter);
	
	
	/**
	 * 分页查询userId为空的黑名单
	 * 
	 * @param parameter
	 * @return
	 */
	public List<ChannelBlack> getNullUserIdBlackList(Map<String, Object> parameter);
	
	/**
	 * userId为空的黑名单总数
	 * 
	 * @param parameter
	 * @return
	 */
	public Long getNullUserIdBlackListCount(Map<String, Object> parameter);
	
}
