/*
 * Declares the two ways to push a single message to the open information platform: with an
 * account, password and private key, or with the account alone.
 */
package com.alsaria.channel.api.alipay.service;

import com.alsaria.channel.api.alipay.vo.ChannelSingelMsgRequestVo;
import com.alsaria.channel.api.alipay.vo.ChannelSingelMsgResultVo;

/**
 * 信息开放平台-推送消息接口
 */
public interface ChannelOpenMessageService {

    public ChannelSingelMsgResultVo sendSingelMessage(ChannelSingelMsgRequestVo requestVo, String account, String password, String priKey);

    public ChannelSingelMsgResultVo sendSingelMessage(ChannelSingelMsgRequestVo requestVo, String account);
}
