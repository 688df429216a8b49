/*
 * Contract for clearing caches on an HTTP request, given the parsed request and the caller's role
 * privileges.
 */
package com.esri.gw;

import com.esri.gw.data.GWRolePrivileges;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public interface GWCacheManager {

	void clearCache(HttpServletRequest httpReq, HttpServletResponse httpRes, GWRequest req, GWRolePrivileges gwrole);

}
