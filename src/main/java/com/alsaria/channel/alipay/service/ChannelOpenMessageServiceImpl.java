/*
 * Turns one life-account message into a recorded task and sends it at once. Credentials are
 * checked first. The request then becomes a task in the alipay_public tables, with the recipient
 * as its only target and the whole request as JSON data. The job's send status becomes the result,
 * and the two-argument overload only looks the credentials up in configuration.
 */
package com.alsaria.channel.alipay.service;

import com.alsaria.channel.api.alipay.service.ChannelOpenMessageService;
import com.alsaria.channel.api.alipay.vo.ChannelSingelMsgRequestVo;
import com.alsaria.channel.api.alipay.vo.ChannelSingelMsgResultVo;
import com.alsaria.channel.api.service.ChannelJobService;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.service.ChannelTaskRecorder;
import com.alsaria.channel.util.PropertyUtil;
import com.alsaria.channel.util.StringUtil;
import com.google.gson.Gson;

import java.util.Collections;

/**
 * 生活号消息：记为channel_task_alipay_public的任务并立即发送；账号须有密码与私钥
 */
public class ChannelOpenMessageServiceImpl implements ChannelOpenMessageService {

    private final ChannelTaskRecorder recorder;
    private final ChannelJobService jobService;

    public ChannelOpenMessageServiceImpl(ChannelTaskRecorder recorder, ChannelJobService jobService) {
        this.recorder = recorder;
        this.jobService = jobService;
    }

    @Override
    public ChannelSingelMsgResultVo sendSingelMessage(ChannelSingelMsgRequestVo requestVo, String account, String password, String priKey) {
        ChannelSingelMsgResultVo result = new ChannelSingelMsgResultVo();
        // The result starts as a failure, so the early return reports false with its message and a
        // null taskId.
        result.setSuccess(false);
        // Password and key are only checked for presence here; neither is stored on the task.
        if (!StringUtil.isNotEmptyString(password) || !StringUtil.isNotEmptyString(priKey)) {
            result.setMessage("账号没有密码或私钥: " + account);
            return result;
        }
        ChannelTask task = new ChannelTask();
        task.setChannelProvider(CHANNEL_PROVIDER.PROVIDER_ALIPAY_PUBLIC);
        task.setAccountFlag(account);
        // record receives the task object itself, and the id is read from it afterwards, so send
        // gets whatever id recording left on the task.
        recorder.record("alipay_public", task, Collections.singletonList(requestVo.getToUserId()),
                Collections.singletonMap(CHANNEL_DATA_TYPE.DATA_TYPE_ALIPAY_PUBLIC_DATA, new Gson().toJson(requestVo)));
        // The caller waits for job.send to return. Only SUCCESS counts as success; any other
        // status is reported by its Chinese name.
        CHANNEL_TASK_SEND_STATUS status = jobService.send(task.getTaskId());
        result.setTaskId(task.getTaskId());
        result.setSuccess(status == CHANNEL_TASK_SEND_STATUS.SUCCESS);
        result.setMessage(status.getCnName());
        return result;
    }

    /**
     * 密码与私钥取自配置alipay.账号.password与alipay.账号.priKey
     */
    @Override
    public ChannelSingelMsgResultVo sendSingelMessage(ChannelSingelMsgRequestVo requestVo, String account) {
        // For account a1 this reads alipay.a1.password and alipay.a1.priKey.
        return sendSingelMessage(requestVo, account, PropertyUtil.getConstPropertiesByKey("alipay." + account + ".password"),
                PropertyUtil.getConstPropertiesByKey("alipay." + account + ".priKey"));
    }
}
