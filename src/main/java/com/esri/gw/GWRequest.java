package com.esri.gw;

import jakarta.servlet.http.HttpServletRequest;

public class GWRequest {

	private final HttpServletRequest httpReq;

	public GWRequest(HttpServletRequest httpReq) {
		this.httpReq = httpReq;
	}

	// The format that the request's f parameter asks for, null when none or unknown
	public GWFormat getFormat() {
		// Null when f is absent; equalsIgnoreCase(null) is false, so that also ends in null
		String f = httpReq.getParameter("f");
		for (GWFormat format : GWFormat.values()) {
			if (format.name().equalsIgnoreCase(f)) {
				return format;
			}
		}
		return null;
	}

}
