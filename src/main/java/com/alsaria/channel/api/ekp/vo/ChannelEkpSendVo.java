/*
 * A single EKP to-do: sender and receiver accounts, a subject, a link, a free-form string of other
 * parameters, and the kind of callback wanted once the to-do is done. Nothing in the class checks
 * these fields, so any of them may arrive null. ChannelEkpSendBatchVo extends it, so every field
 * here is also part of a batch request.
 */
package com.alsaria.channel.api.ekp.vo;

import com.alsaria.channel.api.ekp.constants.CHANNEL_EKP_CALLBACK_TYPE;

import java.io.Serializable;

/**
 * EKP待办
 */
public class ChannelEkpSendVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 待办调用模块 */
    private String appName;
    /** 发送人账号 */
    private String senderAccount;
    /** 接收人账号 */
    private String receiver;
    /** 待办标题 */
    private String subject;
    /** 待办链接 */
    private String link;
    /** 其他参数 */
    private String otherParams;
    /** 待办结后回调类型 */
    private CHANNEL_EKP_CALLBACK_TYPE callbackType;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSenderAccount() {
        return senderAccount;
    }

    public void setSenderAccount(String senderAccount) {
        this.senderAccount = senderAccount;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOtherParams() {
        return otherParams;
    }

    public void setOtherParams(String otherParams) {
        this.otherParams = otherParams;
    }

    public CHANNEL_EKP_CALLBACK_TYPE getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(CHANNEL_EKP_CALLBACK_TYPE callbackType) {
        this.callbackType = callbackType;
    }
}
