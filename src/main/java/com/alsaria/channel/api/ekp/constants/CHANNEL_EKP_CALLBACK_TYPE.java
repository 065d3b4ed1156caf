/*
 * Callback types naming which channel business step handles a finished EKP to-do.
 */
package com.alsaria.channel.api.ekp.constants;

/**
 * 供应商推送EKP待办结后回调渠道具体业务处理的回调类型
 */
public enum CHANNEL_EKP_CALLBACK_TYPE {

    NONE, //无人处理
    FINANCE_PROBLEM_ORDER,
    FINANCE_REFUND //供应商推送EKP,推送到财务

}
