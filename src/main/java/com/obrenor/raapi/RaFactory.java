/*
 * Static factory. Each getRaCertManager overload builds a new RaCertManagerImpl and sets its
 * account hash, either directly or from organization and unit. Each getConnection overload builds
 * a new RaConnectionImpl from host, port and timeout, or from a URL.
 */
package com.obrenor.raapi;

import cn.seltezo.ca.userapi.impl.RaCertManagerImpl;
import cn.seltezo.ca.userapi.impl.RaConnectionImpl;

import java.io.IOException;
import java.net.UnknownHostException;

/*
 * 工厂类，通过静态方法来获得部分对象
 * 获得RaCertManager需要RA相关信息信息
 */
public class RaFactory {
	
	/**
	 * No RA service is added here. Only the host/port overload below adds one.
	 */
	public static RaCertManager getRaCertManager(String organization,String organizationUnit){
		RaCertManagerImpl raCertManagerImpl = new RaCertManagerImpl();
		raCertManagerImpl.setAccountHash(organization,organizationUnit);
		return raCertManagerImpl;
	}
	
	public static RaCertManager getRaCertManager(String accountHash){
		RaCertManagerImpl raCertManagerImpl = new RaCertManagerImpl();
		raCertManagerImpl.setAccountHash(accountHash);
		return raCertManagerImpl;
	}
	
	/**
	 * Sets the account hash before adding the single RA service at the given host and port.
	 */
	public static RaCertManager getRaCertManager(String accountHash,String raHost,int raPort){
		RaCertManagerImpl raCertManagerImpl = new RaCertManagerImpl();
		raCertManagerImpl.setAccountHash(accountHash);
		raCertManagerImpl.addRaService(raHost, raPort);
		return raCertManagerImpl;
	}
	
	
	/**
	 * Static synchronized locks the RaFactory class, so calls to any getConnection overload run
	 * one at a time. Each call still returns a new connection.
	 */
	public synchronized static RaConnection getConnection(String raHost, int raPort,int timeOut)
			throws UnknownHostException, IOException {
		RaConnectionImpl raConn = new RaConnectionImpl(raHost, raPort,timeOut);
		return raConn;
	}
	
	public synchronized static RaConnection getConnection(String icaUrl)
			throws UnknownHostException, IOException {
		RaConnectionImpl raConn = new RaConnectionImpl(icaUrl);
		return raConn;
	}
	
	public synchronized static RaConnection getConnection()
			throws UnknownHostException, IOException {
		// Always throws.
		throw new RuntimeException("This is unimplement.");
	}
}
