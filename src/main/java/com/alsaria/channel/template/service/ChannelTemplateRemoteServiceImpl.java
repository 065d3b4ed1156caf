/*
 * Answers template lookups by handing the TemplateVo straight to ChannelDao.find against the
 * channel_template table, which maps the rows to ChannelTemplate. count runs the same lookup and
 * returns the size of the fetched list rather than a count from the database.
 */
package com.alsaria.channel.template.service;

import com.alsaria.channel.api.template.service.ChannelTemplateRemoteService;
import com.alsaria.channel.api.template.vo.TemplateVo;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelTemplate;
import com.alsaria.channel.dao.ChannelDao;

import java.util.List;

/**
 * 按TemplateVo的非空字段查询channel_template
 */
public class ChannelTemplateRemoteServiceImpl implements ChannelTemplateRemoteService {

	@Override
	public List<ChannelTemplate> find(TemplateVo vo) {
		return ChannelDao.find(ChannelTemplate.class, CHANNEL_TABLE.channel_template, vo);
	}

	@Override
	public Integer count(TemplateVo vo) {
		return find(vo).size();
	}
}
