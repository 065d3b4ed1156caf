package com.alsaria.channel.api.service;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelSendLog;
import com.alsaria.channel.common.po.StateFailSuccess;

import java.util.List;
import java.util.Map;

/**
 * 短信/彩信日志表-逻辑接口
 * 
 * 接口功能：
 * 	1、备份历史数据
 */
public interface ChannelSendLogService {
	
	/**
	 * 插入接口
	 * 
	 * @param channelTable
	 * @param sendLog
	 * @return
	 */
	public Integer insert(CHANNEL_TABLE channelTable, ChannelSendLog sendLog);
	
	/**
	 * 更新接口
	 * 
	 * @param channelTable
	 * @param sendLog
	 * @return
	 */
	public Integer update(CHANNEL_TABLE channelTable, ChannelSendLog sendLog);
	
	/**
	 * 多条件查询短信/彩信日志接口
	 * 
	 * @param channelTable
	 * @param sendLog
	 * @return
	 */
	public List<ChannelSendLog> find(CHANNEL_TABLE channelTable, ChannelSendLog sendLog);
	
	/**
	 * 分页查询短信/彩信日志接口
	 *
	 * @param parameter
	 * 		offset
	 * 		pageSize
	 * @return
	 */
	public List<ChannelSendLog> paginationList(Map<String, Object> parameter);
	
	/**
	 * 查询短信/彩信日志总数
	 * 
	 * @param parameter
	 * @return
	 */
	public Integer count(Map<String, Object> parameter);
	
	/**
	 * 根据taskId查询短信/彩信日志
	 * 
	 * @param channelTable
	 * @param taskId
	 * @return
	 */
	public List<ChannelSendLog> queryByTaskId(CHANNEL_TABLE channelTable, Long taskId);
	
	/**
	 * 短信/彩信日志历史数据备份
	 * 
	 * @param channelTable
	 * @param channelSendLogs 短信/彩信日志记录
	 * @return
	 * @throws Exception
	 */
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelSendLog> channelSendLogs) throws Exception;
	
	/**
	 * 根据memo(主键ID)查询日志
	 * 
	 * @param channelTable
	 * @param memo
	 * @return
	 */
	public ChannelSendLog queryByMemo(CHANNEL_TABLE channelTable, String memo);
	
	/**
	 * 短信/彩信日志历史数据备份升级(单条数据更新，去缓存)
	 * 
	 * @return
	 * @throws Exception
	 */
	public Boolean copyData2HistoryTable2(ChannelSendLog channelSendLogs) throws Exception;
	
	/**
	 * 各状态下短信数量
	 * 
	 * @return
	 */
	StateFailSuccess sendLogStateCount(CHANNEL_TABLE channelSendLog, Long taskId);
}
