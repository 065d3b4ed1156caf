/*
 * Exercises the channel stores against a test database: tasks, targets, data rows, send logs, the
 * blacklist and templates. Each is addressed by a CHANNEL_TABLE value that names the table, so one
 * service works on the same layout for several channels. Before any test the channel_test database
 * is dropped and ChannelDao.runSchema is called. After that all tests share the database without
 * cleanup, so each keeps to tables that no other test writes. A new test that reuses one of these
 * tables would change the exact counts and id orders asserted here.
 */
package com.alsaria.channel.service;

import com.alsaria.channel.api.template.vo.TemplateVo;
import com.alsaria.channel.common.constant.*;
import com.alsaria.channel.common.po.*;
import com.alsaria.channel.dao.ChannelDao;
import com.alsaria.channel.message.service.MessageServiceImpl;
import com.alsaria.channel.template.service.ChannelTemplateRemoteServiceImpl;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.*;

import static com.alsaria.channel.common.constant.CHANNEL_TABLE.*;
import static org.junit.Assert.*;

public class StoreTest {

	/**
	 * JUnit 4 builds a new instance for each test method, so these services are fresh each time,
	 * but the rows they write stay in the database.
	 */
	private final ChannelTaskServiceImpl tasks = new ChannelTaskServiceImpl();
	private final ChannelTargetServiceImpl targets = new ChannelTargetServiceImpl();
	private final ChannelDataServiceImpl datas = new ChannelDataServiceImpl();
	private final ChannelSendLogServiceImpl logs = new ChannelSendLogServiceImpl();

	@BeforeClass
	public static void schema() {
		// Runs once for the whole class. Dropping first lets a repeated run start from empty
		// tables, which the exact counts below depend on.
		ChannelDao.execute("DROP DATABASE IF EXISTS channel_test");
		ChannelDao.runSchema();
	}

	/**
	 * Builds an unsaved BUSINESS task with a fresh creation time. Its id stays unset until insert
	 * fills it, which is why the tests read getTaskId only after inserting.
	 */
	static ChannelTask task(CHANNEL_TASK_SEND_STATUS status, Date sendTime) {
		ChannelTask task = new ChannelTask();
		task.setSendStatus(status);
		task.setSendTime(sendTime);
		task.setTaskType(CHANNEL_TASK_TYPE.BUSINESS);
		task.setCreateTime(new Date());
		return task;
	}

	/**
	 * Turns alternating key and value arguments into a map: params("pageNo", 2, "pageSize", 1)
	 * gives {pageNo=2, pageSize=1}. An odd argument count throws ArrayIndexOutOfBoundsException,
	 * and a key that is not a String throws ClassCastException.
	 */
	static Map<String, Object> params(Object... pairs) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	@Test
	public void keepsTasksAndArchivesThemByMoving() throws Exception {
		ChannelTask first = task(CHANNEL_TASK_SEND_STATUS.WAIT, new Date());
		tasks.insert(channel_task_email, first);
		ChannelTask second = task(CHANNEL_TASK_SEND_STATUS.SUCCESS, new Date());
		tasks.insert(channel_task_email, second);
		// Insert writes the generated id back into the object, and here the ids follow insertion
		// order, one apart.
		assertEquals(first.getTaskId() + 1, (long) second.getTaskId());
		second.setTaskName("renamed");
		tasks.update(channel_task_email, second);
		assertEquals("renamed", tasks.query(channel_task_email, second).getTaskName());
		assertEquals(CHANNEL_TASK_TYPE.BUSINESS, tasks.query(channel_task_email, second).getTaskType());
		// An empty parameter map counts every row of the table. A sendStatus filter is given as
		// the enum's name string.
		assertEquals(2, (int) tasks.count(channel_task_email, params()));
		assertEquals(1, (int) tasks.count(channel_task_email, params("sendStatus", "SUCCESS")));
		// With pageSize 1, page 2 holds the first task inserted, so the listing puts the later id
		// first.
		List<ChannelTask> page = tasks.paginationList(channel_task_email, params("pageNo", 2, "pageSize", 1));
		assertEquals(first.getTaskId(), page.get(0).getTaskId());

		// The single-task archive reads its source table from the task itself, not from an
		// argument.
		first.setTableName(channel_task_email);
		// After the call the row is gone from the live table and present in the history table with
		// its WAIT status intact, so archiving moves the row rather than copying it.
		assertTrue(tasks.copyTask2HistoryTable2(first));
		assertNull(tasks.query(channel_task_email, first));
		assertEquals(CHANNEL_TASK_SEND_STATUS.WAIT, tasks.query(channel_task_email_his, first).getSendStatus());
		// The list form takes the history table as its argument instead. With both tasks moved,
		// the live table counts 0 and the history table counts 2.
		tasks.copyData2HistoryTable(channel_task_email_his, Collections.singletonList(second));
		assertEquals(0, (int) tasks.count(channel_task_email, params()));
		assertEquals(2, (int) tasks.count(channel_task_email_his, params()));
	}

	@Test
	public void waitAndReportQueriesPickOnlyDueTasks() {
		ChannelTask due = task(CHANNEL_TASK_SEND_STATUS.WAIT, new Date(System.currentTimeMillis() - 60000));
		ChannelTask later = task(CHANNEL_TASK_SEND_STATUS.WAIT, new Date(System.currentTimeMillis() + 3600000));
		ChannelTask retry = task(CHANNEL_TASK_SEND_STATUS.FAILED_WAIT_RETRY, new Date());
		retry.setRetryLastTime(new Date(System.currentTimeMillis() - 60000));
		ChannelTask report = task(CHANNEL_TASK_SEND_STATUS.WAITREPORT, new Date());
		for (ChannelTask task : Arrays.asList(due, later, retry, report)) {
			tasks.insert(channel_task_fax, task);
		}
		List<Long> ids = new ArrayList<>();
		// With no parameters, only the WAIT task whose send time has passed and the
		// FAILED_WAIT_RETRY task come back, in id order. The task due in an hour and the
		// WAITREPORT task are left out.
		for (ChannelTask task : tasks.queryWaitSendedTasks(channel_task_fax, params())) {
			ids.add(task.getTaskId());
		}
		assertEquals(Arrays.asList(due.getTaskId(), retry.getTaskId()), ids);
		// analysisDays 1 changes the pick to three of the four tasks. A taskType of MARKETING
		// matches none, since every task here is BUSINESS.
		assertEquals(3, tasks.queryWaitSendedTasks(channel_task_fax, params("analysisDays", 1)).size());
		assertEquals(0, tasks.queryWaitSendedTasks(channel_task_fax, params("taskType", "MARKETING")).size());
		// Report polling returns only the WAITREPORT task.
		List<ChannelTask> reports = tasks.queryWaitReportTasks(channel_task_fax, params());
		assertEquals(1, reports.size());
		assertEquals(report.getTaskId(), reports.get(0).getTaskId());
	}

	@Test
	public void keepsTargetsDataAndSendTasks() {
		ChannelTask task = task(CHANNEL_TASK_SEND_STATUS.WAIT, new Date());
		task.setTaskName("order");
		task.setChannelConsumer("shop");
		tasks.insert(channel_task_mms, task);
		ChannelTarget a = new ChannelTarget();
		a.setTaskId(task.getTaskId());
		a.setTarget("13800000001");
		a.setSendStatus(CHANNEL_TARGET_SEND_STATUS.wait);
		ChannelTarget b = new ChannelTarget();
		b.setTaskId(task.getTaskId());
		b.setTarget("13800000002");
		b.setSendStatus(CHANNEL_TARGET_SEND_STATUS.wait);
		// The batch insert takes its rows under the list key. The later update and lookups by
		// target id use these same objects, so the batch insert must give them their ids.
		targets.insertBatch(channel_target_mms, params("list", Arrays.asList(a, b)));
		b.setSendStatus(CHANNEL_TARGET_SEND_STATUS.finish);
		targets.updateTargets(channel_target_mms, Collections.singletonList(b));
		assertEquals(CHANNEL_TARGET_SEND_STATUS.finish, targets.queryByTargetId(channel_target_mms, b).getSendStatus());
		assertEquals(a.getTargetId(), targets.queryTargetId(channel_target_mms, a));
		assertEquals(2, targets.findByTaskId(channel_target_mms, task.getTaskId()).size());

		ChannelData shared = new ChannelData();
		shared.setTaskId(task.getTaskId());
		shared.setDataType(CHANNEL_DATA_TYPE.DATA_TYPE_MMS_CONTENT);
		shared.setDataValue("你好");
		datas.insert(channel_data_mms, shared);
		assertEquals("你好", datas.queryByTaskId(channel_data_mms, task.getTaskId()).get(0).getDataValue());
		ChannelData byName = new ChannelData();
		byName.setTaskName("order");
		// The data row carries only a task id, yet a query by the task name "order" finds it, so
		// the lookup goes through the task.
		assertEquals(1, datas.queryByTaskName(channel_data_mms, byName).size());
		// Here the table travels in the map under tableName, unlike the calls above that take it
		// as their first argument.
		assertEquals(1, (int) datas.count(params("tableName", channel_data_mms, "dataTaskId", task.getTaskId())));

		// Joins the shared data row with each target of the task for consumer shop, giving one
		// SendVo per target, each carrying the data value. Index 1 is b with its finish status, so
		// rows follow target insertion order.
		List<SendVo> sends = datas.queryComplaintSmsByTaskConsumer(params("tableName", channel_data_mms, "taskId", task.getTaskId(), "channelConsumer", "shop"));
		assertEquals(2, sends.size());
		assertEquals("你好", sends.get(1).getDataValue());
		assertEquals(CHANNEL_TARGET_SEND_STATUS.finish, sends.get(1).getSendStatus());
		// sendCount counts the two target rows, not the single data row.
		assertEquals(2, (int) datas.sendCount(params("tableName", channel_data_mms, "taskId", task.getTaskId())));
		// Filtering by sendStatus wait leaves only target a, since b was moved to finish above.
		List<SendTaskVo> sendTasks = tasks.paginationSendTaskList(channel_task_mms, channel_target_mms, params("taskId", task.getTaskId(), "sendStatus", "wait"));
		assertEquals(1, sendTasks.size());
		assertEquals("13800000001", sendTasks.get(0).getTarget());
	}

	@Test
	public void keepsSendLogsAndCountsThemByStatus() {
		// Inserts one INIT and two SUCCESS logs for task 7, with memos m-INIT and m-SUCCESS, so
		// m-INIT is the only memo that is not duplicated.
		for (CHANNEL_PROVIDER_SEND_STATUS status : Arrays.asList(CHANNEL_PROVIDER_SEND_STATUS.INIT, CHANNEL_PROVIDER_SEND_STATUS.SUCCESS, CHANNEL_PROVIDER_SEND_STATUS.SUCCESS)) {
			ChannelSendLog log = new ChannelSendLog();
			log.setTaskId(7L);
			log.setSendStatus(status);
			log.setMemo("m-" + status);
			logs.insert(channel_send_log_sms, log);
		}
		// The INIT log is found by its unique memo and switched to FAILED. That makes the
		// per-status count for task 7 come to init 0, fail 1 and success 2.
		ChannelSendLog init = logs.queryByMemo(channel_send_log_sms, "m-INIT");
		init.setSendStatus(CHANNEL_PROVIDER_SEND_STATUS.FAILED);
		logs.update(channel_send_log_sms, init);
		StateFailSuccess count = logs.sendLogStateCount(channel_send_log_sms, 7L);
		assertEquals(Arrays.asList(0L, 1L, 2L), Arrays.asList(count.getInit(), count.getFail(), count.getSuccess()));
		// Log paging uses offset where task paging uses pageNo. Both SUCCESS logs fit in a page of
		// 5.
		assertEquals(2, logs.paginationList(params("tableName", channel_send_log_sms, "sendStatus", "SUCCESS", "offset", 0, "pageSize", 5)).size());
	}

	@Test
	public void keepsTheBlacklist() {
		ChannelBlack black = new ChannelBlack();
		black.setUserId("u1");
		black.setTarget("13900000000");
		black.setStatus(true);
		ChannelBlackServiceImpl blacks = new ChannelBlackServiceImpl();
		blacks.insert(channel_black_sms, black);
		ChannelBlack anonymous = new ChannelBlack();
		anonymous.setTarget("13900000001");
		// This entry has no userId, so it is the only row that the null-userId count and list
		// below see.
		blacks.insert(channel_black_sms, anonymous);
		black.setStatus(false);
		blacks.update(channel_black_sms, black);
		ChannelBlack query = new ChannelBlack();
		query.setTarget("13900000000");
		// queryByTarget returns a list. The status false set before the update is what comes back.
		assertFalse(blacks.queryByTarget(channel_black_sms, query).get(0).getStatus());
		// The full count sees both entries, while the null-userId count sees only the anonymous
		// one.
		assertEquals(2L, (long) blacks.getBlackListCount(params("tableName", channel_black_sms)));
		assertEquals(1L, (long) blacks.getNullUserIdBlackListCount(params("tableName", channel_black_sms)));
		assertEquals("13900000001", blacks.getNullUserIdBlackList(params("tableName", channel_black_sms)).get(0).getTarget());
	}

	@Test
	public void findsTemplatesAndTransfersMessages() {
		ChannelTemplate template = new ChannelTemplate();
		template.setTemplateCode("T1");
		template.setTaskChannel(CHANNEL_TASK_CHANNEL.SMS);
		template.setContent("您好${name}");
		ChannelTarget target = new ChannelTarget();
		target.setTaskId(99L);
		target.setTarget("a@b.c");
		// transferMessages takes a map from each task id to its rows, grouped by table. Here task
		// 99 gets one template row and one email target row.
		Map<CHANNEL_TABLE, List> rows = new HashMap<>();
		rows.put(channel_template, Collections.singletonList(template));
		rows.put(channel_target_email, Collections.singletonList(target));
		new MessageServiceImpl().transferMessages(Collections.singletonMap(99L, rows));
		assertEquals("a@b.c", new ChannelTargetServiceImpl().queryByTaskId(channel_target_email, 99L).get(0).getTarget());

		TemplateVo vo = new TemplateVo();
		vo.setTemplateCode("T1");
		ChannelTemplateRemoteServiceImpl templates = new ChannelTemplateRemoteServiceImpl();
		// The lookup by template code returns the template saved through transferMessages, with
		// its placeholder left as written.
		assertEquals("您好${name}", templates.find(vo).get(0).getContent());
		vo.setTaskChannel(CHANNEL_TASK_CHANNEL.EMAIL);
		// Adding channel EMAIL excludes the SMS template, so the code and channel filters apply
		// together.
		assertEquals(0, (int) templates.count(vo));
	}
}
