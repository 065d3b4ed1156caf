/*
 * Exercises the SMS, MMS, email and fax send services of a fresh ChannelServer. It checks what
 * each call records (provider, task type, data mode, send time, consumer), the statuses after
 * runJob or a direct send, and the lines left in the shared outbox. Several send calls return a
 * target id rather than a task id, so taskOfTarget maps one to the other. Tests share one server
 * and database and use distinct numbers and ids to keep their rows apart.
 */
package com.alsaria.channel;

import com.alsaria.channel.api.email.service.ChannelEmailService;
import com.alsaria.channel.api.email.vo.ChannelEmailBatchVo;
import com.alsaria.channel.api.email.vo.ChannelEmailVo;
import com.alsaria.channel.api.fax.service.ChannelFaxService;
import com.alsaria.channel.api.fax.vo.ChannelFaxVo;
import com.alsaria.channel.api.mms.service.ChannelMmsService;
import com.alsaria.channel.api.mms.vo.ChannelMmsVo;
import com.alsaria.channel.api.po.ChannelSendResult;
import com.alsaria.channel.api.service.*;
import com.alsaria.channel.api.sms.service.ChannelSmsGlobalConfigService;
import com.alsaria.channel.api.sms.service.ChannelSmsService;
import com.alsaria.channel.api.sms.vo.ChannelSmsBatchVo;
import com.alsaria.channel.api.sms.vo.ChannelSmsVo;
import com.alsaria.channel.common.constant.*;
import com.alsaria.channel.common.po.*;
import com.alsaria.channel.common.vo.ChannelBaseInfoVo;
import com.alsaria.channel.dao.ChannelDao;
import org.junit.BeforeClass;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.*;

import static com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS.*;
import static org.junit.Assert.*;

public class SendTest {

	static ChannelServer server;

	@BeforeClass
	public static void start() {
		ChannelDao.execute("DROP DATABASE IF EXISTS channel_test");
		server = new ChannelServer();
	}

	static ChannelTask task(String channel, Long taskId) {
		return JobTest.task(server, channel, taskId);
	}

	/**
	 * Looks the target up in the channel's target table and then loads its task, for calls that
	 * return a target id.
	 */
	static ChannelTask taskOfTarget(String channel, Long targetId) {
		ChannelTarget target = new ChannelTarget();
		target.setTargetId(targetId);
		return task(channel, server.get(ChannelTargetService.class).queryByTargetId(ChannelDao.table("target", channel), target).getTaskId());
	}

	static ChannelSmsVo sms(String mobile) {
		ChannelSmsVo vo = new ChannelSmsVo();
		vo.setMobile(mobile);
		vo.setContent("您的验证码是1234");
		return vo;
	}

	@Test
	public void smsSingleAndBatchAreDeliveredAndReported() throws Exception {
		ChannelSmsService sms = server.get(ChannelSmsService.class);
		// A single SMS is recorded ONE_TO_ONE and a batch MANY_TO_ONE, with the batch call
		// returning one of its targets.
		Long single = sms.sendSmsReturnId(sms("13800000010"), null, CHANNEL_TASK_TYPE.SYSTEM, null, null);
		ChannelSmsBatchVo batch = new ChannelSmsBatchVo();
		batch.setMobiles(Arrays.asList("13800000011", "13800000012"));
		batch.setContent("会员日");
		Long first = sms.sendSmsBatchReturnId(batch, CHANNEL_PROVIDER.PROVIDER_MONTNET, CHANNEL_TASK_TYPE.MARKETING, null, null);
		assertEquals(CHANNEL_TASK_DATA_MODE.ONE_TO_ONE, taskOfTarget("sms", single).getDataMode());
		assertEquals(CHANNEL_TASK_DATA_MODE.MANY_TO_ONE, taskOfTarget("sms", first).getDataMode());
		server.runJob();
		assertEquals(SUCCESS, taskOfTarget("sms", single).getSendStatus());
		assertEquals(SUCCESS, taskOfTarget("sms", first).getSendStatus());
		// Both tasks are SUCCESS only after runJob, and the batch's second number appears in the
		// outbox with the shared content.
		assertTrue(JobTest.outbox().contains("SMS_GATEWAY\t13800000012\t会员日"));
	}

	@Test
	public void switchesProviderAndKeepsGlobalSettings() {
		ChannelSmsService sms = server.get(ChannelSmsService.class);
		// With no provider given, a task uses the current default: ETON at first, EMAY after the
		// switch.
		assertEquals(CHANNEL_PROVIDER.PROVIDER_ETON, taskOfTarget("sms", sms.sendSmsReturnId(sms("13800000020"), null, null, null, null)).getChannelProvider());
		assertTrue(sms.switchChannelProvider(CHANNEL_PROVIDER.PROVIDER_EMAY));
		assertEquals(CHANNEL_PROVIDER.PROVIDER_EMAY, taskOfTarget("sms", sms.sendSmsReturnId(sms("13800000021"), null, null, null, null)).getChannelProvider());
		// Switching back to ETON matters because other tests, such as the overload test, expect
		// PROVIDER_ETON, and JUnit does not fix the order in which tests run.
		sms.switchChannelProvider(CHANNEL_PROVIDER.PROVIDER_ETON);
		SmsConfig config = new SmsConfig();
		config.setDefaultChannel(CHANNEL_SMS_PROVIDER.MONTNETS);
		ChannelSmsGlobalConfigService global = server.get(ChannelSmsGlobalConfigService.class);
		// The global SMS config is updated on its own path and read back with MONTNETS as the
		// default channel.
		assertTrue(global.update(config));
		assertEquals(CHANNEL_SMS_PROVIDER.MONTNETS, global.getSmsConfig().getDefaultChannel());
	}

	@Test
	public void shortOverloadsReachTheSameRecordsAsTheFullOne() throws Exception {
		ChannelSmsService sms = server.get(ChannelSmsService.class);
		// Explicit task ids 900001 and 900002 let the short and full overloads be compared field
		// by field; without runJob both stay WAIT.
		sms.sendSms(sms("13800000030"), CHANNEL_TASK_TYPE.BUSINESS, 900001L);
		sms.sendSms(sms("13800000030"), null, CHANNEL_TASK_TYPE.BUSINESS, null, null, null, null, 900002L);
		ChannelTask shortForm = task("sms", 900001L);
		ChannelTask fullForm = task("sms", 900002L);
		for (ChannelTask task : Arrays.asList(shortForm, fullForm)) {
			assertEquals(Arrays.asList(CHANNEL_PROVIDER.PROVIDER_ETON, CHANNEL_TASK_TYPE.BUSINESS, CHANNEL_TASK_DATA_MODE.ONE_TO_ONE, CHANNEL_TASK_CHANNEL.SMS, WAIT),
					Arrays.asList(task.getChannelProvider(), task.getTaskType(), task.getDataMode(), task.getTaskChannel(), task.getSendStatus()));
		}
		Map<String, Object> params = new HashMap<>();
		// date and time in params set the send time, parsed in the default time zone, and the memo
		// argument becomes the channel consumer.
		params.put("date", "2030-01-02");
		params.put("time", "08:30:00");
		sms.sendSms(sms("13800000031"), CHANNEL_TASK_TYPE.MARKETING, "memo", null, params, null, 900003L);
		ChannelTask later = task("sms", 900003L);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-01-02 08:30:00"), later.getSendTime());
		assertEquals("memo", later.getChannelConsumer());
	}

	@Test
	public void blacklistedMobileIsIntercepted() {
		ChannelBlack black = new ChannelBlack();
		black.setTarget("13800000040");
		black.setStatus(true);
		server.get(ChannelBlackService.class).insert(CHANNEL_TABLE.channel_black_sms, black);
		// A blacklisted mobile makes the direct send return BLACK_INTERCEPTION.
		Long target = server.get(ChannelSmsService.class).sendSmsReturnId(sms("13800000040"), null, null, null, null);
		assertEquals(BLACK_INTERCEPTION, server.get(ChannelJobService.class).send(taskOfTarget("sms", target).getTaskId()));
	}

	@Test
	public void emptyMobileOrAddressIsRefused() {
		ChannelBaseInfoVo info = new ChannelBaseInfoVo();
		// One allowed retry and the consumer "retry" let the task be found by consumer, and its
		// empty mobile is refused with FAILED_WAIT_RETRY.
		info.setRetryTimes(1L);
		info.setConsumer("retry");
		ChannelSmsBatchVo batch = new ChannelSmsBatchVo();
		batch.setMobiles(Collections.singletonList(""));
		batch.setContent("x");
		server.get(ChannelSmsService.class).sendSmsBatch(batch, info);
		Map<String, Object> consumer = new HashMap<>();
		consumer.put("channelConsumer", "retry");
		Long taskId = server.get(ChannelTaskService.class).paginationList(CHANNEL_TABLE.channel_task_sms, consumer).get(0).getTaskId();
		assertEquals(FAILED_WAIT_RETRY, server.get(ChannelJobService.class).send(taskId));

		ChannelEmailBatchVo email = new ChannelEmailBatchVo();
		// An empty email address is refused when the batch is submitted. The result reports FAILED
		// with "no target" yet carries a task id whose status is FAILED.
		email.setToAddresses(Collections.singletonList(""));
		email.setSubject("s");
		ChannelSendResult result = server.get(ChannelEmailService.class).sendEmailBatch(email);
		assertEquals(CHANNEL_RETURN_STATUS.FAILED, result.getReturnStatus());
		assertEquals("no target", result.getFailedMessage());
		assertEquals(FAILED, server.get(ChannelEmailService.class).queryEmailSendStatusByTaskId(result.getTaskId()).getResultStatus());
	}

	@Test
	public void sendsMmsEmailAndFax() throws Exception {
		ChannelMmsVo mms = new ChannelMmsVo();
		mms.setMobile("13900000050");
		mms.setContent("彩信内容");
		// The last argument here is read back as a target id through taskOfTarget.
		server.get(ChannelMmsService.class).sendMms(mms, CHANNEL_PROVIDER.PROVIDER_ETON_MMS, 880001L);

		ChannelEmailVo email = new ChannelEmailVo();
		email.setToAddress("to@example.com");
		email.setSubject("订单确认");
		email.setContent("正文");
		ChannelEmailService emails = server.get(ChannelEmailService.class);
		// The uuid-1 argument is stored as the task name.
		Long emailTask = emails.sendEmail(email, CHANNEL_PROVIDER.PROVIDER_ALSARIA_EMAIL, CHANNEL_TASK_TYPE.BUSINESS, null, "uuid-1");
		ChannelEmailBatchVo batch = new ChannelEmailBatchVo();
		batch.setToAddresses(Arrays.asList("a@example.com", "b@example.com"));
		batch.setSubject("周报");
		// The batch email call reports SUCCESS, and its task is already SUCCESS before runJob.
		ChannelSendResult result = emails.sendEmailBatch(batch);
		assertEquals(CHANNEL_RETURN_STATUS.SUCCESS, result.getReturnStatus());
		assertEquals(SUCCESS, emails.queryEmailSendStatusByTaskId(result.getTaskId()).getResultStatus());

		ChannelFaxVo fax = new ChannelFaxVo();
		fax.setTelephone("021-60000000");
		fax.setFaxContent("传真正文");
		fax.setSerialno("F-1");
		server.get(ChannelFaxService.class).sendFax(fax, CHANNEL_PROVIDER.PROVIDER_ALSARIA_FAX);

		server.runJob();
		assertEquals(SUCCESS, taskOfTarget("mms", 880001L).getSendStatus());
		assertEquals(SUCCESS, task("email", emailTask).getSendStatus());
		assertEquals("uuid-1", task("email", emailTask).getTaskName());
		String outbox = JobTest.outbox();
		assertTrue(outbox.contains("PROVIDER_ETON_MMS\t13900000050\t{DATA_TYPE_MMS_CONTENT=彩信内容}"));
		assertTrue(outbox.contains("PROVIDER_ALSARIA_EMAIL\tto@example.com\t"));
		// A batch email with no provider given is written with "null" as its provider.
		assertTrue(outbox.contains("null\tb@example.com\t{DATA_TYPE_EMAIL_SUBJECT=周报}"));
		assertTrue(outbox.contains("PROVIDER_ALSARIA_FAX\t021-60000000\t"));
		// The fax serial number is written as its own data entry.
		assertTrue(outbox.contains("DATA_TYPE_FAX_SERIALNO=F-1"));
	}
}
