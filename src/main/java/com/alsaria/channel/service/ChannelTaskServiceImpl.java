/*
 * Reads and writes task rows through ChannelDao. An insert draws an ID from the shared sequence
 * when the task has none. The paged queries pick tasks due for sending, waiting for a report, or
 * inside a send-time range, and a joined view pages tasks together with their targets. Table names
 * are joined into the SQL text and values are bound.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelTaskService;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.common.po.SendTaskVo;
import com.alsaria.channel.dao.ChannelDao;

import java.util.List;
import java.util.Map;

/**
 * 渠道任务，任务ID取自所有渠道共用的序列channel_task_seq
 */
public class ChannelTaskServiceImpl implements ChannelTaskService {

	@Override
	public Integer insert(CHANNEL_TABLE channelTable, ChannelTask channelTask) {
		// An ID is drawn only when none is given, so a caller-supplied taskId is kept. The
		// sequence is shared, so IDs never repeat across channel task tables.
		if (channelTask.getTaskId() == null) {
			// count runs the sequence query and returns its number.
			channelTask.setTaskId(ChannelDao.count("SELECT NEXTVAL(channel_task_seq)"));
		}
		return ChannelDao.insert(channelTable, channelTask);
	}

	@Override
	public void update(CHANNEL_TABLE channelTable, ChannelTask channelTask) {
		ChannelDao.update(channelTable, channelTask);
	}

	@Override
	public ChannelTask query(CHANNEL_TABLE channelTable, ChannelTask channelTask) {
		return ChannelDao.first(ChannelDao.query(ChannelTask.class, "SELECT * FROM " + channelTable + " WHERE taskId = ?", channelTask.getTaskId()));
	}

	@Override
	public List<ChannelTask> paginationList(CHANNEL_TABLE taskTable, Map<String, Object> parameter) {
		// Rows come back with the newest taskId first.
		return ChannelDao.page(ChannelTask.class, taskTable.name(), "1 = 1", parameter, "taskId DESC");
	}

	@Override
	public Integer count(CHANNEL_TABLE channelTable, Map<String, Object> parameter) {
		return (int) ChannelDao.count(ChannelTask.class, channelTable.name(), "1 = 1", parameter);
	}

	@Override
	public List<ChannelTask> getBeforeDaysTask(String channelName, Integer days, Integer beginId, Integer endId) {
		// Integer.MAX_VALUE as LIMIT leaves the row count effectively unbounded.
		return getBeforeDaysTask(channelName, days, beginId, endId, Integer.MAX_VALUE);
	}

	/**
	 * channelName为渠道表的后缀，如sms
	 */
	@Override
	public List<ChannelTask> getBeforeDaysTask(String channelName, Integer days, Integer beginId, Integer endId, Integer limitNum) {
		// Lowercasing makes "SMS" and "sms" resolve to the same table. For example, days 7,
		// beginId 1, endId 1000 selects tasks created over 7 days ago with IDs from 1 to 1000
		// inclusive, in ascending order.
		return ChannelDao.query(ChannelTask.class, "SELECT * FROM " + ChannelDao.table("task", channelName.toLowerCase())
				+ " WHERE createTime < NOW() - INTERVAL ? DAY AND taskId BETWEEN ? AND ? ORDER BY taskId LIMIT ?", days, beginId, endId, limitNum);
	}

	@Override
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelTask> channelTasks) throws Exception {
		return ChannelDao.archive(channelTable, channelTasks);
	}

	@Override
	public void insertTransactional() {
	}

	/**
	 * 待发送且发送时间(提前analysisDays天)已到，或失败等待重试的任务
	 */
	@Override
	public List<ChannelTask> queryWaitSendedTasks(CHANNEL_TABLE channelTable, Map<String, Object> parameter) {
		// A missing analysisDays counts as 0, so only tasks whose send time has already passed are
		// picked. With 2, WAIT tasks scheduled up to two days ahead are picked too. AND binds
		// tighter than OR, which gives two alternatives, and the outer parentheses keep them
		// together as one condition.
		Object days = parameter.get("analysisDays") == null ? 0 : parameter.get("analysisDays");
		return ChannelDao.page(ChannelTask.class, channelTable.name(), "(sendStatus = ? AND sendTime <= NOW() + INTERVAL ? DAY OR sendStatus = ? AND retryLastTime <= NOW())",
				parameter, "taskId", CHANNEL_TASK_SEND_STATUS.WAIT, days, CHANNEL_TASK_SEND_STATUS.FAILED_WAIT_RETRY);
	}

	@Override
	public List<SendTaskVo> paginationSendTaskList(CHANNEL_TABLE taskTable, CHANNEL_TABLE targetTable, Map<String, Object> parameter) {
		// Rows come back with the newest target first.
		return ChannelDao.page(SendTaskVo.class, sendTasks(taskTable, targetTable), "1 = 1", parameter, "targetId DESC");
	}

	@Override
	public Integer countByTaskTarget(CHANNEL_TABLE taskTable, CHANNEL_TABLE targetTable, Map<String, Object> parameter) {
		return (int) ChannelDao.count(SendTaskVo.class, sendTasks(taskTable, targetTable), "1 = 1", parameter);
	}

	private static String sendTasks(CHANNEL_TABLE taskTable, CHANNEL_TABLE targetTable) {
		// Each row of the derived table s is one target joined to its task. The inner join drops
		// tasks that have no targets. createTime and sendStatus come from the target, not the
		// task.
		return "(SELECT k.taskId, t.targetId, t.target, t.createTime, k.dataMode, k.channelProvider, t.sendStatus, k.retryEverTimes, k.retryType, k.retryTimes FROM "
				+ taskTable + " k JOIN " + targetTable + " t ON t.taskId = k.taskId) s";
	}

	/**
	 * 由任务的tableName归档到对应的_his表
	 */
	@Override
	public boolean copyTask2HistoryTable2(ChannelTask task) throws Exception {
		return ChannelDao.archive(task);
	}

	@Override
	public List<ChannelTask> queryWaitReportTasks(CHANNEL_TABLE channelTable, Map<String, Object> parameter) {
		// Tasks in WAITREPORT status, in ascending taskId order.
		return ChannelDao.page(ChannelTask.class, channelTable.name(), "sendStatus = ?", parameter, "taskId", CHANNEL_TASK_SEND_STATUS.WAITREPORT);
	}

	@Override
	public List<ChannelTask> queryByCreateTimeAsc(CHANNEL_TABLE channelTable, Map<String, Object> parameters) {
		// taskId breaks ties between equal creation times, so the order is the same from page to
		// page.
		return ChannelDao.page(ChannelTask.class, channelTable.name(), "1 = 1", parameters, "createTime, taskId");
	}

	@Override
	public Long copyOldTask(ChannelTask oldTask, ChannelTask newTask) {
		return ChannelDao.copyOld(oldTask, newTask);
	}

	/**
	 * 参数：tableName，发送时间区间startTime至endTime
	 */
	@Override
	public List<ChannelTask> queryBySendTime(Map<String, Object> parameter) {
		// BETWEEN includes both ends. A missing start or end binds NULL, and a comparison with
		// NULL matches no row.
		return ChannelDao.page(ChannelTask.class, ChannelDao.table(parameter).name(), "sendTime BETWEEN ? AND ?", parameter, "sendTime",
				parameter.get("startTime"), parameter.get("endTime"));
	}

	/**
	 * 参数：channelProvider新的运营商，templateId模板
	 */
	@Override
	public Integer batchUpdateChannelProvider(CHANNEL_TABLE table, Map<String, Object> parameters) {
		// Every task in the table that uses this templateId is switched to the new provider.
		return ChannelDao.execute("UPDATE " + table + " SET channelProvider = ? WHERE templateId = ?", parameters.get("channelProvider"), parameters.get("templateId"));
	}
}
