/*
 * Template lookup conditions. The fields share names and types with ChannelTemplate's, so when
 * this is used as an example for ChannelDao.find, each non-null field becomes an equality
 * condition and a null one is ignored. taskChannel would be compared by its enum name.
 */
package com.alsaria.channel.api.template.vo;

import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;

import java.io.Serializable;

/**
 * 模板查询条件
 */
public class TemplateVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long templateId;
	private String templateCode;
	private String templateName;
	private CHANNEL_TASK_CHANNEL taskChannel;

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public CHANNEL_TASK_CHANNEL getTaskChannel() {
		return taskChannel;
	}

	public void setTaskChannel(CHANNEL_TASK_CHANNEL taskChannel) {
		this.taskChannel = taskChannel;
	}
}
