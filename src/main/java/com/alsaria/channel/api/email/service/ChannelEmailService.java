/*
 * Email sending entry points: overloads send one email or a batch, taking provider, task type and
 * key as separate arguments, as an open-platform key, or bundled in a base-info object, plus a
 * status query by request id.
 */
package com.alsaria.channel.api.email.service;

import com.alsaria.channel.api.email.vo.ChannelEmailBatchVo;
import com.alsaria.channel.api.email.vo.ChannelEmailVo;
import com.alsaria.channel.api.po.ChannelQueryResult;
import com.alsaria.channel.api.po.ChannelSendResult;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.vo.ChannelEmailBaseInfoVo;

/**
 * @see com.alsaria.channel.api.po.ChannelSendResult
 */
public interface ChannelEmailService {

    /**
     * 发送
     */
    public void sendEmail(ChannelEmailVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey);

    /**
     * Same inputs as the first overload plus a uuid, and this form returns a Long rather than
     * nothing.
     */
    public Long sendEmail(ChannelEmailVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey, String uuid);

    public void sendEmailBatch(ChannelEmailBatchVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey);

    public void sendEmailBatch(ChannelEmailBatchVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey, String uuid);

    /**
     * The widest batch form; it also takes the template mode.
     */
    public void sendEmailBatch(ChannelEmailBatchVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey, String uuid, CHANNEL_TASK_TEMPLATE_MODE mode);

    /**
     * 根据信息开放平台的key 进行发送
     */
    public Long sendEmail(String key, ChannelEmailVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String uuid);

    ChannelQueryResult queryEmailSendStatusByTaskId(Long requestId);

    /**
     * Takes only the batch itself and reports back through a ChannelSendResult.
     */
    ChannelSendResult sendEmailBatch(ChannelEmailBatchVo emailVo);

    public Long sendEmail(ChannelEmailVo emailVo, ChannelEmailBaseInfoVo baseInfoVo);

    public void sendEmailBatch(ChannelEmailBatchVo emailVo, ChannelEmailBaseInfoVo baseInfoVo);

}
