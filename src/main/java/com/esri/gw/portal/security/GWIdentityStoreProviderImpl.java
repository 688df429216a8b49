package com.esri.gw.portal.security;

import com.esri.gw.portal.data.GWRolePrivilegesImpl;
import com.esri.gw.util.GWUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class GWIdentityStoreProviderImpl {

	private final Map<String, String[]> adminCategories = new ConcurrentHashMap<>();

	// (Re)reads the users and their admin categories: each line of the users file is
	// "user: password, category, ..." as the container's sign-in reads it too
	public void init() throws IOException {
		Properties users = GWUtil.readProperties("users.properties");
		// Cleared first so users dropped from the file lose their categories on a re-read
		adminCategories.clear();
		for (String user : users.stringPropertyNames()) {
			// Index 0 is the password and is skipped, e.g. "x, security , general" gives
			// [security, general]; a value without a comma gives []
			String[] values = users.getProperty(user).split(",");
			adminCategories.put(user, Arrays.stream(values, 1, values.length).map(String::trim).toArray(String[]::new));
		}
	}

	// The role privileges of a user of the store, null for an anonymous or unknown one
	public GWRolePrivilegesImpl getRolePrivileges(String user) {
		// ConcurrentHashMap.get throws NullPointerException on a null key, hence the check
		String[] categories = user == null ? null : adminCategories.get(user);
		if (categories == null) {
			return null;
		}
		GWRolePrivilegesImpl privileges = new GWRolePrivilegesImpl();
		privileges.setAdminCategories(categories);
		return privileges;
	}

}
