/*
 * Holds the portal's hostname and its plain and HTTPS proxy base URLs, loaded by init from
 * portal.properties on the class path; each getter returns null until init has run, and also for
 * any key the file lacks.
 */
package com.esri.gw;

import com.esri.gw.util.GWUtil;

import java.io.IOException;
import java.util.Properties;

public class GWEnvironment {

	private String hostname;
	private String proxyServerBaseUrl;
	private String proxyServerBaseHttpsUrl;
	private boolean serviceDirectoryDisabled;

	// (Re)reads the environment from the settings file
	public void init() throws IOException {
		// If the file is not on the class path, readProperties throws FileNotFoundException before
		// any field is assigned, so earlier values stay in place.
		Properties settings = GWUtil.readProperties("portal.properties");
		hostname = settings.getProperty("hostname");
		proxyServerBaseUrl = settings.getProperty("proxyServerBaseUrl");
		proxyServerBaseHttpsUrl = settings.getProperty("proxyServerBaseHttpsUrl");
	}

	public String getHostname() {
		return hostname;
	}

	public String getProxyServerBaseUrl() {
		return proxyServerBaseUrl;
	}

	public String getProxyServerBaseHttpsUrl() {
		return proxyServerBaseHttpsUrl;
	}

	public void setServiceDirectoryDisabled(boolean serviceDirectoryDisabled) {
		this.serviceDirectoryDisabled = serviceDirectoryDisabled;
	}

}
