/*
 * Holds the plain and HTTPS proxy server base URLs for service proxying, each given through its
 * own setter.
 */
package com.esri.gw.content;

public class ServiceProxyManager {

	private String proxyServerBaseUrl;
	private String proxyServerBaseUrlHttps;

	public void setProxyServerBaseUrl(String proxyServerBaseUrl) {
		this.proxyServerBaseUrl = proxyServerBaseUrl;
	}

	public void setProxyServerBaseUrlHttps(String proxyServerBaseUrlHttps) {
		this.proxyServerBaseUrlHttps = proxyServerBaseUrlHttps;
	}

}
