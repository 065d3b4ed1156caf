/*
 * Turns one send request into rows: a task row, one target row per recipient, then data rows. Each
 * table is chosen by ChannelDao.table from a kind and the channel suffix. Callers first call
 * template, which sets the template fields on the task and adds template data to the map, and then
 * call record. That order matters because record inserts the task and reads the map. The passed
 * task object is changed in place.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelDataService;
import com.alsaria.channel.api.service.ChannelTargetService;
import com.alsaria.channel.api.service.ChannelTaskService;
import com.alsaria.channel.api.template.service.ChannelTemplateRemoteService;
import com.alsaria.channel.api.template.vo.TemplateVo;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_TARGET_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_CHANNEL;
import com.alsaria.channel.common.constant.CHANNEL_TASK_DATA_MODE;
import com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS;
import com.alsaria.channel.common.constant.CHANNEL_TASK_TEMPLATE_MODE;
import com.alsaria.channel.common.po.ChannelData;
import com.alsaria.channel.common.po.ChannelTarget;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.common.po.ChannelTemplate;
import com.alsaria.channel.dao.ChannelDao;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 把一次发送记为渠道在用表中的任务(等待发送)、目标与数据，由ChannelJobService发送
 */
public class ChannelTaskRecorder {

	private final ChannelTaskService taskService;
	private final ChannelTargetService targetService;
	private final ChannelDataService dataService;
	private final ChannelTemplateRemoteService templateService;

	public ChannelTaskRecorder(ChannelTaskService taskService, ChannelTargetService targetService, ChannelDataService dataService,
			ChannelTemplateRemoteService templateService) {
		this.taskService = taskService;
		this.targetService = targetService;
		this.dataService = dataService;
		this.templateService = templateService;
	}

	/**
	 * A short form with no fixed first target ID and no per-target data.
	 */
	public Long record(String channel, ChannelTask task, List<String> targets, Map<CHANNEL_DATA_TYPE, String> data) {
		return record(channel, task, targets, null, data, null);
	}

	/**
	 * @param channel 渠道表的后缀，如sms
	 * @param task 任务，未设的发送时间、数据模式、模板方式与渠道在此补上默认值；记录后带有任务ID
	 * @param targetId 第一个目标的ID，为null时自增
	 * @param data 全部目标共用的数据
	 * @param targetData 各目标自己的数据，与targets同序，可为null
	 * @return 第一个目标的ID，没有目标时为null
	 */
	public Long record(String channel, ChannelTask task, List<String> targets, Long targetId, Map<CHANNEL_DATA_TYPE, String> data,
			List<Map<CHANNEL_DATA_TYPE, String>> targetData) {
		// Status and creation time are overwritten whatever the caller set. A missing sendTime
		// falls back to createTime, so an unscheduled task is due at once.
		task.setSendStatus(CHANNEL_TASK_SEND_STATUS.WAIT);
		task.setCreateTime(new Date());
		task.setSendTime(task.getSendTime() == null ? task.getCreateTime() : task.getSendTime());
		if (task.getDataMode() == null) {
			// One recipient gives ONE_TO_ONE. Two or more give MANY_TO_ONE, and so does an empty
			// list, since its size 0 is not 1.
			task.setDataMode(targets.size() == 1 ? CHANNEL_TASK_DATA_MODE.ONE_TO_ONE : CHANNEL_TASK_DATA_MODE.MANY_TO_ONE);
		}
		if (task.getTemplateMode() == null) {
			task.setTemplateMode(CHANNEL_TASK_TEMPLATE_MODE.TEMPLATE_MODE_NO);
		}
		if (task.getTaskChannel() == null) {
			// For example, channel "sms" becomes the constant SMS; a suffix with no matching
			// constant makes valueOf throw.
			task.setTaskChannel(CHANNEL_TASK_CHANNEL.valueOf(channel.toUpperCase()));
		}
		// The task is inserted before its targets because each target row needs its taskId.
		// ChannelTaskServiceImpl.insert fills a null taskId from the sequence.
		taskService.insert(ChannelDao.table("task", channel), task);
		Long first = null;
		for (int i = 0; i < targets.size(); i++) {
			ChannelTarget target = new ChannelTarget();
			// Only the first target can carry the caller's ID; the rest always start with null.
			target.setTargetId(i == 0 ? targetId : null);
			target.setTaskId(task.getTaskId());
			target.setTarget(targets.get(i));
			target.setSendStatus(CHANNEL_TARGET_SEND_STATUS.wait);
			target.setCreateTime(task.getCreateTime());
			targetService.insert(ChannelDao.table("target", channel), target);
			// first keeps whatever targetId the first target holds after its insert.
			first = i == 0 ? target.getTargetId() : first;
			// targetData is indexed in step with targets, so it must have at least as many entries
			// as there are targets.
			if (targetData != null) {
				insertData(channel, task.getTaskId(), target.getTargetId(), targetData.get(i));
			}
		}
		// Shared data rows get a null targetId, which marks them as task-wide. They are written
		// even when targets is empty.
		insertData(channel, task.getTaskId(), null, data);
		return first;
	}

	private void insertData(String channel, Long taskId, Long targetId, Map<CHANNEL_DATA_TYPE, String> data) {
		for (Map.Entry<CHANNEL_DATA_TYPE, String> entry : data.entrySet()) {
			// Null values are skipped, so a null entry such as missing content produces no row.
			if (entry.getValue() != null) {
				ChannelData row = new ChannelData();
				row.setTaskId(taskId);
				row.setTargetId(targetId);
				row.setDataType(entry.getKey());
				row.setDataValue(entry.getValue());
				dataService.insert(ChannelDao.table("data", channel), row);
			}
		}
	}

	/**
	 * 有模板编码时按该模板替换发送；模板数据存为JSON
	 */
	public void template(ChannelTask task, Map<CHANNEL_DATA_TYPE, String> data, String templateCode, Object templateData) {
		if (templateCode != null) {
			TemplateVo vo = new TemplateVo();
			vo.setTemplateCode(templateCode);
			List<ChannelTemplate> templates = templateService.find(vo);
			// REPLACE mode is set even when no template matches the code; templateId is then null.
			task.setTemplateMode(CHANNEL_TASK_TEMPLATE_MODE.TEMPLATE_MODE_REPLACE);
			task.setTemplateId(templates.isEmpty() ? null : templates.get(0).getTemplateId());
		}
		if (templateData != null) {
			// Gson serializes the template data into the caller's map, which record later writes
			// as a data row.
			data.put(CHANNEL_DATA_TYPE.DATA_TYPE_TEMPLATE_DATA, new Gson().toJson(templateData));
		}
	}
}
