package com.esri.gw;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GWLicenseManager {

	private final Map<String, Object> licenses = new ConcurrentHashMap<>();

	// Forgets the licence information it holds
	public void clearCache() {
		licenses.clear();
	}

}
