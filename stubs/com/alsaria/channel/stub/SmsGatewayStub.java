/*
 * Submit and report share an in-memory queue under the instance lock. Report returns and removes
 * only the given account's entries, so a second call gives an empty string, and balance counts
 * every accepted submit. An empty mobile or content yields a REJECTD answer, while a request that
 * fails to parse raises RemoteException.
 */
package com.alsaria.channel.stub;

import com.alsaria.channel.api.sms.service.ISmsService4XML;
import com.alsaria.channel.api.sms.service.SmsService4XMLImplService;
import com.alsaria.channel.common.constant.Constant;
import org.w3c.dom.Document;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.Call;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the SMS gateway web service, which cannot be reached here. It runs in-process:
 * submit accepts an &lt;sms&gt; request (account, mobile, content), appends it as one line to the outbox
 * file and answers ACCEPTD/msgId; report hands each accepted message back once as msgId/mobile/DELIVRD.
 */
public class SmsGatewayStub implements SmsService4XMLImplService, ISmsService4XML {

	private final String outbox;

	/** 已受理未报告的消息：账号、消息ID、手机号 */
	private final List<String[]> accepted = new ArrayList<>();

	private int submitted;

	public SmsGatewayStub(String outbox) {
		this.outbox = outbox;
	}

	@Override
	public synchronized String submit(String request) throws RemoteException {
		try {
			Document sms = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)));
			String account = text(sms, "account");
			String mobile = text(sms, "mobile");
			String content = text(sms, "content");
			if (mobile.isEmpty() || content.isEmpty()) {
				return "REJECTD/no mobile or content";
			}
			String msgId = UUID.randomUUID().toString();
			OutboxProvider.append(outbox, "SMS_GATEWAY", mobile, content);
			accepted.add(new String[]{account, msgId, mobile});
			submitted++;
			return Constant.ETON_RECEIVE_CODE + "/" + msgId;
		} catch (Exception e) {
			throw new RemoteException("bad request", e);
		}
	}

	private static String text(Document sms, String tag) {
		return sms.getElementsByTagName(tag).getLength() == 0 ? "" : sms.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	@Override
	public synchronized String report(String account) {
		StringBuilder lines = new StringBuilder();
		for (Iterator<String[]> it = accepted.iterator(); it.hasNext(); ) {
			String[] message = it.next();
			if (message[0].equals(account)) {
				lines.append(message[1]).append('/').append(message[2]).append('/').append(Constant.ETON_SUCCESS_CODE).append('\n');
				it.remove();
			}
		}
		return lines.toString();
	}

	/** 受理的条数 */
	@Override
	public synchronized String balance(String account) {
		return String.valueOf(submitted);
	}

	/** 没有上行短信 */
	@Override
	public String deliver(String account) {
		return "";
	}

	@Override
	public String getSmsService4XMLImplPortAddress() {
		return "in-process";
	}

	@Override
	public ISmsService4XML getSmsService4XMLImplPort() {
		return this;
	}

	@Override
	public ISmsService4XML getSmsService4XMLImplPort(URL portAddress) {
		return this;
	}

	@Override
	public QName getServiceName() {
		return new QName("SmsService4XMLImplService");
	}

	@Override
	public Remote getPort(QName portName, Class serviceEndpointInterface) {
		return this;
	}

	@Override
	public Remote getPort(Class serviceEndpointInterface) {
		return this;
	}

	@Override
	public Call[] getCalls(QName portName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Call createCall(QName portName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Call createCall(QName portName, QName operationName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Call createCall(QName portName, String operationName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Call createCall() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator getPorts() {
		throw new UnsupportedOperationException();
	}

	@Override
	public URL getWSDLDocumentLocation() {
		return null;
	}

	@Override
	public TypeMappingRegistry getTypeMappingRegistry() {
		throw new UnsupportedOperationException();
	}

	@Override
	public HandlerRegistry getHandlerRegistry() {
		throw new UnsupportedOperationException();
	}
}
