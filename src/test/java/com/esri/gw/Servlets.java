/*
 * Test doubles built with java.lang.reflect.Proxy: each handler answers a few servlet methods by
 * name and throws UnsupportedOperationException for any other, so a test fails at once if the code
 * under test calls a method with no answer here.
 */
package com.esri.gw;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

// A request with the given parameters, and a response that writes to the given writer and keeps its content type
public class Servlets {

	public static HttpServletRequest request(Map<String, String> params) {
		return (HttpServletRequest) Proxy.newProxyInstance(Servlets.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> switch (method.getName()) {
					// A parameter absent from the map gives null, as a real request does.
					case "getParameter" -> params.get(args[0]);
					// Enumerates the map's keys, the names GWUtil.getParamIgnoreCase walks
					// through.
					case "getParameterNames" -> Collections.enumeration(params.keySet());
					default -> throw new UnsupportedOperationException(method.getName());
				});
	}

	public static HttpServletResponse response(StringWriter body, Map<String, String> headers) {
		return (HttpServletResponse) Proxy.newProxyInstance(Servlets.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class },
				(proxy, method, args) -> switch (method.getName()) {
					// Each call wraps the same StringWriter, so everything written ends up in
					// body.
					case "getWriter" -> new PrintWriter(body, true);
					// The header map is keyed by method name, so tests read the content type under
					// setContentType; the returned value is ignored because both methods are void.
					case "setContentType", "setCharacterEncoding" -> headers.put(method.getName(), (String) args[0]);
					default -> throw new UnsupportedOperationException(method.getName());
				});
	}

}
