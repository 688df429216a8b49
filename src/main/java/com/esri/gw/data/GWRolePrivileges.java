/*
 * A user's role privileges, which can be written out as JSON text.
 */
package com.esri.gw.data;

public interface GWRolePrivileges {

	String toJson();

}
