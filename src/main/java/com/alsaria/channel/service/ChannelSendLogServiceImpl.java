/*
 * Reads and writes send-log rows through static ChannelDao calls. Each method takes its table
 * either from a CHANNEL_TABLE argument or, for the paged list and the count, from the parameter
 * map through ChannelDao.table. The lookups by task and by memo build the SQL with the table name
 * joined into the text, while values are bound as parameters. sendLogStateCount folds a whole
 * task's logs into one row of per-status counts.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelSendLogService;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelSendLog;
import com.alsaria.channel.common.po.StateFailSuccess;
import com.alsaria.channel.dao.ChannelDao;

import java.util.List;
import java.util.Map;

/**
 * 参数Map中的tableName为日志表(channel_send_log_*)
 */
public class ChannelSendLogServiceImpl implements ChannelSendLogService {

	@Override
	public Integer insert(CHANNEL_TABLE channelTable, ChannelSendLog sendLog) {
		return ChannelDao.insert(channelTable, sendLog);
	}

	@Override
	public Integer update(CHANNEL_TABLE channelTable, ChannelSendLog sendLog) {
		return ChannelDao.update(channelTable, sendLog);
	}

	@Override
	public List<ChannelSendLog> find(CHANNEL_TABLE channelTable, ChannelSendLog sendLog) {
		return ChannelDao.find(ChannelSendLog.class, channelTable, sendLog);
	}

	@Override
	public List<ChannelSendLog> paginationList(Map<String, Object> parameter) {
		// The filter "1 = 1" is an always-true base condition, and rows come back with the newest
		// logId first.
		return ChannelDao.page(ChannelSendLog.class, ChannelDao.table(parameter).name(), "1 = 1", parameter, "logId DESC");
	}

	@Override
	public Integer count(Map<String, Object> parameter) {
		// The cast narrows whatever number the DAO count returns to an int.
		return (int) ChannelDao.count(ChannelSendLog.class, ChannelDao.table(parameter).name(), "1 = 1", parameter);
	}

	@Override
	public List<ChannelSendLog> queryByTaskId(CHANNEL_TABLE channelTable, Long taskId) {
		// A task's logs come back in ascending logId order.
		return ChannelDao.query(ChannelSendLog.class, "SELECT * FROM " + channelTable + " WHERE taskId = ? ORDER BY logId", taskId);
	}

	@Override
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelSendLog> channelSendLogs) throws Exception {
		return ChannelDao.archive(channelTable, channelSendLogs);
	}

	@Override
	public ChannelSendLog queryByMemo(CHANNEL_TABLE channelTable, String memo) {
		// The query has no ORDER BY, so when several logs share a memo, the database decides which
		// row comes first.
		return ChannelDao.first(ChannelDao.query(ChannelSendLog.class, "SELECT * FROM " + channelTable + " WHERE memo = ?", memo));
	}

	@Override
	public Boolean copyData2HistoryTable2(ChannelSendLog channelSendLogs) throws Exception {
		return ChannelDao.archive(channelSendLogs);
	}

	/**
	 * init为等待状态报告的数量
	 */
	@Override
	public StateFailSuccess sendLogStateCount(CHANNEL_TABLE channelSendLog, Long taskId) {
		// In this SQL dialect a comparison evaluates to 1 or 0, so each SUM counts the rows in one
		// status. COALESCE turns the NULL that SUM gives over no rows into 0. For example, logs
		// INIT, INIT, SUCCESS give init 2, fail 0, success 1. An aggregate without GROUP BY always
		// yields exactly one row, so get(0) always has a row to read.
		return ChannelDao.query(StateFailSuccess.class, "SELECT COALESCE(SUM(sendStatus = ?), 0) init, COALESCE(SUM(sendStatus = ?), 0) fail, COALESCE(SUM(sendStatus = ?), 0) success FROM "
				+ channelSendLog + " WHERE taskId = ?", CHANNEL_PROVIDER_SEND_STATUS.INIT, CHANNEL_PROVIDER_SEND_STATUS.FAILED, CHANNEL_PROVIDER_SEND_STATUS.SUCCESS, taskId).get(0);
	}
}
