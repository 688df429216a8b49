// Stand-in for the portal administration's site manager, which can't be had here: the site's
// security configuration, read from security-config.json on the class path each time it is asked for.
package com.esri.arcgis.portal.admin.core.site;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class SiteManager {

	private static final SiteManager instance = new SiteManager();

	public static SiteManager getInstance() {
		return instance;
	}

	public SiteSecurityManager getSiteSecurityManager() {
		return new SiteSecurityManager();
	}

	public static class SiteSecurityManager {

		public SecurityConfig getSecurityConfig() throws IOException {
			try (InputStream in = SiteManager.class.getResourceAsStream("/security-config.json")) {
				if (in == null) {
					throw new FileNotFoundException("security-config.json");
				}
				return new SecurityConfig(new JSONObject(new JSONTokener(in)));
			}
		}

	}

	public static class SecurityConfig {

		private final JSONObject properties;

		SecurityConfig(JSONObject properties) {
			this.properties = properties;
		}

		public JSONObject getProperties() {
			return properties;
		}

	}

}
