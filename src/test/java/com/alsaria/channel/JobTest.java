/*
 * Drives the sending job end to end against a ChannelServer. Task, target and data rows are
 * inserted directly, then ChannelJobService.send runs one task or runJob runs the periodic job.
 * Results are checked in the task, target and send-log tables and in the outbox file. The static
 * server is shared by all tests here, and other test classes reuse task and outbox with their own
 * server.
 */
package com.alsaria.channel;

import com.alsaria.channel.api.service.*;
import com.alsaria.channel.common.constant.*;
import com.alsaria.channel.common.po.*;
import com.alsaria.channel.dao.ChannelDao;
import com.alsaria.channel.service.ChannelJobServiceImpl;
import com.caucho.hessian.client.HessianProxyFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;

import static com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS.*;
import static org.junit.Assert.*;

public class JobTest {

	static ChannelServer server;

	@BeforeClass
	public static void start() throws Exception {
		// Dropping channel_test first means no rows from an earlier run or test class are present
		// when the server starts.
		ChannelDao.execute("DROP DATABASE IF EXISTS channel_test");
		server = new ChannelServer();
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * The file is read whole on each call and grows across tests, so assertions search it with
	 * contains rather than comparing it. Going by those assertions, a line holds provider, target
	 * and data separated by tabs.
	 */
	static String outbox() throws Exception {
		return new String(Files.readAllBytes(Paths.get("target/outbox-test.txt")), StandardCharsets.UTF_8);
	}

	/** 记录一个任务：data为数据类型与内容交替 */
	static ChannelTask record(ChannelTaskService tasks, ChannelTargetService targets, ChannelDataService datas, String channel,
			CHANNEL_PROVIDER provider, String[] to, Object... data) {
		ChannelTask task = new ChannelTask();
		// Ids come from channel_task_seq, read through ChannelDao.count, so the task, target and
		// data rows inserted below all share this one id.
		task.setTaskId(ChannelDao.count("SELECT NEXTVAL(channel_task_seq)"));
		task.setChannelProvider(provider);
		// Sets the task up as waiting with a send time of now, the state from which the tests
		// drive it forward.
		task.setSendStatus(WAIT);
		task.setSendTime(new Date());
		// ChannelDao.table picks the table from a kind and a channel name. The first test inserts
		// with "task" and "email" and then reads the same row back through channel_task_email.
		tasks.insert(ChannelDao.table("task", channel), task);
		// An empty to array inserts no target rows, which is how the NO_TARGET case is built.
		for (String target : to) {
			ChannelTarget row = new ChannelTarget();
			row.setTaskId(task.getTaskId());
			row.setTarget(target);
			row.setSendStatus(CHANNEL_TARGET_SEND_STATUS.wait);
			targets.insert(ChannelDao.table("target", channel), row);
		}
		// data alternates type and value, so an odd length throws ArrayIndexOutOfBoundsException
		// and a wrongly typed element throws ClassCastException. No data arguments at all gives a
		// task without data rows, as the NO_DATA case needs.
		for (int i = 0; i < data.length; i += 2) {
			ChannelData row = new ChannelData();
			row.setTaskId(task.getTaskId());
			row.setDataType((CHANNEL_DATA_TYPE) data[i]);
			row.setDataValue((String) data[i + 1]);
			datas.insert(ChannelDao.table("data", channel), row);
		}
		return task;
	}

	static ChannelTask record(String channel, CHANNEL_PROVIDER provider, String[] to, Object... data) {
		// This form inserts through the in-process services instead of Hessian proxies.
		return record(server.get(ChannelTaskService.class), server.get(ChannelTargetService.class), server.get(ChannelDataService.class), channel, provider, to, data);
	}

	static ChannelTask task(String channel, Long taskId) {
		return task(server, channel, taskId);
	}

	static ChannelTask task(ChannelServer server, String channel, Long taskId) {
		ChannelTask query = new ChannelTask();
		query.setTaskId(taskId);
		// The query object carries only the task id.
		return server.get(ChannelTaskService.class).query(ChannelDao.table("task", channel), query);
	}

	@Test
	public void servedTaskIsSentByTheJobPeriod() throws Exception {
		// Talks to the server over Hessian HTTP on port 18090. Overload support makes Hessian tell
		// overloaded interface methods apart by their argument types.
		HessianProxyFactory factory = new HessianProxyFactory();
		factory.setOverloadEnabled(true);
		String url = "http://127.0.0.1:18090/";
		ChannelTaskService tasks = (ChannelTaskService) factory.create(ChannelTaskService.class, url + "ChannelTaskService");
		ChannelTask task = record(tasks, (ChannelTargetService) factory.create(ChannelTargetService.class, url + "ChannelTargetService"),
				(ChannelDataService) factory.create(ChannelDataService.class, url + "ChannelDataService"), "email",
				CHANNEL_PROVIDER.PROVIDER_ALSARIA_EMAIL, new String[]{"served@example.com"}, CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_SUBJECT, "served subject");
		// runJob sends the due email task. Afterwards the outbox holds provider, address and
		// subject, and the send log with its memo and the target row both show the outcome.
		server.runJob();
		assertEquals(SUCCESS, tasks.query(CHANNEL_TABLE.channel_task_email, task).getSendStatus());
		assertTrue(outbox().contains("PROVIDER_ALSARIA_EMAIL\tserved@example.com\t{DATA_TYPE_EMAIL_SUBJECT=served subject}"));
		List<ChannelSendLog> logs = server.get(ChannelSendLogService.class).queryByTaskId(CHANNEL_TABLE.channel_send_log_email, task.getTaskId());
		assertEquals(CHANNEL_PROVIDER_SEND_STATUS.SUCCESS, logs.get(0).getSendStatus());
		assertNotNull(logs.get(0).getMemo());
		assertEquals(CHANNEL_TARGET_SEND_STATUS.finish, server.get(ChannelTargetService.class).queryByTaskId(CHANNEL_TABLE.channel_target_email, task.getTaskId()).get(0).getSendStatus());
	}

	@Test
	public void smsWaitsForItsReport() throws Exception {
		// SMS content with an ampersand checks that the text reaches the gateway line unchanged.
		ChannelTask task = record("sms", CHANNEL_PROVIDER.PROVIDER_ETON, new String[]{"13800000000"}, CHANNEL_DATA_TYPE.DATA_TYPE_SMS_CONTENT, "验证码 1 & 2");
		// Sending an SMS directly ends in WAITREPORT with an INIT send log. Only the following
		// runJob moves the task to SUCCESS and counts one successful log.
		assertEquals(WAITREPORT, server.get(ChannelJobService.class).send(task.getTaskId()));
		assertTrue(outbox().contains("SMS_GATEWAY\t13800000000\t验证码 1 & 2"));
		assertEquals(CHANNEL_PROVIDER_SEND_STATUS.INIT, server.get(ChannelSendLogService.class).queryByTaskId(CHANNEL_TABLE.channel_send_log_sms, task.getTaskId()).get(0).getSendStatus());
		server.runJob();
		assertEquals(SUCCESS, task("sms", task.getTaskId()).getSendStatus());
		assertEquals(1L, (long) server.get(ChannelSendLogService.class).sendLogStateCount(CHANNEL_TABLE.channel_send_log_sms, task.getTaskId()).getSuccess());
	}

	@Test
	public void noTargetNoDataAndBlacklist() {
		ChannelJobService job = server.get(ChannelJobService.class);
		// Three refusals: no target rows gives NO_TARGET, no data rows gives NO_DATA, and an id
		// with no task returns null.
		assertEquals(NO_TARGET, job.send(record("fax", CHANNEL_PROVIDER.PROVIDER_ALSARIA_FAX, new String[0], CHANNEL_DATA_TYPE.DATA_TYPE_FAX_CONTENT, "x").getTaskId()));
		assertEquals(NO_DATA, job.send(record("fax", CHANNEL_PROVIDER.PROVIDER_ALSARIA_FAX, new String[]{"021"}).getTaskId()));
		assertNull(job.send(-1L));
		ChannelBlack black = new ChannelBlack();
		black.setTarget("black@example.com");
		black.setStatus(true);
		// With the only address blacklisted, the task is BLACK_INTERCEPTION and no send log is
		// written. Adding a second, unlisted address lets the task succeed with one log, for that
		// address only.
		server.get(ChannelBlackService.class).insert(CHANNEL_TABLE.channel_black_email, black);
		ChannelTask all = record("email", CHANNEL_PROVIDER.PROVIDER_ALSARIA_EMAIL, new String[]{"black@example.com"}, CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_CONTENT, "x");
		assertEquals(BLACK_INTERCEPTION, job.send(all.getTaskId()));
		assertTrue(server.get(ChannelSendLogService.class).queryByTaskId(CHANNEL_TABLE.channel_send_log_email, all.getTaskId()).isEmpty());
		ChannelTask some = record("email", CHANNEL_PROVIDER.PROVIDER_ALSARIA_EMAIL, new String[]{"black@example.com", "white@example.com"}, CHANNEL_DATA_TYPE.DATA_TYPE_EMAIL_CONTENT, "x");
		assertEquals(SUCCESS, job.send(some.getTaskId()));
		assertEquals(1, server.get(ChannelSendLogService.class).queryByTaskId(CHANNEL_TABLE.channel_send_log_email, some.getTaskId()).size());
	}

	@Test
	public void templateFieldsAreFilled() throws Exception {
		ChannelTemplate template = new ChannelTemplate();
		// Placeholders ${name} and ${order} are filled from the JSON template data, so
		// {"name":"张三","order":42} yields 尊敬的张三，订单42已确认, with the number shown without a decimal.
		template.setContent("尊敬的${name}，订单${order}已确认");
		ChannelDao.insert(CHANNEL_TABLE.channel_template, template);
		ChannelTask task = record("mms", CHANNEL_PROVIDER.PROVIDER_ETON_MMS, new String[]{"13700000000"}, CHANNEL_DATA_TYPE.DATA_TYPE_TEMPLATE_DATA, "{\"name\":\"张三\",\"order\":42}");
		task.setTemplateMode(CHANNEL_TASK_TEMPLATE_MODE.TEMPLATE_MODE_REPLACE);
		// The template id is read back from the template after its insert, and the update switches
		// the task to replace mode before it is sent.
		task.setTemplateId(template.getTemplateId());
		server.get(ChannelTaskService.class).update(CHANNEL_TABLE.channel_task_mms, task);
		assertEquals(SUCCESS, server.get(ChannelJobService.class).send(task.getTaskId()));
		assertTrue(outbox().contains("DATA_TYPE_MMS_CONTENT=尊敬的张三，订单42已确认"));
	}

	@Test
	public void refusalRetriesThenFails() {
		// Template data "{}" with no template leaves nothing to send, and the SMS sender refuses
		// it with "no mobile or content".
		ChannelTask task = record("sms", CHANNEL_PROVIDER.PROVIDER_ETON, new String[]{"13800000001"}, CHANNEL_DATA_TYPE.DATA_TYPE_TEMPLATE_DATA, "{}");
		// With one retry allowed, the first refusal gives FAILED_WAIT_RETRY and retryEverTimes 1
		// and the second gives FAILED. The second send log, at index 1, carries the message, and
		// the target ends failed.
		task.setRetryTimes(1L);
		server.get(ChannelTaskService.class).update(CHANNEL_TABLE.channel_task_sms, task);
		ChannelJobService job = server.get(ChannelJobService.class);
		assertEquals(FAILED_WAIT_RETRY, job.send(task.getTaskId()));
		assertEquals(1L, (long) task("sms", task.getTaskId()).getRetryEverTimes());
		assertEquals(FAILED, job.send(task.getTaskId()));
		List<ChannelSendLog> logs = server.get(ChannelSendLogService.class).queryByTaskId(CHANNEL_TABLE.channel_send_log_sms, task.getTaskId());
		assertEquals("no mobile or content", logs.get(1).getFailedMessage());
		assertEquals(CHANNEL_TARGET_SEND_STATUS.failed, server.get(ChannelTargetService.class).queryByTaskId(CHANNEL_TABLE.channel_target_sms, task.getTaskId()).get(0).getSendStatus());
		// A blank target " " also ends FAILED for a WeChat task.
		assertEquals(FAILED, job.send(record("wechat", CHANNEL_PROVIDER.PROVIDER_WECHAT_PUBLIC, new String[]{" "}, CHANNEL_DATA_TYPE.DATA_TYPE_WECHAT_DATA, "{}").getTaskId()));
	}
}
