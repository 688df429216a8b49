/*
 * Checks GWEnvironment against the portal.properties on the test class path, and checks how a log
 * message is filled in.
 */
package com.esri.gw;

import static org.junit.jupiter.api.Assertions.*;

import com.esri.gw.logging.GWLogCode;

import org.junit.jupiter.api.Test;

class GWEnvironmentTest {

	@Test
	void readsTheSettingsFile() throws Exception {
		GWEnvironment environment = new GWEnvironment();
		environment.init();
		// These expected values are the ones in the test portal.properties.
		assertEquals("localhost", environment.getHostname());
		assertEquals("http://localhost:8080/sharing/proxy", environment.getProxyServerBaseUrl());
		assertEquals("https://localhost:8443/sharing/proxy", environment.getProxyServerBaseHttpsUrl());
	}

	@Test
	void fillsTheLogMessage() {
		// MessageFormat puts the single parameter in place of the {0} placeholder.
		assertEquals("Unable to clear the cache: boom", GWLogCode.UNABLE_TO_CLEAR_CACHE.params(new Object[] { "boom" }));
	}

}
