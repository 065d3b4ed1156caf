/*
 * Checks an EKP to-do request, records it as a task through ChannelTaskRecorder with its fields as
 * typed data, and sends it at once through ChannelJobService, turning the job status into an EKP
 * result. The single and batch calls share the private send path. A batch stops at the first item
 * that does not succeed.
 */
package com.alsaria.channel.ekp.service;

import com.alsaria.channel.api.ekp.constants.CHANNEL_EKP_CALLBACK_TYPE;
import com.alsaria.channel.api.ekp.service.ChannelEkpService;
import com.alsaria.channel.api.ekp.vo.ChannelEkpSendBatchVo;
import com.alsaria.channel.api.ekp.vo.ChannelEkpSendVo;
import com.alsaria.channel.api.service.ChannelJobService;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_EKP_SENDRESULT;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.po.ChannelEkpSendResult;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.service.ChannelTaskRecorder;
import com.alsaria.channel.util.StringUtil;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * EKP待办：记为channel_task_ekp的任务并立即发送
 */
public class ChannelEkpServiceImpl implements ChannelEkpService {

	private final ChannelTaskRecorder recorder;
	private final ChannelJobService jobService;

	public ChannelEkpServiceImpl(ChannelTaskRecorder recorder, ChannelJobService jobService) {
		this.recorder = recorder;
		this.jobService = jobService;
	}

	/**
	 * A null receiver still becomes a one-element list holding null, which send rejects with
	 * PARAMS_ERROR.
	 */
	@Override
	public ChannelEkpSendResult sendEkp(ChannelEkpSendVo vo, String key, Map<String, String> openApiUrl) {
		return send(vo, Collections.singletonList(vo.getReceiver()));
	}

	/**
	 * 每个待办一个任务，遇到第一个不成功的即返回其结果
	 */
	@Override
	public ChannelEkpSendResult sendBatchEkp(List<ChannelEkpSendBatchVo> vos, String key) {
		// For an empty list this stays null and the caller gets null. Otherwise it holds the last
		// processed item's result, and every item before a failing one has already been recorded
		// and sent.
		ChannelEkpSendResult result = null;
		for (ChannelEkpSendBatchVo vo : vos) {
			result = send(vo, vo.getReceivers());
			if (result.getSendResult() != CHANNEL_EKP_SENDRESULT.SUCCESS) {
				break;
			}
		}
		return result;
	}

	private ChannelEkpSendResult send(ChannelEkpSendVo vo, List<String> receivers) {
		ChannelEkpSendResult result = new ChannelEkpSendResult();
		// The checks run before anything is recorded, so a PARAMS_ERROR result carries no task id.
		boolean complete = receivers != null && !receivers.isEmpty() && StringUtil.isNotEmptyString(vo.getSenderAccount()) && StringUtil.isNotEmptyString(vo.getSubject());
		// The loop stops at the first empty receiver: receivers ["a", "", "b"] end at index 1 with
		// complete false.
		for (int i = 0; complete && i < receivers.size(); i++) {
			complete = StringUtil.isNotEmptyString(receivers.get(i));
		}
		if (!complete) {
			result.setSendResult(CHANNEL_EKP_SENDRESULT.PARAMS_ERROR);
			return result;
		}
		ChannelTask task = new ChannelTask();
		task.setChannelProvider(CHANNEL_PROVIDER.PROVIDER_EKP);
		Map<CHANNEL_DATA_TYPE, String> data = new EnumMap<>(CHANNEL_DATA_TYPE.class);
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EKP_SENDER, vo.getSenderAccount());
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EKP_SUBJECT, vo.getSubject());
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EKP_MODEL, vo.getAppName());
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EKP_URL, vo.getLink());
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EKP_OTHERPARAMS, vo.getOtherParams());
		// A missing callback type is stored as NONE, so this entry always has a value.
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_EKP_CALLBACK, String.valueOf(vo.getCallbackType() == null ? CHANNEL_EKP_CALLBACK_TYPE.NONE : vo.getCallbackType()));
		// The task id is read back right after record, so record is what assigns it, and the send
		// below needs it.
		recorder.record("ekp", task, receivers, data);
		result.setTaskId(task.getTaskId());
		// Any job status other than SUCCESS, including null, becomes CHANNEL_ERROR.
		result.setSendResult(jobService.send(task.getTaskId()) == CHANNEL_TASK_SEND_STATUS.SUCCESS ? CHANNEL_EKP_SENDRESULT.SUCCESS : CHANNEL_EKP_SENDRESULT.CHANNEL_ERROR);
		return result;
	}
}
