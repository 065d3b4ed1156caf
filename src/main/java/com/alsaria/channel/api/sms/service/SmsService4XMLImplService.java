/*
 * JAX-RPC service that hands out ISmsService4XML port stubs, at its default address or at a URL
 * the caller supplies.
 */
package com.alsaria.channel.api.sms.service;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface SmsService4XMLImplService extends Service {
	public String getSmsService4XMLImplPortAddress();
	
	public ISmsService4XML getSmsService4XMLImplPort() throws ServiceException;

	/**
	 * Points the returned port at the given address instead of the default one.
	 */
	public ISmsService4XML getSmsService4XMLImplPort(URL portAddress) throws ServiceException;
	}
