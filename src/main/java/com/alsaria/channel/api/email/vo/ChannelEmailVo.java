/*
 * A single email: recipient, sender address and display name, subject and body, plus one cc value
 * and one attachment value, each held as a plain string. No field is checked here.
 * ChannelEmailBatchVo extends this class, so the same fields also make up a batch email.
 */
package com.alsaria.channel.api.email.vo;

import java.io.Serializable;

/**
 * 单封邮件
 */
public class ChannelEmailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 收件地址 */
    private String toAddress;
    /** 发送地址 */
    private String fromAddress;
    /** 发送方名称 */
    private String fromName;
    /** 邮件标题 */
    private String subject;
    /** 邮件内容 */
    private String content;
    /** 抄送地址 */
    private String ccAddress;
    /** 邮件附件 */
    private String attachment;

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCcAddress() {
        return ccAddress;
    }

    public void setCcAddress(String ccAddress) {
        this.ccAddress = ccAddress;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
