/*
 * Every sendSms and sendSmsBatch overload ends in the private send, reached through
 * sendSmsReturnId, sendSmsBatchReturnId or the full sendSms, with absent arguments passed as null.
 * send builds a ChannelTask from a ChannelBaseInfoVo, parses any scheduled time and puts the
 * content into a data map. It then lets the recorder apply a template and record the task under
 * the channel "sms". Nothing is delivered here; the task is only stored as waiting. A null taskId
 * leaves ID assignment to the task service.
 */
package com.alsaria.channel.sms.service;

import com.alsaria.channel.api.sms.service.ChannelSmsService;
import com.alsaria.channel.api.sms.vo.ChannelSmsBatchVo;
import com.alsaria.channel.api.sms.vo.ChannelSmsVo;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.constant.CHANNEL_TASK_DATA_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TYPE;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.common.vo.ChannelBaseInfoVo;
import com.alsaria.channel.service.ChannelTaskRecorder;
import com.alsaria.channel.util.PropertyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 短信：记为channel_task_sms的任务，未指定数据模式时一个手机号为ONE_TO_ONE，多个为MANY_TO_ONE；未指定通道时用switchChannelProvider最后切换的通道(初始取配置sms.provider)
 */
public class ChannelSmsServiceImpl implements ChannelSmsService {

	private final ChannelTaskRecorder recorder;

	/**
	 * The provider is read from config once, at construction, and a value that is not a constant
	 * name makes valueOf throw. volatile makes a switch by one thread visible to sends on others.
	 */
	private volatile CHANNEL_PROVIDER channelProvider = CHANNEL_PROVIDER.valueOf(PropertyUtil.getConstPropertiesByKey("sms.provider"));

	public ChannelSmsServiceImpl(ChannelTaskRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, Long taskId) {
		// These short overloads discard the first target ID that the ReturnId forms give back.
		sendSmsReturnId(sendVo, null, null, null, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_TASK_TYPE taskType, Long taskId) {
		sendSmsReturnId(sendVo, null, taskType, null, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, Long taskId) {
		sendSmsReturnId(sendVo, channelProvider, null, null, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, Long taskId) {
		sendSmsReturnId(sendVo, channelProvider, taskType, null, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, String memo, Long taskId) {
		sendSms(sendVo, channelProvider, taskType, memo, null, null, null, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, String memo, Map<String, Object> params, CHANNEL_TASK_DATA_MODE dataMode, Long taskId) {
		// This overload's argument order differs from the full form's: params and dataMode are
		// swapped to fit it.
		sendSms(sendVo, channelProvider, taskType, memo, dataMode, params, null, taskId);
	}

	/**
	 * postAt(yyyy-MM-dd HH:mm:ss)为发送时间，未给时取params中的date与time，都没有时立即发送
	 */
	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, String memo, CHANNEL_TASK_DATA_MODE dataMode, Map<String, Object> params, String postAt, Long taskId) {
		// Both date and time must be present; either one alone is ignored. They are joined with a
		// space, so together they must match yyyy-MM-dd HH:mm:ss, for example a date part and
		// "08:30:00".
		if (postAt == null && params != null && params.get("date") != null && params.get("time") != null) {
			postAt = params.get("date") + " " + params.get("time");
		}
		// The single mobile is wrapped in a one-element list, which defaults the data mode to
		// ONE_TO_ONE.
		send(Collections.singletonList(sendVo.getMobile()), sendVo.getContent(), info(channelProvider, taskType, dataMode), memo, postAt, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId) {
		sendSms(sendVo, channelProvider, taskType, memo, dataMode, null, null, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId) {
		sendSms(sendVo, null, taskType, memo, dataMode, null, null, taskId);
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, CHANNEL_TASK_TYPE taskType, String memo, CHANNEL_TASK_DATA_MODE dataMode, Map<String, Object> params, String postAt, Long taskId) {
		sendSms(sendVo, null, taskType, memo, dataMode, params, postAt, taskId);
	}

	@Override
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_TASK_DATA_MODE dataMode, Long taskId) {
		sendSmsBatchReturnId(sendBatchVo, null, null, dataMode, taskId);
	}

	@Override
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId) {
		sendSmsBatch(sendBatchVo, null, taskType, dataMode, memo, taskId);
	}

	@Override
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId) {
		sendSmsBatchReturnId(sendBatchVo, null, taskType, dataMode, taskId);
	}

	@Override
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_DATA_MODE dataMode, Long taskId) {
		sendSmsBatchReturnId(sendBatchVo, channelProvider, null, dataMode, taskId);
	}

	@Override
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId) {
		sendSmsBatchReturnId(sendBatchVo, channelProvider, taskType, dataMode, taskId);
	}

	@Override
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, String memo, Long taskId) {
		// The batch path has no postAt, so batches are always due at once.
		send(sendBatchVo.getMobiles(), sendBatchVo.getContent(), info(channelProvider, taskType, dataMode), memo, null, taskId);
	}

	@Override
	public Long sendSmsReturnId(ChannelSmsVo sendVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId) {
		// With no memo and no consumer in the built info, channelConsumer ends up null on this
		// path.
		return send(Collections.singletonList(sendVo.getMobile()), sendVo.getContent(), info(channelProvider, taskType, dataMode), null, null, taskId);
	}

	@Override
	public Long sendSmsBatchReturnId(ChannelSmsBatchVo sendBatchVo, CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode, Long taskId) {
		return send(sendBatchVo.getMobiles(), sendBatchVo.getContent(), info(channelProvider, taskType, dataMode), null, null, taskId);
	}

	@Override
	public boolean switchChannelProvider(CHANNEL_PROVIDER channelProvider) {
		// Only tasks recorded after the switch, and without an explicit provider, use the new
		// value.
		this.channelProvider = channelProvider;
		return true;
	}

	@Override
	public void sendSms(ChannelSmsVo sendVo, ChannelBaseInfoVo baseInfoVo) {
		// All task settings, including consumer, retry times, account flag and template, come from
		// baseInfoVo. There is no memo or schedule, and taskId is null.
		send(Collections.singletonList(sendVo.getMobile()), sendVo.getContent(), baseInfoVo, null, null, null);
	}

	@Override
	public void sendSmsBatch(ChannelSmsBatchVo sendBatchVo, ChannelBaseInfoVo baseInfoVo) {
		send(sendBatchVo.getMobiles(), sendBatchVo.getContent(), baseInfoVo, null, null, null);
	}

	/**
	 * Only provider, task type and data mode are set from the arguments.
	 */
	private static ChannelBaseInfoVo info(CHANNEL_PROVIDER channelProvider, CHANNEL_TASK_TYPE taskType, CHANNEL_TASK_DATA_MODE dataMode) {
		ChannelBaseInfoVo info = new ChannelBaseInfoVo();
		info.setProvider(channelProvider);
		info.setTaskType(taskType);
		info.setDataMode(dataMode);
		return info;
	}

	/**
	 * memo在没有消费渠道时记为任务的消费渠道；返回第一个目标的ID
	 */
	private Long send(List<String> mobiles, String content, ChannelBaseInfoVo info, String memo, String postAt, Long taskId) {
		ChannelTask task = new ChannelTask();
		task.setTaskId(taskId);
		// A null provider falls back to the switched-in default as it stands at the moment of the
		// call.
		task.setChannelProvider(info.getProvider() != null ? info.getProvider() : channelProvider);
		task.setTaskType(info.getTaskType());
		task.setDataMode(info.getDataMode());
		// A consumer on info takes precedence over memo.
		task.setChannelConsumer(info.getConsumer() != null ? info.getConsumer() : memo);
		task.setRetryTimes(info.getRetryTimes());
		task.setAccountFlag(info.getAccountFlag() == null ? null : info.getAccountFlag().name());
		try {
			// A null postAt leaves sendTime null, which the recorder replaces with the creation
			// time. Text that does not parse becomes an IllegalArgumentException that quotes it.
			task.setSendTime(postAt == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postAt));
		} catch (ParseException e) {
			throw new IllegalArgumentException("postAt: " + postAt, e);
		}
		Map<CHANNEL_DATA_TYPE, String> data = new EnumMap<>(CHANNEL_DATA_TYPE.class);
		// Content is put even when it is null, and the recorder then skips it.
		data.put(CHANNEL_DATA_TYPE.DATA_TYPE_SMS_CONTENT, content);
		// template runs before record so that the template mode, template ID and template data are
		// in place when the rows are inserted.
		recorder.template(task, data, info.getTemplateCode(), info.getTemplateData());
		// Returns the first target's ID, which is null when mobiles is empty.
		return recorder.record("sms", task, mobiles, data);
	}
}
