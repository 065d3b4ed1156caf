package com.alsaria.channel.api.service;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.common.po.SendTaskVo;

import java.util.List;
import java.util.Map;

/**
 * 渠道任务
 * 
 */
public interface ChannelTaskService {
	
	/**
	 * 保存渠道任务
	 * 
	 * @param channelTable 渠道任务分表
	 * @param channelTask 渠道任务
	 * @return
	 */
	public Integer insert(CHANNEL_TABLE channelTable, ChannelTask channelTask);

	/**
	 * 更新渠道任务
	 * 
	 * @param channelTable 渠道任务分表
	 * @param channelTask 渠道任务
	 */
	public void update(CHANNEL_TABLE channelTable, ChannelTask channelTask);
	
	/**
	 * 根据id查询渠道任务
	 * 
	 * @param channelTable
	 * @param channelTask
	 * @return
	 */
	public ChannelTask query(CHANNEL_TABLE channelTable, ChannelTask channelTask);
	
	/**
	 *
	 * 分页查询渠道任务
	 * 
	 * @param taskTable
	 * @param parameter
	 * @return
	 */
	public List<ChannelTask> paginationList(CHANNEL_TABLE taskTable, Map<String, Object> parameter);
	
	/**
	 * 渠道任务总数
	 * 
	 * @param channelTable
	 * @param parameter
	 * @return
	 */
	public Integer count(CHANNEL_TABLE channelTable, Map<String, Object> parameter);
	
	/**
	 * 查询一定天数之前的任务
	 * 
	 * @param channelName 业务渠道名称
	 * @param days 一定天数
	 * @param beginId 起始ID
	 * @param endId 截止ID
	 * @return
	 */
	public List<ChannelTask> getBeforeDaysTask(String channelName, Integer days, Integer beginId, Integer endId);
	
	/**
	 * 查询一定天数之前的任务
	 * 
	 * @param channelName 业务渠道名称
	 * @param days 一定天数
	 * @param beginId 起始ID
	 * @param endId 截止ID
	 * @param limitNum 记录数
	 * @return
	 */
	public List<ChannelTask> getBeforeDaysTask(String channelName, Integer days, Integer beginId, Integer endId, Integer limitNum);
	
	/**
	 * 备份任务
	 * 
	 * @param channelTable 历史订单分表
	 * @param channelTasks 任务List
	 * @return
	 */
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelTask> channelTasks) throws Exception;
	
	/**
	 * 测试方法
	 */
	public void insertTransactional();
	
	/**
	 * 查询状态为-待发送的任务
	 * 
	 * @param channelTable 渠道任务分表
	 * @param parameter 参数
	 * 			dataMode 数据模式
	 * 			taskType 任务类型
	 * 			analysisDays 提前分解出来的任务天数
	 * @return
	 */
	public List<ChannelTask> queryWaitSendedTasks(CHANNEL_TABLE channelTable, Map<String, Object> parameter);
	
	/**
	 * 分页查询发送任务
	 *
	 * @param parameter
	 * @return
	 */
	public List<SendTaskVo> paginationSendTaskList(CHANNEL_TABLE taskTable, CHANNEL_TABLE targetTable, Map<String, Object> parameter);
	
	/**
	 * 根据任务与目标统计渠道任务总数
	 * 
	 * @param taskTable
	 * @param targetTable
	 * @param parameter
	 * @return
	 */
	public Integer countByTaskTarget(CHANNEL_TABLE taskTable, CHANNEL_TABLE targetTable, Map<String, Object> parameter);

	/**
	 * 渠道任务归档到备份表一条
	 * 
	 * @param task
	 * @return
	 * @throws Exception
	 */
	public boolean copyTask2HistoryTable2(ChannelTask task) throws Exception;
	
	/**
	 * 渠道查询任务等待反馈状态
	 *
	 * @param channelTable 渠道任务分表
	 * @param parameter 参数
	 * 			dataMode 数据模式
	 * 			taskType 任务类型
	 * 			analysisDays 提前分解出来的任务天数
	 * @return
	 */
	public List<ChannelTask> queryWaitReportTasks(CHANNEL_TABLE channelTable, Map<String, Object> parameter);

	/**
	 * 根据创建时间升序，查询渠道任务
	 * 
	 * @param channelTable
	 * @param parameters
	 * @return
	 */
	public List<ChannelTask> queryByCreateTimeAsc(CHANNEL_TABLE channelTable, Map<String, Object> parameters);
	
	/**
	 * 修复queue_data中寻址策略调整引起的数据分组-备份表
	 * @param oldTask
	 * @param newTask
	 * @return
	 */
	public Long copyOldTask(ChannelTask oldTask, ChannelTask newTask);
	
	/**
	 * 根据时间区间查询渠道任务
	 * 
	 * @param parameter
	 * @return
	 */
	public List<ChannelTask> queryBySendTime(Map<String, Object> parameter);
	
	/**
	 * 修改任务模版下发给哪个运营商
	 * 
	 * @param table
	 * @param parameters
	 * @return
	 */
	public Integer batchUpdateChannelProvider(CHANNEL_TABLE table, Map<String, Object> parameters);

}
