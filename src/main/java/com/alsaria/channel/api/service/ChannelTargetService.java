package com.alsaria.channel.api.service;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelTarget;

import java.util.List;
import java.util.Map;

/**
 * 任务目标数据服务(短信/彩信/邮件-发送数据)
 * 
 */
public interface ChannelTargetService {
	
	/**
	 * 保存任务目标数据
	 * 
	 * @param channelTable 渠道订单分表
	 * @param channelTarget 渠道任务目标
	 * @return
	 */
	public Integer insert(CHANNEL_TABLE channelTable, ChannelTarget channelTarget);
	
	/**
	 * 批量插入数据
	 * 
	 * @param channelTable
	 * @param param
	 */
	public void insertBatch(CHANNEL_TABLE channelTable, Map<String, Object> param);
	
	/**
	 * 根据taskId查询目标数据
	 * 
	 * @param channelTable 渠道订单分表
	 * @param taskId 任务ID
	 * @return
	 */
	public List<ChannelTarget> queryByTaskId(CHANNEL_TABLE channelTable, Long taskId);

	/**
	 * 更新任务目标状态
	 * 
	 * @param channelTable 渠道订单分表
	 * @param channelTarget 渠道任务目标
	 */
	public void updateSendStatus(CHANNEL_TABLE channelTable, ChannelTarget channelTarget);

	/**
	 * 批量更新目标数据状态
	 * 
	 * @param channelTable 渠道订单分表
	 * @param successTargets 待发送的目标数据
	 */
	public void updateTargets(CHANNEL_TABLE channelTable, List<ChannelTarget> successTargets);
	
	/**
	 * 备份任务目标数据
	 * 
	 * @param channelTable 历史订单分表
	 * @param goingTargets 任务目标数据List
	 * @return
	 */
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelTarget> goingTargets) throws Exception;

	/**
	 * 根据taskId查询目标数据Id
	 * 
	 * @param historyTable
	 * @param target
	 * @return
	 */
	public Long queryTargetId(CHANNEL_TABLE historyTable, ChannelTarget target);

	/**
	 * 根据targetId查询目标数据
	 * 
	 * @param channelTargetTable
	 * @param channelTargetVo
	 * @return
	 */
	public ChannelTarget queryByTargetId(CHANNEL_TABLE channelTargetTable, ChannelTarget channelTargetVo);

	/**
	 * 根据taskId获取目标数据
	 * 
	 * @param channelTargetTable
	 * @param taskId
	 * @return
	 */
	public List<ChannelTarget> findByTaskId(CHANNEL_TABLE channelTargetTable, Long taskId);

	/**
	 * 归档数据 
	 * 
	 * @param target
	 * @return
	 */
	public boolean copyData2HistoryTable2(ChannelTarget target) throws Exception;
	
	/**
	 * 修复queue_data中寻址策略调整引起的数据分组-备份表
	 * 
	 * @param oldTarget
	 * @param newTarget
	 * @return
	 */
	public Long copyOldTarget(ChannelTarget oldTarget, ChannelTarget newTarget);
	
}
