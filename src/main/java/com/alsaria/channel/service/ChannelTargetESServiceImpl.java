/*
 * Bridges target rows and the search index. sendSyncESMsg copies one target into a document whose
 * ID is built from the table and target ID. queryESByParams reads documents back for a
 * creation-time window and tallies them by send status and, when an interval is given, by time
 * bucket. The document fields written here (sendStatus as a string, createTime as a Date) are
 * exactly the ones the query reads, so both sides must change together.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.service.ChannelTargetESService;
import com.alsaria.channel.api.service.ChannelTargetService;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.constant.ReportRange;
import com.alsaria.channel.common.po.ChannelTarget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * 把任务目标写入检索索引，并按发送状态与时间段统计
 */
public class ChannelTargetESServiceImpl implements ChannelTargetESService {

	private final ChannelTargetService targetService;
	private final ChannelSearchIndex index;

	public ChannelTargetESServiceImpl(ChannelTargetService targetService, ChannelSearchIndex index) {
		this.targetService = targetService;
		this.index = index;
	}

	/**
	 * 参数：dataType，目标创建时间区间startTime至endTime，interval为统计间隔秒数(ReportRange的count)；
	 * 返回total总数，sendStatus各发送状态的数量，range统计间隔，buckets各时间段(段的起始时间)的数量
	 */
	@Override
	public Map<String, Object> queryESByParams(Map<String, Object> params) {
		// Without an interval, range stays null and no buckets are built. The value goes through
		// its string form, so both an Integer and a numeric String are accepted.
		ReportRange range = params.get("interval") == null ? null : ReportRange.getReportRangeByCount(Integer.valueOf(String.valueOf(params.get("interval"))));
		List<Map<String, Object>> documents = index.search(String.valueOf(params.get("dataType")), "createTime", (Date) params.get("startTime"), (Date) params.get("endTime"));
		// TreeMap keeps keys sorted, and for "yyyy-MM-dd HH:mm" bucket keys, text order equals
		// time order.
		Map<String, Long> statuses = new TreeMap<>();
		Map<String, Long> buckets = new TreeMap<>();
		// A new formatter is made on every call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (Map<String, Object> document : documents) {
			statuses.merge(String.valueOf(document.get("sendStatus")), 1L, Long::sum);
			if (range != null) {
				// createTime must be a Date in every document, or this cast throws.
				long time = ((Date) document.get("createTime")).getTime();
				long size = range.getCount() * 1000L;
				long offset = TimeZone.getDefault().getOffset(time);
				// The local zone offset is added before flooring and subtracted after, so buckets
				// line up with local clock multiples of the interval. For example, with a 3600 s
				// interval in UTC+8, a document at 10:47 local time lands in the key "…10:00".
				// floorDiv also rounds times before 1970 downward.
				buckets.merge(format.format(new Date(Math.floorDiv(time + offset, size) * size - offset)), 1L, Long::sum);
			}
		}
		Map<String, Object> result = new HashMap<>();
		result.put("total", (long) documents.size());
		result.put("sendStatus", statuses);
		// range is null when no interval was given, and buckets is then empty.
		result.put("range", range);
		result.put("buckets", buckets);
		return result;
	}

	/**
	 * 读取目标表objectName中ID为objectId的目标，写入索引的dataType下；返回写入的文档数
	 */
	@Override
	public int sendSyncESMsg(Long objectId, String objectName, String dataType) {
		ChannelTarget query = new ChannelTarget();
		query.setTargetId(objectId);
		// CHANNEL_TABLE.valueOf throws IllegalArgumentException when objectName is not a constant
		// name.
		ChannelTarget target = targetService.queryByTargetId(CHANNEL_TABLE.valueOf(objectName), query);
		if (target == null) {
			return 0;
		}
		Map<String, Object> document = new HashMap<>();
		document.put("targetId", target.getTargetId());
		document.put("taskId", target.getTaskId());
		document.put("target", target.getTarget());
		// String.valueOf turns a null status into "null" and matches the string keys that
		// queryESByParams counts by.
		document.put("sendStatus", String.valueOf(target.getSendStatus()));
		document.put("createTime", target.getCreateTime());
		// The ID objectName/objectId is stable, so syncing the same target again overwrites its
		// document instead of adding another.
		index.index(dataType, objectName + "/" + objectId, document);
		return 1;
	}
}
