package com.alsaria.channel;

import com.alsaria.channel.api.alipay.service.ChannelOpenMessageService;
import com.alsaria.channel.api.alipay.vo.ChannelSingelMsgRequestVo;
import com.alsaria.channel.api.alipay.vo.ChannelSingelMsgResultVo;
import com.alsaria.channel.api.ekp.constants.CHANNEL_EKP_FINANCE_TYPE;
import com.alsaria.channel.api.ekp.service.ChannelEkpService;
import com.alsaria.channel.api.ekp.vo.ChannelEkpFinanceSendVo;
import com.alsaria.channel.api.ekp.vo.ChannelEkpSendBatchVo;
import com.alsaria.channel.api.ekp.vo.ChannelEkpSendVo;
import com.alsaria.channel.api.service.ChannelTaskService;
import com.alsaria.channel.api.wechat.service.ChannelQYWechatService;
import com.alsaria.channel.api.wechat.service.ChannelWechatAppletService;
import com.alsaria.channel.api.wechat.service.ChannelWechatService;
import com.alsaria.channel.common.constant.CHANNEL_EKP_SENDRESULT;
import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.ChannelEkpSendResult;
import com.alsaria.channel.dao.ChannelDao;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.*;

import static com.alsaria.channel.common.constant.CHANNEL_TASK_SEND_STATUS.SUCCESS;
import static org.junit.Assert.*;

public class MessageChannelsTest {

	static ChannelServer server;

	@BeforeClass
	public static void start() {
		// Dropping channel_test first keeps counts such as the EKP task count free of rows from
		// earlier runs.
		ChannelDao.execute("DROP DATABASE IF EXISTS channel_test");
		server = new ChannelServer();
	}

	@Test
	public void sendsWechatTemplateAppletAndCompanyMessages() throws Exception {
		ChannelWechatService wechat = server.get(ChannelWechatService.class);
		// The single-openId call and the list call both record under "wechat". In the list call
		// params is keyed by openId, so open-3 gets {"order":"C3"}, which an outbox assertion
		// below looks for.
		long one = wechat.sendWechat("open-1", "s1", Collections.singletonMap("order", "A1"), "TPL");
		Map<String, Map<String, String>> params = new HashMap<>();
		params.put("open-2", Collections.singletonMap("order", "B2"));
		params.put("open-3", Collections.singletonMap("order", "C3"));
		long several = wechat.sendWechat(Arrays.asList("open-2", "open-3"), "s1", params, "TPL");
		long applet = server.get(ChannelWechatAppletService.class).sendWechatApplet(Collections.singletonMap("page", "index"), "session-9");
		// A null provider makes the company message use PROVIDER_WECHAT_COMPANY, the name its
		// outbox line starts with.
		long company = server.get(ChannelQYWechatService.class).sendWechat("C1", "zhangsan", "{}", "T", 1, "crm", "审批", null);
		// One runJob sends all four tasks, and each is then looked up in its own channel's task
		// table.
		server.runJob();
		assertEquals(SUCCESS, JobTest.task(server, "wechat", one).getSendStatus());
		assertEquals(SUCCESS, JobTest.task(server, "wechat", several).getSendStatus());
		assertEquals(SUCCESS, JobTest.task(server, "wechat_applet", applet).getSendStatus());
		assertEquals(SUCCESS, JobTest.task(server, "wechat_company", company).getSendStatus());
		String outbox = JobTest.outbox();
		assertTrue(outbox.contains("PROVIDER_WECHAT_PUBLIC\topen-3\t"));
		assertTrue(outbox.contains("DATA_TYPE_WECHAT_DATA={\"order\":\"C3\"}"));
		assertTrue(outbox.contains("PROVIDER_WECHAT_APPLET\tsession-9\t{DATA_TYPE_WECHAT_APPLET_DATA={\"page\":\"index\"}}"));
		assertTrue(outbox.contains("PROVIDER_WECHAT_COMPANY\tzhangsan\t"));
	}

	/**
	 * Fills receiver, sender account and subject and returns the same object it was given, so a
	 * batch vo passed in comes back as a batch vo.
	 */
	static ChannelEkpSendVo todo(ChannelEkpSendVo vo, String receiver) {
		vo.setReceiver(receiver);
		vo.setSenderAccount("admin");
		vo.setSubject("请审批");
		return vo;
	}

	@Test
	public void sendsEkpTodosBatchAndFinance() throws Exception {
		ChannelEkpService ekp = server.get(ChannelEkpService.class);
		ChannelEkpSendResult single = ekp.sendEkp(todo(new ChannelEkpSendVo(), "lisi"), "key", null);
		assertEquals(CHANNEL_EKP_SENDRESULT.SUCCESS, single.getSendResult());
		assertEquals(SUCCESS, JobTest.task(server, "ekp", single.getTaskId()).getSendStatus());
		// The batch keeps a null receiver and names its people in receivers instead; zhaoliu
		// appearing in the outbox shows that each receiver is sent.
		ChannelEkpSendBatchVo batch = (ChannelEkpSendBatchVo) todo(new ChannelEkpSendBatchVo(), null);
		batch.setReceivers(Arrays.asList("wangwu", "zhaoliu"));
		assertEquals(CHANNEL_EKP_SENDRESULT.SUCCESS, ekp.sendBatchEkp(Collections.singletonList(batch), "key").getSendResult());
		ChannelEkpFinanceSendVo finance = new ChannelEkpFinanceSendVo();
		finance.setReceiver("caiwu");
		finance.setSenderAccount("system");
		// A ProblemOrder finance notice builds its subject, link and model from the order id. For
		// example, order 123 gives a subject ending 订单号:123 and a link with orderId=123.
		finance.setNotifyType(CHANNEL_EKP_FINANCE_TYPE.ProblemOrder);
		finance.setOrderId("123");
		assertEquals(CHANNEL_EKP_SENDRESULT.SUCCESS, ekp.sendEkp(finance, "key", null).getSendResult());
		String outbox = JobTest.outbox();
		assertTrue(outbox.contains("PROVIDER_EKP\tzhaoliu\t"));
		assertTrue(outbox.contains("DATA_TYPE_EKP_SUBJECT=请您处理对账异常订单(订单号:123)"));
		assertTrue(outbox.contains("showOrderStatusManage.do?orderId=123"));
		assertTrue(outbox.contains("DATA_TYPE_EKP_MODEL=财务"));
	}

	@Test
	public void ekpTodoWithNoReceiverSendsNothing() {
		Map<String, Object> all = new HashMap<>();
		int before = server.get(ChannelTaskService.class).count(CHANNEL_TABLE.channel_task_ekp, all);
		ChannelEkpSendResult result = server.get(ChannelEkpService.class).sendEkp(todo(new ChannelEkpSendVo(), null), "key", null);
		assertEquals(CHANNEL_EKP_SENDRESULT.PARAMS_ERROR, result.getSendResult());
		assertEquals(before, (int) server.get(ChannelTaskService.class).count(CHANNEL_TABLE.channel_task_ekp, all));
	}

	@Test
	public void sendsAlipayMessagesAndReportsRefusal() throws Exception {
		ChannelOpenMessageService alipay = server.get(ChannelOpenMessageService.class);
		ChannelSingelMsgRequestVo request = new ChannelSingelMsgRequestVo();
		request.setToUserId("2088001");
		request.setContent("出行提醒");
		// "life" resolves to stored account settings and the task is already SUCCESS; the form
		// with explicit account, password and key also succeeds.
		ChannelSingelMsgResultVo bySettings = alipay.sendSingelMessage(request, "life");
		assertTrue(bySettings.getSuccess());
		assertEquals(SUCCESS, JobTest.task(server, "alipay_public", bySettings.getTaskId()).getSendStatus());
		assertTrue(alipay.sendSingelMessage(request, "other", "pw", "key").getSuccess());
		assertTrue(JobTest.outbox().contains("PROVIDER_ALIPAY_PUBLIC\t2088001\t"));
		// An unknown account name fails. A missing user id is refused only after a task exists, so
		// that failed result still carries a task id.
		assertFalse(alipay.sendSingelMessage(request, "unknown").getSuccess());
		request.setToUserId(null);
		ChannelSingelMsgResultVo refused = alipay.sendSingelMessage(request, "life");
		assertFalse(refused.getSuccess());
		assertNotNull(refused.getTaskId());
	}
}
