/*
 * Remote template lookup: find returns ChannelTemplate rows matching a TemplateVo filter, and
 * count returns how many match.
 */
package com.alsaria.channel.api.template.service;

import com.alsaria.channel.api.template.vo.TemplateVo;
import com.alsaria.channel.common.po.ChannelTemplate;

import java.util.List;

public interface ChannelTemplateRemoteService {
	public List<ChannelTemplate> find(TemplateVo vo);

	public Integer count(TemplateVo vo);
}
