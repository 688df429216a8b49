// Stand-in for the portal administration's privilege manager, which can't be had here:
// it answers whether the admin categories given hold the security one.
package com.esri.arcgis.portal.admin.core.security;

import com.esri.arcgis.discovery.json.JSONArray;

public class PrivilegeManager {

	private final JSONArray adminCategories;

	public PrivilegeManager(JSONArray adminCategories) {
		this.adminCategories = adminCategories;
	}

	public boolean isSecurityAdmin() {
		return adminCategories.toList().contains("security");
	}

}
