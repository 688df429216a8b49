/*
 * Keeps the portal hostname given to it through its setter.
 */
package com.esri.gw.account;

public class GWAccounts {

	private String portalHostname;

	public void setPortalHostname(String portalHostname) {
		this.portalHostname = portalHostname;
	}

}
