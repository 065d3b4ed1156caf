/*
 * Remote SMS endpoint with four string-in, string-out calls; as a java.rmi.Remote interface, each
 * method must declare RemoteException for call failures.
 */
package com.alsaria.channel.api.sms.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ISmsService4XML extends Remote {
	public String balance(String account) throws RemoteException;
	
	public String deliver(String account) throws RemoteException;
	
	public String submit(String request) throws RemoteException;
	
	public String report(String account) throws RemoteException;
	}
