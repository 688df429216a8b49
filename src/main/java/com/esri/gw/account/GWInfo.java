package com.esri.gw.account;

import com.esri.gw.util.GWUtil;

import java.io.IOException;
import java.util.Properties;

public class GWInfo {

	private String portalId;
	private String portalName;

	// (Re)reads the portal's own information from the settings file
	public void init() throws IOException {
		// Keys missing from the file leave the fields null; a missing file throws
		// FileNotFoundException
		Properties settings = GWUtil.readProperties("portal.properties");
		portalId = settings.getProperty("portalId");
		portalName = settings.getProperty("portalName");
	}

}
