/*
 * Checks how the users file becomes admin categories, and that role privileges survive a JSON
 * round trip.
 */
package com.esri.gw.portal.security;

import static org.junit.jupiter.api.Assertions.*;

import com.esri.gw.portal.data.GWRolePrivilegesImpl;

import org.junit.jupiter.api.Test;

class GWIdentityStoreProviderImplTest {

	@Test
	void givesEachUserTheAdminCategoriesOfTheUsersFile() throws Exception {
		GWIdentityStoreProviderImpl store = new GWIdentityStoreProviderImpl();
		store.init();
		// In the test users.properties, admin's value lists security after the password and
		// viewer's value holds only a password, since the first entry is skipped.
		assertArrayEquals(new String[] { "security" }, store.getRolePrivileges("admin").getAdminCategories());
		assertArrayEquals(new String[0], store.getRolePrivileges("viewer").getAdminCategories());
		// An unknown user and a null user both give null rather than empty privileges.
		assertNull(store.getRolePrivileges("nobody"));
		assertNull(store.getRolePrivileges(null));
	}

	@Test
	void keepsAdminCategoriesThroughJson() {
		GWRolePrivilegesImpl role = new GWRolePrivilegesImpl();
		role.setAdminCategories(new String[] { "security", "general" });
		GWRolePrivilegesImpl copy = new GWRolePrivilegesImpl();
		// toJson followed by fromJson must give the same categories in the same order.
		copy.fromJson(role.toJson());
		assertArrayEquals(role.getAdminCategories(), copy.getAdminCategories());
	}

}
