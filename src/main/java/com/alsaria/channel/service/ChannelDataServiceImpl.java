/*
 * Reads and writes the per-channel data rows that hold each task's typed values, using ChannelDao
 * with tables picked by a CHANNEL_TABLE argument or by ChannelDao.table from the parameter map.
 * Besides lookups by task or target id, it builds the joined send-record view in sends() for
 * paging and counting. It also deletes old history data in removeHisData.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelDataService;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.po.ChannelData;
import com.alsaria.channel.common.po.SendVo;
import com.alsaria.channel.dao.ChannelDao;

import java.util.List;
import java.util.Map;

/**
 * 参数Map中的tableName为数据表(channel_data_*)
 */
public class ChannelDataServiceImpl implements ChannelDataService {

	@Override
	public Integer insert(CHANNEL_TABLE channelTable, ChannelData channelData) {
		return ChannelDao.insert(channelTable, channelData);
	}

	@Override
	public List<ChannelData> queryByTargetId(CHANNEL_TABLE channelTable, ChannelData channelData) {
		return ChannelDao.query(ChannelData.class, "SELECT * FROM " + channelTable + " WHERE targetId = ? ORDER BY dataId", channelData.getTargetId());
	}

	@Override
	public List<ChannelData> queryByTaskId(CHANNEL_TABLE channelTable, Long taskId) {
		return ChannelDao.query(ChannelData.class, "SELECT * FROM " + channelTable + " WHERE taskId = ? ORDER BY dataId", taskId);
	}

	/**
	 * 参数：tableName，dataTaskId或taskId，pageNo，pageSize
	 */
	@Override
	public List<ChannelData> paginationList(Map<String, Object> parameter) {
		// dataTaskId is bound twice. When it is null the condition holds for every row, otherwise
		// it keeps rows with that taskId. count() uses the same condition, so page and total
		// agree.
		return ChannelDao.page(ChannelData.class, ChannelDao.table(parameter).name(), "(? IS NULL OR taskId = ?)", parameter, "dataId",
				parameter.get("dataTaskId"), parameter.get("dataTaskId"));
	}

	@Override
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelData> goingTargets) throws Exception {
		return ChannelDao.archive(channelTable, goingTargets);
	}

	@Override
	public List<ChannelData> queryByTaskId(CHANNEL_TABLE channelTable, ChannelData channelData) {
		return queryByTaskId(channelTable, channelData.getTaskId());
	}

	@Override
	public List<ChannelData> queryHisByTaskIdAndTargetId(CHANNEL_TABLE channelTable, Long dataTaskId, Long targetId) {
		// Delegates to queryByTaskIdAndTargetId on whatever table is passed in, so the caller
		// picks the history table.
		return queryByTaskIdAndTargetId(channelTable, dataTaskId, targetId);
	}

	/**
	 * 按样例(如dataType)的非空字段查询
	 */
	@Override
	public List<ChannelData> queryOutDataNames(CHANNEL_TABLE channelTable, ChannelData channelData) {
		return ChannelDao.find(ChannelData.class, channelTable, channelData);
	}

	@Override
	public List<ChannelData> queryByTaskName(CHANNEL_TABLE channelTable, ChannelData channelData) {
		// Joins the data table to the task table that ChannelDao.sibling derives from
		// channelTable, to select data by task name.
		return ChannelDao.query(ChannelData.class, "SELECT d.* FROM " + channelTable + " d JOIN " + ChannelDao.sibling(channelTable, "data", "task")
				+ " k ON k.taskId = d.taskId WHERE k.taskName = ? ORDER BY d.dataId", channelData.getTaskName());
	}

	@Override
	public List<ChannelData> queryByTaskIdAndTargetId(CHANNEL_TABLE channelTable, Long taskId, Long targetId) {
		return ChannelDao.query(ChannelData.class, "SELECT * FROM " + channelTable + " WHERE taskId = ? AND targetId = ? ORDER BY dataId", taskId, targetId);
	}

	@Override
	public Integer count(Map<String, Object> parameter) {
		// The long count from ChannelDao is narrowed to int.
		return (int) ChannelDao.count(ChannelData.class, ChannelDao.table(parameter).name(), "(? IS NULL OR taskId = ?)", parameter,
				parameter.get("dataTaskId"), parameter.get("dataTaskId"));
	}

	@Override
	public Integer sendCount(Map<String, Object> parameter) {
		return (int) ChannelDao.count(SendVo.class, sends(parameter), "1 = 1", parameter);
	}

	@Override
	public Boolean copyData2HistoryTable2(ChannelData channelData) throws Exception {
		return ChannelDao.archive(channelData);
	}

	/**
	 * 任务、目标与数据的发送记录；参数按SendVo的字段过滤
	 */
	@Override
	public List<SendVo> sendPagination(Map<String, Object> parameter) {
		return ChannelDao.page(SendVo.class, sends(parameter), "1 = 1", parameter, "targetId, dataType");
	}

	/**
	 * Builds a derived table aliased s that joins one channel's data, task and target rows. A data
	 * row with null targetId is shared and joins every target of its task, while a row with a
	 * targetId joins only that target. For a task with two targets, one shared content row and one
	 * row for the first target, the view has three rows.
	 */
	private static String sends(Map<String, Object> parameter) {
		CHANNEL_TABLE data = ChannelDao.table(parameter);
		return "(SELECT d.taskId, t.targetId, t.target, t.sendStatus, k.sendTime, k.channelConsumer, d.dataType, d.dataValue FROM " + data + " d JOIN "
				+ ChannelDao.sibling(data, "data", "task") + " k ON k.taskId = d.taskId JOIN " + ChannelDao.sibling(data, "data", "target")
				+ " t ON t.taskId = d.taskId AND (d.targetId IS NULL OR d.targetId = t.targetId)) s";
	}

	/**
	 * 删除历史表中发送时间早于offsetDays天的任务的数据，至多size个任务；offsetDeal>0时只删除失败的任务的
	 */
	@Override
	public Integer removeHisData(Integer offsetDays, int dateRuleOffset, int size, CHANNEL_TASK_CHANNEL channel, int offsetDeal, CHANNEL_TASK_TYPE taskType) throws Exception {
		// The suffix is the lowercased channel name plus "_his", which selects that channel's
		// history data and task tables.
		String suffix = channel.name().toLowerCase() + "_his";
		// The limited taskId select is wrapped in derived table x because MySQL does not accept
		// LIMIT directly inside an IN subquery. With offsetDeal 0 the (? <= 0 OR ...) test passes
		// every status, and with offsetDeal 1 only FAILED tasks qualify. With offsetDays 30 and
		// size 100, at most 100 matching tasks sent over 30 days ago lose their data rows.
		return ChannelDao.execute("DELETE FROM " + ChannelDao.table("data", suffix) + " WHERE taskId IN (SELECT taskId FROM (SELECT taskId FROM "
				+ ChannelDao.table("task", suffix) + " WHERE taskType = ? AND sendTime < NOW() - INTERVAL ? DAY AND (? <= 0 OR sendStatus = ?) LIMIT ?) x)",
				taskType, offsetDays, offsetDeal, CHANNEL_TASK_SEND_STATUS.FAILED, size);
	}

	@Override
	public List<SendVo> queryComplaintSmsByTaskConsumer(Map<String, Object> parameter) {
		// Returns the same paged send records as sendPagination for the same parameters.
		return sendPagination(parameter);
	}

	@Override
	public Long copyOldData(ChannelData oldData, ChannelData newData) {
		return ChannelDao.copyOld(oldData, newData);
	}
}
