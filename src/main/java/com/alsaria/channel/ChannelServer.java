/*
 * Builds the whole back end in one process. The constructor creates the tables, wires the task,
 * target, data, log, blacklist and template services into one ChannelJobServiceImpl and one
 * ChannelTaskRecorder, and registers every implementation under its interface. start exposes each
 * registered implementation over Hessian at a path named after the interface. It also schedules
 * runJob, which sends due tasks through the job and then settles reports. Call order is construct,
 * then start, then stop, since the server field is set only in start.
 */
package com.alsaria.channel;

import com.alsaria.channel.alipay.service.ChannelOpenMessageServiceImpl;
import com.alsaria.channel.api.alipay.service.ChannelOpenMessageService;
import com.alsaria.channel.api.ekp.service.ChannelEkpService;
import com.alsaria.channel.api.email.service.ChannelEmailService;
import com.alsaria.channel.api.fax.service.ChannelFaxService;
import com.alsaria.channel.api.message.service.MessageService;
import com.alsaria.channel.api.mms.service.ChannelMmsService;
import com.alsaria.channel.api.service.ChannelBlackService;
import com.alsaria.channel.api.service.ChannelDataService;
import com.alsaria.channel.api.service.ChannelJobService;
import com.alsaria.channel.api.service.ChannelSendLogService;
import com.alsaria.channel.api.service.ChannelTargetESService;
import com.alsaria.channel.api.service.ChannelTargetService;
import com.alsaria.channel.api.service.ChannelTaskService;
import com.alsaria.channel.api.sms.service.ChannelSmsGlobalConfigService;
import com.alsaria.channel.api.sms.service.ChannelSmsService;
import com.alsaria.channel.api.template.service.ChannelTemplateRemoteService;
import com.alsaria.channel.api.wechat.service.ChannelQYWechatService;
import com.alsaria.channel.api.wechat.service.ChannelWechatAppletService;
import com.alsaria.channel.api.wechat.service.ChannelWechatService;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.dao.ChannelDao;
import com.alsaria.channel.ekp.service.ChannelEkpServiceImpl;
import com.alsaria.channel.email.service.ChannelEmailServiceImpl;
import com.alsaria.channel.fax.service.ChannelFaxServiceImpl;
import com.alsaria.channel.message.service.MessageServiceImpl;
import com.alsaria.channel.mms.service.ChannelMmsServiceImpl;
import com.alsaria.channel.service.ChannelBlackServiceImpl;
import com.alsaria.channel.service.ChannelDataServiceImpl;
import com.alsaria.channel.service.ChannelJobServiceImpl;
import com.alsaria.channel.service.ChannelSendLogServiceImpl;
import com.alsaria.channel.service.ChannelTargetESServiceImpl;
import com.alsaria.channel.service.ChannelTargetServiceImpl;
import com.alsaria.channel.service.ChannelTaskRecorder;
import com.alsaria.channel.service.ChannelTaskServiceImpl;
import com.alsaria.channel.sms.service.ChannelSmsGlobalConfigServiceImpl;
import com.alsaria.channel.sms.service.ChannelSmsServiceImpl;
import com.alsaria.channel.stub.MemoryIndex;
import com.alsaria.channel.stub.OutboxProvider;
import com.alsaria.channel.stub.SmsGatewayStub;
import com.alsaria.channel.template.service.ChannelTemplateRemoteServiceImpl;
import com.alsaria.channel.util.PropertyUtil;
import com.alsaria.channel.wechat.service.ChannelQYWechatServiceImpl;
import com.alsaria.channel.wechat.service.ChannelWechatAppletServiceImpl;
import com.alsaria.channel.wechat.service.ChannelWechatServiceImpl;
import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 启动：建表，创建并连接各服务与供应商替身，以Hessian在http://127.0.0.1:端口/接口名 提供各接口，
 * 并按周期发送到期的任务、处理短信状态报告
 */
public class ChannelServer {

	/**
	 * Maps each interface to its single implementation. Insertion order is also the order in which
	 * start registers HTTP contexts, and the HTTP side and get share the same instances.
	 */
	private final Map<Class<?>, Object> services = new LinkedHashMap<>();

	/**
	 * Kept as a field because runJob calls send and settleReports on it directly, and several
	 * channel services below receive this same instance.
	 */
	private final ChannelJobServiceImpl job;

	/**
	 * One thread, so runJob executions never overlap.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	private HttpServer server;

	public ChannelServer() {
		// The schema runs first because every service below reads and writes the channel tables,
		// and runSchema also creates the per-channel copies they address.
		ChannelDao.runSchema();
		// The same outbox setting feeds both SmsGatewayStub and OutboxProvider, so the two share
		// one file.
		String outbox = PropertyUtil.getConstPropertiesByKey("outbox.file");
		ChannelTaskServiceImpl taskService = new ChannelTaskServiceImpl();
		ChannelTargetServiceImpl targetService = new ChannelTargetServiceImpl();
		ChannelDataServiceImpl dataService = new ChannelDataServiceImpl();
		ChannelSendLogServiceImpl sendLogService = new ChannelSendLogServiceImpl();
		ChannelBlackServiceImpl blackService = new ChannelBlackServiceImpl();
		ChannelTemplateRemoteServiceImpl templateService = new ChannelTemplateRemoteServiceImpl();
		// The job is built from the same service instances registered below, not from fresh ones.
		job = new ChannelJobServiceImpl(taskService, targetService, dataService, sendLogService, blackService, templateService,
				new SmsGatewayStub(outbox), new OutboxProvider(outbox));
		services.put(ChannelTaskService.class, taskService);
		services.put(ChannelTargetService.class, targetService);
		services.put(ChannelDataService.class, dataService);
		services.put(ChannelSendLogService.class, sendLogService);
		services.put(ChannelBlackService.class, blackService);
		services.put(ChannelTemplateRemoteService.class, templateService);
		services.put(MessageService.class, new MessageServiceImpl());
		services.put(ChannelJobService.class, job);
		services.put(ChannelTargetESService.class, new ChannelTargetESServiceImpl(targetService, new MemoryIndex()));
		// One recorder is shared by all channel services below. It is built on the same task,
		// target, data and template instances the job uses.
		ChannelTaskRecorder recorder = new ChannelTaskRecorder(taskService, targetService, dataService, templateService);
		services.put(ChannelSmsService.class, new ChannelSmsServiceImpl(recorder));
		services.put(ChannelSmsGlobalConfigService.class, new ChannelSmsGlobalConfigServiceImpl());
		services.put(ChannelMmsService.class, new ChannelMmsServiceImpl(recorder));
		// The email, EKP and open-message services also get the job; ChannelOpenMessageServiceImpl
		// uses it to send right after recording.
		services.put(ChannelEmailService.class, new ChannelEmailServiceImpl(recorder, job, taskService, sendLogService));
		services.put(ChannelFaxService.class, new ChannelFaxServiceImpl(recorder));
		services.put(ChannelWechatService.class, new ChannelWechatServiceImpl(recorder));
		services.put(ChannelWechatAppletService.class, new ChannelWechatAppletServiceImpl(recorder));
		services.put(ChannelQYWechatService.class, new ChannelQYWechatServiceImpl(recorder));
		services.put(ChannelEkpService.class, new ChannelEkpServiceImpl(recorder, job));
		services.put(ChannelOpenMessageService.class, new ChannelOpenMessageServiceImpl(recorder, job));
	}

	/** 接口的实现 */
	public <T> T get(Class<T> api) {
		// Class.cast passes null through, so an interface that was never registered yields null
		// rather than an exception.
		return api.cast(services.get(api));
	}

	public void start() throws IOException {
		// Binds to loopback only, on the port from server.port; a missing or non-numeric value
		// makes parseInt throw before anything is served. A backlog of 0 leaves the system
		// default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(PropertyUtil.getConstPropertiesByKey("server.port"))), 0);
		for (Map.Entry<Class<?>, Object> service : services.entrySet()) {
			// One skeleton per interface, so a request reaches only the methods of the interface
			// its path names; for example, /ChannelSmsService reaches ChannelSmsService.
			HessianSkeleton skeleton = new HessianSkeleton(service.getValue(), service.getKey());
			server.createContext("/" + service.getKey().getSimpleName(), exchange -> {
				// The reply is buffered in full because sendResponseHeaders needs the exact length
				// before any body byte is written.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					skeleton.invoke(exchange.getRequestBody(), out);
				} catch (Exception e) {
					// A failed invocation becomes an IOException, so no 200 is sent for it.
					throw new IOException(e);
				}
				exchange.sendResponseHeaders(200, out.size());
				exchange.getResponseBody().write(out.toByteArray());
				exchange.close();
			});
		}
		// Each exchange runs on a pooled thread, so remote calls can run concurrently with each
		// other and with the scheduled runJob.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		long period = Long.parseLong(PropertyUtil.getConstPropertiesByKey("job.period"));
		// Fixed delay: with job.period 30, the first run starts 30 seconds after start, and each
		// later run starts 30 seconds after the previous one finishes, however long that took.
		scheduler.scheduleWithFixedDelay(this::runJob, period, period, TimeUnit.SECONDS);
	}

	public void stop() {
		// shutdownNow interrupts a runJob in progress, and server.stop(0) closes without waiting
		// for open exchanges.
		scheduler.shutdownNow();
		server.stop(0);
	}

	/**
	 * 发送各渠道到期的任务，再处理等待状态报告的短信任务
	 */
	public void runJob() {
		// Everything is caught here because an exception escaping a scheduleWithFixedDelay task
		// cancels all later runs. A single failure still abandons the remaining tasks of this run.
		try {
			for (String channel : ChannelDao.channels()) {
				// Reads each channel's live task table (channel sms gives channel_task_sms) with
				// an empty parameter map, and sends the due tasks one at a time by id.
				for (ChannelTask task : get(ChannelTaskService.class).queryWaitSendedTasks(ChannelDao.table("task", channel), new HashMap<>())) {
					job.send(task.getTaskId());
				}
			}
			// Reports are settled only after every channel's sends, and only if none of them
			// threw.
			job.settleReports();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws IOException {
		new ChannelServer().start();
		System.out.println("channel back end started");
	}
}
