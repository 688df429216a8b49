/*
 * Writes a JSON text as the body of a servlet response.
 */
package com.esri.gw.util;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

public class JSONUtil {

	// Writes the JSON text as the response
	public static void jsonObjectResponse(String json, HttpServletRequest httpReq, HttpServletResponse httpRes) throws IOException, ServletException {
		// Content type and encoding come before getWriter, because the writer's charset is fixed
		// once it is obtained.
		httpRes.setContentType("application/json");
		httpRes.setCharacterEncoding("UTF-8");
		httpRes.getWriter().write(json);
	}

}
