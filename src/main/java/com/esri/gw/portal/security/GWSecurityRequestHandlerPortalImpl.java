package com.esri.gw.portal.security;

import com.esri.arcgis.portal.admin.core.site.SiteManager;

import org.json.JSONObject;

import java.io.IOException;

public class GWSecurityRequestHandlerPortalImpl {

	private JSONObject securityProperties;

	// (Re)reads the site security settings that requests are handled by
	public void init() throws IOException {
		securityProperties = SiteManager.getInstance().getSiteSecurityManager().getSecurityConfig().getProperties();
	}

}
