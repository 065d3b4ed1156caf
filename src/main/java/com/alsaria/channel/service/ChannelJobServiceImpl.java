/*
 * Delivers recorded channel tasks. send(taskId) finds the task in the first channel task table
 * that holds it and loads its targets and data. It skips finished and blacklisted targets, sends
 * each remaining target with a send log, then saves the task status and retry counters. SMS
 * targets end in WAITREPORT with the gateway's message id as log memo, and settleReports later
 * matches gateway reports to those memos and closes the tasks. Other channels count as done once
 * ChannelProviderClient returns.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelBlackService;
import com.alsaria.channel.api.service.ChannelDataService;
import com.alsaria.channel.api.service.ChannelJobService;
import com.alsaria.channel.api.service.ChannelSendLogService;
import com.alsaria.channel.api.service.ChannelTargetService;
import com.alsaria.channel.api.service.ChannelTaskService;
import com.alsaria.channel.api.sms.service.SmsService4XMLImplService;
import com.alsaria.channel.api.template.service.ChannelTemplateRemoteService;
import com.alsaria.channel.api.template.vo.TemplateVo;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.constant.CHANNEL_TARGET_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.constant.Constant;
import com.alsaria.channel.common.po.ChannelBlack;
import com.alsaria.channel.common.po.ChannelData;
import com.alsaria.channel.common.po.ChannelSendLog;
import com.alsaria.channel.common.po.ChannelTarget;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.common.po.ChannelTemplate;
import com.alsaria.channel.common.po.StateFailSuccess;
import com.alsaria.channel.dao.ChannelDao;
import com.alsaria.channel.util.PropertyUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发送渠道任务：短信经网关(SmsService4XMLImplService)提交并等待状态报告，其他渠道经ChannelProviderClient
 */
public class ChannelJobServiceImpl implements ChannelJobService {

	private final ChannelTaskService taskService;
	private final ChannelTargetService targetService;
	private final ChannelDataService dataService;
	private final ChannelSendLogService sendLogService;
	private final ChannelBlackService blackService;
	private final ChannelTemplateRemoteService templateService;
	private final SmsService4XMLImplService smsGateway;
	private final ChannelProviderClient provider;

	public ChannelJobServiceImpl(ChannelTaskService taskService, ChannelTargetService targetService, ChannelDataService dataService,
			ChannelSendLogService sendLogService, ChannelBlackService blackService, ChannelTemplateRemoteService templateService,
			SmsService4XMLImplService smsGateway, ChannelProviderClient provider) {
		this.taskService = taskService;
		this.targetService = targetService;
		this.dataService = dataService;
		this.sendLogService = sendLogService;
		this.blackService = blackService;
		this.templateService = templateService;
		this.smsGateway = smsGateway;
		this.provider = provider;
	}

	/**
	 * 在各渠道的在用任务表中找到任务并发送，已完成的目标不再发送；没有该任务时为null。
	 * 逐个发送，立即发送的调用与定时任务不会重复发送同一目标
	 */
	@Override
	public synchronized CHANNEL_TASK_SEND_STATUS send(Long taskId) {
		ChannelTask query = new ChannelTask();
		query.setTaskId(taskId);
		// Channels are probed in ChannelDao.channels() order and the first table holding the id
		// wins. An id found nowhere gives null.
		for (String channel : ChannelDao.channels()) {
			ChannelTask task = taskService.query(ChannelDao.table("task", channel), query);
			if (task != null) {
				return send(task, channel);
			}
		}
		return null;
	}

	private CHANNEL_TASK_SEND_STATUS send(ChannelTask task, String channel) {
		CHANNEL_TABLE targetTable = ChannelDao.table("target", channel);
		List<ChannelTarget> targets = targetService.queryByTaskId(targetTable, task.getTaskId());
		List<ChannelData> data = dataService.queryByTaskId(ChannelDao.table("data", channel), task.getTaskId());
		// Without targets or without data, the task gets NO_TARGET or NO_DATA and is saved with no
		// send attempt and no retry change.
		CHANNEL_TASK_SEND_STATUS status = targets.isEmpty() ? CHANNEL_TASK_SEND_STATUS.NO_TARGET : data.isEmpty() ? CHANNEL_TASK_SEND_STATUS.NO_DATA : null;
		if (status == null) {
			boolean sms = "sms".equals(channel);
			int blocked = 0;
			int failed = 0;
			for (ChannelTarget target : targets) {
				// Finished targets are skipped, so a retry resends only targets that did not get
				// through, and skipped ones count toward neither blocked nor failed.
				if (target.getSendStatus() == CHANNEL_TARGET_SEND_STATUS.finish) {
					continue;
				}
				// Set first so that a blacklisted target, which gets no send and no log, is stored
				// as failed. A successful send below flips it to finish.
				target.setSendStatus(CHANNEL_TARGET_SEND_STATUS.failed);
				if (isBlack(channel, target.getTarget())) {
					blocked++;
				} else {
					ChannelSendLog log = new ChannelSendLog();
					log.setTaskId(task.getTaskId());
					log.setTargetId(target.getTargetId());
					log.setTarget(target.getTarget());
					log.setChannelProvider(task.getChannelProvider());
					log.setCreateTime(new Date());
					try {
						Map<String, String> values = values(task, channel, data, target);
						// For SMS the memo is the gateway's message id that settleReports matches
						// later. For other channels it is whatever provider.send returns.
						log.setMemo(sms ? submit(task, target, values) : provider.send(task.getChannelProvider(), target.getTarget(), values));
						// SMS logs start as INIT until a status report arrives, while other
						// channels count as delivered once the call returns.
						log.setSendStatus(sms ? CHANNEL_PROVIDER_SEND_STATUS.INIT : CHANNEL_PROVIDER_SEND_STATUS.SUCCESS);
						target.setSendStatus(CHANNEL_TARGET_SEND_STATUS.finish);
					} catch (Exception e) {
						// Any exception, whether from building values, the gateway or the
						// provider, fails only this log with its message, and the loop moves on to
						// the next target.
						log.setSendStatus(CHANNEL_PROVIDER_SEND_STATUS.FAILED);
						log.setFailedMessage(e.getMessage());
						failed++;
					}
					sendLogService.insert(ChannelDao.table("send_log", channel), log);
				}
				// Status is written for every pending target, blacklisted ones included.
				targetService.updateSendStatus(targetTable, target);
			}
			// blocked is compared with all targets, finished ones included. With one finished and
			// two blocked targets and no failures, the task goes to SUCCESS or WAITREPORT, not
			// BLACK_INTERCEPTION.
			if (blocked == targets.size()) {
				status = CHANNEL_TASK_SEND_STATUS.BLACK_INTERCEPTION;
			} else if (failed > 0) {
				// Null retry fields count as 0. With retryTimes 2: tried 0 gives FAILED_WAIT_RETRY
				// and stores 1, tried 1 gives FAILED_WAIT_RETRY and stores 2, and tried 2 gives
				// FAILED and keeps 2.
				long tried = task.getRetryEverTimes() == null ? 0 : task.getRetryEverTimes();
				status = tried < (task.getRetryTimes() == null ? 0 : task.getRetryTimes()) ? CHANNEL_TASK_SEND_STATUS.FAILED_WAIT_RETRY : CHANNEL_TASK_SEND_STATUS.FAILED;
				task.setRetryEverTimes(status == CHANNEL_TASK_SEND_STATUS.FAILED_WAIT_RETRY ? tried + 1 : tried);
				task.setRetryLastTime(new Date());
			} else {
				// An SMS task is not final until settleReports has a report for each of its logs.
				status = sms ? CHANNEL_TASK_SEND_STATUS.WAITREPORT : CHANNEL_TASK_SEND_STATUS.SUCCESS;
			}
			task.setSendedProvider(String.valueOf(task.getChannelProvider()));
		}
		task.setSendStatus(status);
		// The task row is rewritten with the status, sendedProvider and any retry fields changed
		// above.
		taskService.update(ChannelDao.table("task", channel), task);
		return status;
	}

	/**
	 * The blacklist table is found by enum name channel_black_<channel>, and a channel with no
	 * such constant never blocks. Only entries with status true count.
	 */
	private boolean isBlack(String channel, String target) {
		for (CHANNEL_TABLE table : CHANNEL_TABLE.values()) {
			if (table.name().equals("channel_black_" + channel)) {
				ChannelBlack black = new ChannelBlack();
				black.setTarget(target);
				black.setStatus(true);
				return !blackService.queryByTarget(table, black).isEmpty();
			}
		}
		return false;
	}

	/**
	 * 目标的数据(自己的与任务共用的)；替换模板时内容取自channel_template，${name}由模板数据填入
	 */
	private Map<String, String> values(ChannelTask task, String channel, List<ChannelData> data, ChannelTarget target) {
		// Rows come ordered by dataId and are keyed by data type name. If a shared row and a
		// target-specific row have the same type, the higher dataId wins. Rows of other targets
		// are left out.
		Map<String, String> values = new HashMap<>();
		for (ChannelData row : data) {
			if (row.getTargetId() == null || row.getTargetId().equals(target.getTargetId())) {
				values.put(row.getDataType().name(), row.getDataValue());
			}
		}
		if (task.getTemplateMode() == CHANNEL_TASK_TEMPLATE_MODE.TEMPLATE_MODE_REPLACE) {
			TemplateVo vo = new TemplateVo();
			vo.setTemplateId(task.getTemplateId());
			List<ChannelTemplate> templates = templateService.find(vo);
			// Only the first template found is used. If none is found, the content entry below is
			// set to null.
			String content = templates.isEmpty() ? null : templates.get(0).getContent();
			String templateData = values.get(CHANNEL_DATA_TYPE.DATA_TYPE_TEMPLATE_DATA.name());
			if (content != null && templateData != null) {
				// Each field of the template data JSON object replaces every ${key} occurrence.
				// Primitives go in as plain text, while objects and arrays go in as JSON. "Code
				// ${code}" with {"code":"1234"} becomes "Code 1234", and placeholders with no
				// field stay as they are.
				for (Map.Entry<String, JsonElement> field : JsonParser.parseString(templateData).getAsJsonObject().entrySet()) {
					JsonElement value = field.getValue();
					content = content.replace("${" + field.getKey() + "}", value.isJsonPrimitive() ? value.getAsString() : value.toString());
				}
			}
			// The key is built from the channel, so channel sms writes DATA_TYPE_SMS_CONTENT, the
			// key submit reads.
			values.put("DATA_TYPE_" + channel.toUpperCase() + "_CONTENT", content);
		}
		return values;
	}

	private String submit(ChannelTask task, ChannelTarget target, Map<String, String> values) throws Exception {
		// Each inserted value is escaped so the request stays well-formed XML, and a null value
		// becomes empty.
		String request = "<sms><account>" + xml(account(task)) + "</account><mobile>" + xml(target.getTarget()) + "</mobile><content>"
				+ xml(values.get(CHANNEL_DATA_TYPE.DATA_TYPE_SMS_CONTENT.name())) + "</content></sms>";
		// Splitting with limit 2 keeps any separator inside the second part, and the first part is
		// the gateway's code.
		String[] answer = smsGateway.getSmsService4XMLImplPort().submit(request).split(Constant.ETON_SLASH_SEPARATOR, 2);
		if (!Constant.ETON_RECEIVE_CODE.equals(answer[0])) {
			// A code other than the receive code raises an exception carrying the gateway's text,
			// which send stores as the log's failure message.
			throw new IllegalStateException(answer.length > 1 ? answer[1] : answer[0]);
		}
		return answer[1];
	}

	private static String account(ChannelTask task) {
		// A task's own account flag overrides the configured sms.account. settleReports groups
		// tasks by the same choice when fetching reports.
		return task.getAccountFlag() != null ? task.getAccountFlag() : PropertyUtil.getConstPropertiesByKey("sms.account");
	}

	private static String xml(String text) {
		// & is replaced first so the entities added for < and > are not escaped again: "a<b&c"
		// becomes "a&lt;b&amp;c".
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 取等待状态报告的短信任务的账号的状态报告(msgId/mobile/status)，更新日志与目标；任务的日志都有报告后，有送达的任务成功，否则失败
	 */
	public void settleReports() throws Exception {
		CHANNEL_TABLE logTable = CHANNEL_TABLE.channel_send_log_sms;
		List<ChannelTask> waiting = taskService.queryWaitReportTasks(CHANNEL_TABLE.channel_task_sms, new HashMap<>());
		// LinkedHashSet fetches each account's report once, even when many waiting tasks share it.
		Set<String> accounts = new LinkedHashSet<>();
		for (ChannelTask task : waiting) {
			accounts.add(account(task));
		}
		for (String account : accounts) {
			for (String line : smsGateway.getSmsService4XMLImplPort().report(account).split("\n")) {
				// Each line splits into message id, mobile and status. Lines with fewer than three
				// fields, or whose id matches no log memo, are skipped.
				String[] report = line.split(Constant.ETON_SLASH_SEPARATOR);
				ChannelSendLog log = report.length < 3 ? null : sendLogService.queryByMemo(logTable, report[0]);
				if (log != null) {
					boolean delivered = Constant.ETON_SUCCESS_CODE.equals(report[2]);
					log.setSendStatus(delivered ? CHANNEL_PROVIDER_SEND_STATUS.SUCCESS : CHANNEL_PROVIDER_SEND_STATUS.FAILED);
					log.setFailedMessage(delivered ? null : report[2]);
					sendLogService.update(logTable, log);
					ChannelTarget target = new ChannelTarget();
					target.setTargetId(log.getTargetId());
					target.setSendStatus(delivered ? CHANNEL_TARGET_SEND_STATUS.finish : CHANNEL_TARGET_SEND_STATUS.failed);
					// The target's status is updated by id alone, from the outcome in this report
					// line.
					targetService.updateSendStatus(CHANNEL_TABLE.channel_target_sms, target);
				}
			}
		}
		for (ChannelTask task : waiting) {
			StateFailSuccess count = sendLogService.sendLogStateCount(logTable, task.getTaskId());
			// A task closes only when none of its logs is still INIT, and otherwise stays
			// WAITREPORT for a later run. Three logs with one delivered and two failed give
			// SUCCESS, and all failed gives FAILED.
			if (count.getInit() == 0) {
				task.setSendStatus(count.getSuccess() > 0 ? CHANNEL_TASK_SEND_STATUS.SUCCESS : CHANNEL_TASK_SEND_STATUS.FAILED);
				taskService.update(CHANNEL_TABLE.channel_task_sms, task);
			}
		}
	}
}
