/*
 * Turns email requests into recorded email tasks. Every public variant funnels into email(), which
 * builds a ChannelTask from a ChannelEmailBaseInfoVo and the message fields and hands both to
 * ChannelTaskRecorder with the recipient list. Only sendEmailBatch(ChannelEmailBatchVo) also sends
 * the task at once through ChannelJobService and reports the outcome, reading failure text back
 * through queryEmailSendStatusByTaskId. The provider/taskType overloads build their base info with
 * info(), while the baseInfoVo overloads take it as given.
 */
package com.alsaria.channel.email.service;

import com.alsaria.channel.api.email.service.ChannelEmailService;
import com.alsaria.channel.api.email.vo.ChannelEmailBatchVo;
import com.alsaria.channel.api.email.vo.ChannelEmailVo;
import com.alsaria.channel.api.po.ChannelQueryResult;
import com.alsaria.channel.api.po.ChannelSendResult;
import com.alsaria.channel.api.service.ChannelJobService;
import com.alsaria.channel.api.service.ChannelSendLogService;
import com.alsaria.channel.api.service.ChannelTaskService;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_RETURN_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.po.ChannelSendLog;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.common.vo.ChannelEmailBaseInfoVo;
import com.alsaria.channel.service.ChannelTaskRecorder;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 邮件：记为channel_task_email的任务，uuid在没有任务名称时记为任务名称
 */
public class ChannelEmailServiceImpl implements ChannelEmailService {

    private final ChannelTaskRecorder recorder;
    private final ChannelJobService jobService;
    private final ChannelTaskService taskService;
    private final ChannelSendLogService sendLogService;

    public ChannelEmailServiceImpl(ChannelTaskRecorder recorder, ChannelJobService jobService, ChannelTaskService taskService, ChannelSendLogService sendLogService) {
        this.recorder = recorder;
        this.jobService = jobService;
        this.taskService = taskService;
        this.sendLogService = sendLogService;
    }

    /**
     * Delegates with a null uuid, so the task name stays null, and the returned task id is
     * dropped.
     */
    @Override
    public void sendEmail(ChannelEmailVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey) {
        sendEmail(emailVo, provider, taskType, priKey, null);
    }

    /**
     * The single address is wrapped in a one-element list, and priKey is not passed on.
     */
    @Override
    public Long sendEmail(ChannelEmailVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey, String uuid) {
        return email(Collections.singletonList(emailVo.getToAddress()), emailVo, info(provider, taskType, null), uuid);
    }

    /**
     * Both shorter batch overloads delegate to the six-argument one, filling uuid and mode with
     * null where they are not given.
     */
    @Override
    public void sendEmailBatch(ChannelEmailBatchVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey) {
        sendEmailBatch(emailVo, provider, taskType, priKey, null, null);
    }

    @Override
    public void sendEmailBatch(ChannelEmailBatchVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey, String uuid) {
        sendEmailBatch(emailVo, provider, taskType, priKey, uuid, null);
    }

    @Override
    public void sendEmailBatch(ChannelEmailBatchVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String priKey, String uuid, CHANNEL_TASK_TEMPLATE_MODE mode) {
        email(emailVo.getToAddresses(), emailVo, info(provider, taskType, mode), uuid);
    }

    /**
     * Forwards to the five-argument sendEmail with priKey null, and key is not forwarded.
     */
    @Override
    public Long sendEmail(String key, ChannelEmailVo emailVo, CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, String uuid) {
        return sendEmail(emailVo, provider, taskType, null, uuid);
    }

    /**
     * 任务的发送状态与最后一条失败日志的信息
     */
    @Override
    public ChannelQueryResult queryEmailSendStatusByTaskId(Long requestId) {
        // The task is looked up by id in channel_task_email only.
        ChannelTask query = new ChannelTask();
        query.setTaskId(requestId);
        ChannelTask task = taskService.query(CHANNEL_TABLE.channel_task_email, query);
        ChannelQueryResult result = new ChannelQueryResult();
        result.setTaskId(requestId);
        // A task that is not found gives a null status rather than an error.
        result.setResultStatus(task == null ? null : task.getSendStatus());
        // Walks every log of the task in the order queryByTaskId returns them and keeps the last
        // non-null failed message. Logs with messages ["x", null, "y"] give "y", and with no logs
        // it stays null.
        for (ChannelSendLog log : sendLogService.queryByTaskId(CHANNEL_TABLE.channel_send_log_email, requestId)) {
            result.setFailedMessage(log.getFailedMessage() != null ? log.getFailedMessage() : result.getFailedMessage());
        }
        return result;
    }

    /**
     * 立即发送
     */
    @Override
    public ChannelSendResult sendEmailBatch(ChannelEmailBatchVo emailVo) {
        // An empty ChannelEmailBaseInfoVo leaves provider, task type, task name and template mode
        // null on the recorded task.
        Long taskId = email(emailVo.getToAddresses(), emailVo, new ChannelEmailBaseInfoVo(), null);
        // Sends synchronously right after recording, so the result reflects this attempt.
        CHANNEL_TASK_SEND_STATUS status = jobService.send(taskId);
        ChannelSendResult result = new ChannelSendResult();
        result.setTaskId(taskId);
        result.setReturnStatus(status == CHANNEL_TASK_SEND_STATUS.SUCCESS ? CHANNEL_RETURN_STATUS.SUCCESS : CHANNEL_RETURN_STATUS.FAILED);
        if (status != CHANNEL_TASK_SEND_STATUS.SUCCESS) {
            String message = queryEmailSendStatusByTaskId(taskId).getFailedMessage();
            // Falls back to status.getCnName() when no send log carries a failure message.
            result.setFailedMessage(message != null ? message : status.getCnName());
        }
        return result;
    }

    @Override
    public Long sendEmail(ChannelEmailVo emailVo, ChannelEmailBaseInfoVo baseInfoVo) {
        return email(Collections.singletonList(emailVo.getToAddress()), emailVo, baseInfoVo, null);
    }

    @Override
    public void sendEmailBatch(ChannelEmailBatchVo emailVo, ChannelEmailBaseInfoVo baseInfoVo) {
        email(emailVo.getToAddresses(), emailVo, baseInfoVo, null);
    }

    /**
     * Only provider, task type and template mode are set. Task name and account flag stay null, so
     * email() names the task from uuid.
     */
    private static ChannelEmailBaseInfoVo info(CHANNEL_PROVIDER provider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_TEMPLATE_MODE mode) {
        ChannelEmailBaseInfoVo info = new ChannelEmailBaseInfoVo();
        info.setProvider(provider);
        info.setTaskType(taskType);
        info.setTemplate_mode(mode);
        return info;
    }

    /**
     * @return 任务ID
     */
    private Long email(List<String> to, ChannelEmailVo emailVo, ChannelEmailBaseInfoVo info, String uuid) {
        ChannelTask task = new ChannelTask();
        task.setChannelProvider(info.getProvider());
        task.setTaskType(info.getTaskType());
        task.setTaskName(info.getTaskName() != null ? info.getTaskName() : uuid);
        task.setTemplateMode(info.getTemplate_mode());
        // The account flag is stored by its enum name, or null when absent.
        task.setAccountFlag(info.getAccountFlag() == null ? null : info.getAccountFlag().name());
        // EnumMap keeps entries in CHANNEL_DATA_TYPE order, and null values such as a missing cc
        // address or attachment are put too.
        Map<CHANNEL_DATA_TYPE, String> data = new EnumMap<>(CHANNEL_DATA_TYPE.class);
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_FROM_ADDRESS, emailVo.getFromAddress());
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_FROM_NAME, emailVo.getFromName());
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_SUBJECT, emailVo.getSubject());
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_CONTENT, emailVo.getContent());
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_CC_ADDRESS, emailVo.getCcAddress());
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_ATTACHMENT, emailVo.getAttachment());
        // record gets the whole recipient list with the shared data. The id is read from task
        // afterwards, so record must assign it.
        recorder.record("email", task, to, data);
        return task.getTaskId();
    }
}
