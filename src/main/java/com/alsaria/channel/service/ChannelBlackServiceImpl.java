/*
 * Blacklist data access over ChannelDao. Either the CHANNEL_TABLE argument or the table that
 * ChannelDao.table resolves from the parameter map picks which channel's blacklist table is read
 * or written.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelBlackService;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelBlack;
import com.alsaria.channel.dao.ChannelDao;

import java.util.List;
import java.util.Map;

/**
 * 参数Map中的tableName为黑名单表(channel_black_*)
 */
public class ChannelBlackServiceImpl implements ChannelBlackService {

	@Override
	public Integer insert(CHANNEL_TABLE channelTable, ChannelBlack blackVo) {
		return ChannelDao.insert(channelTable, blackVo);
	}

	@Override
	public Integer update(CHANNEL_TABLE channelTable, ChannelBlack blackVo) {
		// Changes status for every row with the given userId in that table, not one blackId, and
		// returns what ChannelDao.execute returns.
		return ChannelDao.execute("UPDATE " + channelTable + " SET status = ? WHERE userId = ?", blackVo.getStatus(), blackVo.getUserId());
	}

	@Override
	public List<ChannelBlack> queryByTarget(CHANNEL_TABLE channelTable, ChannelBlack blackVo) {
		return ChannelDao.find(ChannelBlack.class, channelTable, blackVo);
	}

	@Override
	public List<ChannelBlack> queryPagination(Map<String, Object> parameter) {
		// "1 = 1" adds no condition of its own, and rows come with the highest blackId first.
		return ChannelDao.page(ChannelBlack.class, ChannelDao.table(parameter).name(), "1 = 1", parameter, "blackId DESC");
	}

	@Override
	public ChannelBlack queryById(CHANNEL_TABLE channelTable, ChannelBlack blackVo) {
		// first takes the first row of the blackId query.
		return ChannelDao.first(ChannelDao.query(ChannelBlack.class, "SELECT * FROM " + channelTable + " WHERE blackId = ?", blackVo.getBlackId()));
	}

	@Override
	public Long getBlackListCount(Map<String, Object> parameter) {
		return ChannelDao.count(ChannelBlack.class, ChannelDao.table(parameter).name(), "1 = 1", parameter);
	}

	@Override
	public List<ChannelBlack> getNullUserIdBlackList(Map<String, Object> parameter) {
		// Uses the same paging and order as queryPagination but keeps only entries without a
		// userId. getNullUserIdBlackListCount uses the same condition, so page and count agree.
		return ChannelDao.page(ChannelBlack.class, ChannelDao.table(parameter).name(), "userId IS NULL", parameter, "blackId DESC");
	}

	@Override
	public Long getNullUserIdBlackListCount(Map<String, Object> parameter) {
		return ChannelDao.count(ChannelBlack.class, ChannelDao.table(parameter).name(), "userId IS NULL", parameter);
	}
}
