/*
 * Stores and reads target rows per channel table through ChannelDao. The batch methods loop over
 * single-row calls, so each row is its own statement, issued in list order. The lookups by target
 * ID and by task and recipient reduce a query to its first row. Archiving and copying are passed
 * straight to the DAO.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelTargetService;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelTarget;
import com.alsaria.channel.dao.ChannelDao;

import java.util.List;
import java.util.Map;

public class ChannelTargetServiceImpl implements ChannelTargetService {

	@Override
	public Integer insert(CHANNEL_TABLE channelTable, ChannelTarget channelTarget) {
		return ChannelDao.insert(channelTable, channelTarget);
	}

	/**
	 * 参数list为待插入的ChannelTarget
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void insertBatch(CHANNEL_TABLE channelTable, Map<String, Object> param) {
		// The list key must be present, or iterating it throws. The unchecked cast means an
		// element of the wrong type fails only when it is read as a ChannelTarget.
		for (ChannelTarget target : (List<ChannelTarget>) param.get("list")) {
			insert(channelTable, target);
		}
	}

	@Override
	public List<ChannelTarget> queryByTaskId(CHANNEL_TABLE channelTable, Long taskId) {
		return ChannelDao.query(ChannelTarget.class, "SELECT * FROM " + channelTable + " WHERE taskId = ? ORDER BY targetId", taskId);
	}

	@Override
	public void updateSendStatus(CHANNEL_TABLE channelTable, ChannelTarget channelTarget) {
		// Only sendStatus changes, and targetId picks the row.
		ChannelDao.execute("UPDATE " + channelTable + " SET sendStatus = ? WHERE targetId = ?", channelTarget.getSendStatus(), channelTarget.getTargetId());
	}

	@Override
	public void updateTargets(CHANNEL_TABLE channelTable, List<ChannelTarget> successTargets) {
		// Each target keeps its own status, because each one is updated through a separate
		// statement.
		for (ChannelTarget target : successTargets) {
			updateSendStatus(channelTable, target);
		}
	}

	@Override
	public Boolean copyData2HistoryTable(CHANNEL_TABLE channelTable, List<ChannelTarget> goingTargets) throws Exception {
		return ChannelDao.archive(channelTable, goingTargets);
	}

	/**
	 * 按任务ID与发送目标查目标ID，没有时为null
	 */
	@Override
	public Long queryTargetId(CHANNEL_TABLE historyTable, ChannelTarget target) {
		// The query has no ORDER BY, so if a task lists the same recipient twice, the database
		// decides whose ID is returned.
		ChannelTarget found = ChannelDao.first(ChannelDao.query(ChannelTarget.class, "SELECT * FROM " + historyTable + " WHERE taskId = ? AND target = ?",
				target.getTaskId(), target.getTarget()));
		return found == null ? null : found.getTargetId();
	}

	@Override
	public ChannelTarget queryByTargetId(CHANNEL_TABLE channelTargetTable, ChannelTarget channelTargetVo) {
		return ChannelDao.first(ChannelDao.query(ChannelTarget.class, "SELECT * FROM " + channelTargetTable + " WHERE targetId = ?", channelTargetVo.getTargetId()));
	}

	@Override
	public List<ChannelTarget> findByTaskId(CHANNEL_TABLE channelTargetTable, Long taskId) {
		// Same rows and order as queryByTaskId, which is ascending targetId.
		return queryByTaskId(channelTargetTable, taskId);
	}

	@Override
	public boolean copyData2HistoryTable2(ChannelTarget target) throws Exception {
		return ChannelDao.archive(target);
	}

	@Override
	public Long copyOldTarget(ChannelTarget oldTarget, ChannelTarget newTarget) {
		return ChannelDao.copyOld(oldTarget, newTarget);
	}
}
