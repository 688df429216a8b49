package com.esri.gw.util;

import jakarta.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Properties;

public class GWUtil {

	// The request parameter of that name, case ignored
	public static String getParamIgnoreCase(String name, HttpServletRequest httpReq) {
		// When names differ only in case, the first one the container lists wins
		for (String param : Collections.list(httpReq.getParameterNames())) {
			if (param.equalsIgnoreCase(name)) {
				return httpReq.getParameter(param);
			}
		}
		return null;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	// The JSON answer with success and, when given, the message
	public static String successJson(boolean success, String message) {
		JSONObject jo = new JSONObject().put("success", success);
		if (message != null) {
			jo.put("message", message);
		}
		return jo.toString();
	}

	public static String jsonarray(String[] values) {
		return new JSONArray(values).toString();
	}

	// Reads a properties file that ships on the class path
	public static Properties readProperties(String name) throws IOException {
		Properties properties = new Properties();
		// The leading slash resolves the name from the class-path root, not from this package
		try (InputStream in = GWUtil.class.getResourceAsStream("/" + name)) {
			if (in == null) {
				throw new FileNotFoundException(name);
			}
			properties.load(in);
		}
		return properties;
	}

}
