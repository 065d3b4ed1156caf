/*
 * send rejects blank targets, appends a tab-separated line to the outbox file and returns a random
 * UUID as the message id.
 */
package com.alsaria.channel.stub;

import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.service.ChannelProviderClient;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the providers that cannot be reached here (mail, fax, EKP, WeChat, Alipay, app push):
 * each message is appended as one line (provider, target, data) to the outbox file of the settings.
 */
public class OutboxProvider implements ChannelProviderClient {

	private final String outbox;

	public OutboxProvider(String outbox) {
		this.outbox = outbox;
	}

	@Override
	public String send(CHANNEL_PROVIDER provider, String target, Map<String, String> data) throws IOException {
		if (target == null || target.trim().isEmpty()) {
			throw new IllegalArgumentException("no target");
		}
		append(outbox, provider, target, data);
		return UUID.randomUUID().toString();
	}

	/** 一条消息一行，字段以制表符分隔 */
	static synchronized void append(String outbox, Object... fields) throws IOException {
		StringBuilder line = new StringBuilder();
		for (Object field : fields) {
			line.append(line.length() == 0 ? "" : "\t").append(String.valueOf(field).replace("\n", "\\n"));
		}
		try (Writer writer = new FileWriter(outbox, true)) {
			writer.write(line + "\n");
		}
	}
}
