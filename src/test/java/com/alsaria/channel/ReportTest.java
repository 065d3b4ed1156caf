/*
 * Sends a two-number SMS batch, syncs each sent target to a search index, and checks the report
 * built from it: total, counts per target status, time range and hourly buckets.
 */
package com.alsaria.channel;

import com.alsaria.channel.api.service.ChannelTargetESService;
import com.alsaria.channel.api.service.ChannelTargetService;
import com.alsaria.channel.api.sms.service.ChannelSmsService;
import com.alsaria.channel.api.sms.vo.ChannelSmsBatchVo;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.constant.ReportRange;
import com.alsaria.channel.common.po.ChannelTarget;
import com.alsaria.channel.dao.ChannelDao;
import org.junit.BeforeClass;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.*;

import static org.junit.Assert.*;

public class ReportTest {

	static ChannelServer server;

	@BeforeClass
	public static void start() {
		ChannelDao.execute("DROP DATABASE IF EXISTS channel_test");
		server = new ChannelServer();
	}

	@Test
	public void syncsSentTargetsAndCountsThemByStatusAndHour() {
		ChannelSmsBatchVo batch = new ChannelSmsBatchVo();
		batch.setMobiles(Arrays.asList("13600000001", "13600000002"));
		batch.setContent("报表");
		// The batch call returns the id of one target; that target's task id then leads to every
		// target of the batch.
		Long first = server.get(ChannelSmsService.class).sendSmsBatchReturnId(batch, null, null, null, null);
		server.runJob();
		ChannelTarget query = new ChannelTarget();
		query.setTargetId(first);
		ChannelTargetService targets = server.get(ChannelTargetService.class);
		ChannelTargetESService es = server.get(ChannelTargetESService.class);
		List<ChannelTarget> sent = targets.queryByTaskId(CHANNEL_TABLE.channel_target_sms, targets.queryByTargetId(CHANNEL_TABLE.channel_target_sms, query).getTaskId());
		for (ChannelTarget target : sent) {
			// Syncing an existing target returns 1, and an id with no target returns 0.
			assertEquals(1, es.sendSyncESMsg(target.getTargetId(), "channel_target_sms", "report-sms"));
		}
		assertEquals(0, es.sendSyncESMsg(-1L, "channel_target_sms", "report-sms"));
		Map<String, Object> params = new HashMap<>();
		params.put("dataType", "report-sms");
		// An interval of 3600 seconds gives range ONEH and buckets keyed by the hour of creation.
		// For example, two targets created at 10:xx fall in "yyyy-MM-dd 10:00" with count 2.
		params.put("interval", 3600);
		Map<String, Object> report = es.queryESByParams(params);
		assertEquals(2L, report.get("total"));
		assertEquals(Collections.singletonMap("finish", 2L), report.get("sendStatus"));
		assertEquals(ReportRange.ONEH, report.get("range"));
		String hour = new SimpleDateFormat("yyyy-MM-dd HH:00").format(sent.get(0).getCreateTime());
		assertEquals(Collections.singletonMap(hour, 2L), report.get("buckets"));
		// A start time one minute ahead excludes both synced targets, so the total drops to 0.
		params.put("startTime", new Date(System.currentTimeMillis() + 60000));
		assertEquals(0L, es.queryESByParams(params).get("total"));
	}
}
