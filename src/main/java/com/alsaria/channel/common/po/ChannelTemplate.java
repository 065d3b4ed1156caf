/*
 * A stored template: code, name, the channel it serves, and content with ${name} placeholders; for
 * example, "Code ${code}" with code=7 reads "Code 7". It is Serializable but not a BaseChannel, so
 * it has no table name, and ChannelDao.archive(BaseChannel) and copyOld don't take it. Read
 * through ChannelDao.query, its fields still fill from columns whose labels match.
 */
package com.alsaria.channel.common.po;

import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;

import java.io.Serializable;
import java.util.Date;

/**
 * 渠道模板表，内容中的${name}由模板数据替换
 */
public class ChannelTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long templateId;
	private String templateCode;
	private String templateName;
	private CHANNEL_TASK_CHANNEL taskChannel;
	/** 模板内容 */
	private String content;
	private Date createTime;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
