package com.alsaria.channel.api.service;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.po.ChannelData;
import com.alsaria.channel.common.po.SendVo;

import java.util.List;
import java.util.Map;

/**
 * 任务目标数据服务(短信/彩信/邮件-发送数据)
 * 
 */
public interface ChannelDataService {
	
	/**
	 * 保存任务目标数据
	 * 
	 * @param channelTable 渠道订单分表
	 * @param channelData 渠道任务目标
	 * @return
	 */
	public Integer insert(CHANNEL_TABLE channelTable, ChannelData channelData);
	
	/**
	 * 根据targetId查询目标数据
	 * 
	 * @param channelTable 渠道订单分表
	 * @param channelData 渠道任务目标
	 * @return
	 */
	public List<ChannelData> queryByTargetId(CHANNEL_TABLE channelTable, ChannelData channelData);
	
	/**
	 * 根据任务ID查询目标数据
	 * 
	 * @param channelTable 渠道任务分表
	 * @param taskId 任务ID
	 * @return
	 */
	public List<ChannelData> queryByTaskId(CHANNEL_TABLE channelTable, Long taskId);
	
	/**
	 * 分页查询
	 *
	 * @param parameter dataTaskId 数据任务ID
	 * 					taskId 任务ID 
	 * 					pageNo  页码
	 * 					pageSize 每页条数
	 * 			
	 * @return
	 */
	public List<ChannelData> paginationList(Map<String, Object> parameter);
	
	/**
	 * 备份任务目标数据
	 * 
	 * @param channelTable 历史订单分表
	 * @param goingTargets 任务目标数据List
	 * @return
	 */
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelData> goingTargets) throws Exception;
	
	/**
	 * 根据taskId查询目标数据
	 * 
	 * @param channelTable 渠道订单分表
	 * @param channelData 渠道任务目标
	 * @return
	 */
	public List<ChannelData> queryByTaskId(CHANNEL_TABLE channelTable, ChannelData channelData);
	
	
	/**
	 * 根据dataTaskId和targetId查询归档数据
	 * 
	 * @param channelTable 历史表
	 * @param dataTaskId 数据任务ID
	 * @param targetId 目标 id
	 * @return
	 */
	public List<ChannelData> queryHisByTaskIdAndTargetId(CHANNEL_TABLE channelTable, Long dataTaskId, Long targetId);
	
	/**
	 * 批量查询品名信息
	 * 
	 * @param channelTable
	 * @param channelData
	 * @return
	 */
	public List<ChannelData> queryOutDataNames(CHANNEL_TABLE channelTable, ChannelData channelData);
	
	
	/**
	 * 根据任务名称
	 * 
	 * @param channelTable 渠道任务分表
	 * @param channelData 任务数据
	 * @return
	 */
	public List<ChannelData> queryByTaskName(CHANNEL_TABLE channelTable, ChannelData channelData);
	
	/**
	 * 根据taskId和targetId查询任务数据
	 * 
	 * @param channelTable
	 * @param taskId
	 * @param targetId
	 * @return
	 */
	public List<ChannelData> queryByTaskIdAndTargetId(CHANNEL_TABLE channelTable, Long taskId, Long targetId);
	
	/**
	 * 渠道目标订单数据总记录数
	 * 
	 * @param parameter
	 * @return
	 */
	public Integer count(Map<String, Object> parameter);
	
	/**
	 * 发送任务总数
	 *
	 * @param parameter
	 * @return
	 */
	public Integer sendCount(Map<String, Object> parameter);
	
	/**
	 * 备份渠道订单目标数据
	 * 
	 * @param channelData
	 * @return
	 */
	public Boolean copyData2HistoryTable2(ChannelData channelData) throws Exception;
	
	
	/**
	 * 分页查询发送任务
	 *
	 * @param parameter
	 * @return
	 */
	public List<SendVo> sendPagination(Map<String, Object> parameter);
	
	/**
	 * 清除指定条件的数据
	 * 
	 * @param offsetDays 历史数据依据(表任务结束时间)
	 * @param dateRuleOffset
	 * @param size
	 * @param channel 渠道（短信(C_SMS)/彩信(C_MMS)/邮件(C_EMAIL)）
	 * @param offsetDeal >0 表示只清除JOB执行失败的数据
	 * @param taskType 任务类型(STATIC|DYNAMIC)
	 * @return
	 */
	public Integer removeHisData(Integer offsetDays, int dateRuleOffset, int size, CHANNEL_TASK_CHANNEL channel, int offsetDeal, CHANNEL_TASK_TYPE taskType) throws Exception;

	/**
	 * 根据任务id与consumer查询发送短信列表
	 * 
	 * @param parameter
	 * @return
	 */
	public List<SendVo> queryComplaintSmsByTaskConsumer(Map<String, Object> parameter);
	
	/**
	 * 修复queue_data中寻址策略调整引起的数据分组-备份表
	 * 
	 * @param oldData
	 * @param newData
	 * @return
	 */
	public Long copyOldData(ChannelData oldData, ChannelData newData);
}
