package com.alsaria.channel.api.ekp.service;

import com.alsaria.channel.api.ekp.vo.ChannelEkpSendBatchVo;
import com.alsaria.channel.api.ekp.vo.ChannelEkpSendVo;
import com.alsaria.channel.common.po.ChannelEkpSendResult;

import java.util.List;
import java.util.Map;

/**
 * 调用协同平台EKP代办接口进行发送
 */
public interface ChannelEkpService {

    /**
     * 单条发送
     *
     * @param vo
     */
    public ChannelEkpSendResult sendEkp(ChannelEkpSendVo vo, String key, Map<String, String> openApiUrl);

    /**
     * 批量发送
     *
     * @param vos
     * @param key 调用信息开放平台的key
     */
    public ChannelEkpSendResult sendBatchEkp(List<ChannelEkpSendBatchVo> vos, String key);
}
