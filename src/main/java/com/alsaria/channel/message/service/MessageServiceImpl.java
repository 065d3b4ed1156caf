/*
 * Writes pre-grouped rows straight into their tables through ChannelDao.insert, one row at a time.
 */
package com.alsaria.channel.message.service;

import com.alsaria.channel.api.message.service.MessageService;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.dao.ChannelDao;

import java.util.List;
import java.util.Map;

public class MessageServiceImpl implements MessageService {

	/**
	 * 每个列表的行写入它所对应的表
	 */
	@Override
	public void transferMessages(Map<Long, Map<CHANNEL_TABLE, List>> datas) {
		// The Long keys only group the tables and are not read, and empty maps or lists insert
		// nothing.
		for (Map<CHANNEL_TABLE, List> tables : datas.values()) {
			for (Map.Entry<CHANNEL_TABLE, List> entry : tables.entrySet()) {
				for (Object row : entry.getValue()) {
					ChannelDao.insert(entry.getKey(), row);
				}
			}
		}
	}
}
