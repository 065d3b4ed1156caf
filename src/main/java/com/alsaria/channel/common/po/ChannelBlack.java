/*
 * One blacklist row as ChannelDao maps it. blackId, the first declared field, is the primary key
 * and is filled from the generated key on insert. status is read back with getBoolean. The static
 * serialVersionUID is skipped by ChannelDao, so it never becomes a column.
 */
package com.alsaria.channel.common.po;

import java.util.Date;

/**
 * 黑名单表
 */
public class ChannelBlack extends BaseChannel {

	private static final long serialVersionUID = 1L;

	private Long blackId;
	private String userId;
	/** 手机号或邮件地址 */
	private String target;
	private String blackType;
	/** 是否生效 */
	private Boolean status;
	private Date createTime;

	public Long getBlackId() {
		return blackId;
	}

	public void setBlackId(Long blackId) {
		this.blackId = blackId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getBlackType() {
		return blackType;
	}

	public void setBlackType(String blackType) {
		this.blackType = blackType;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
