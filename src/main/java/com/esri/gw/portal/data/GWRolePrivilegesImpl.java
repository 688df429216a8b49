/*
 * A user's admin categories with a JSON round trip: toJson writes them under the key
 * adminCategories as an array, and fromJson reads that array back.
 */
package com.esri.gw.portal.data;

import com.esri.gw.data.GWRolePrivileges;

import org.json.JSONArray;
import org.json.JSONObject;

public class GWRolePrivilegesImpl implements GWRolePrivileges {

	/**
	 * Starts empty rather than null, so toJson on a new object writes an empty array.
	 */
	private String[] adminCategories = new String[0];

	public String[] getAdminCategories() {
		return adminCategories;
	}

	public void setAdminCategories(String[] adminCategories) {
		this.adminCategories = adminCategories;
	}

	public String toJson() {
		return new JSONObject().put("adminCategories", new JSONArray(adminCategories)).toString();
	}

	public void fromJson(String json) {
		// A missing adminCategories key yields an empty array, so the categories become empty;
		// getString throws if an element is not a string.
		JSONArray categories = new JSONObject(json).optJSONArray("adminCategories", new JSONArray());
		adminCategories = new String[categories.length()];
		for (int i = 0; i < adminCategories.length; i++) {
			adminCategories[i] = categories.getString(i);
		}
	}

}
