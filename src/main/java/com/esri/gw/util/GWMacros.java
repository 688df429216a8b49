/*
 * Guard helpers that throw an HttpException carrying the HTTP status the request should be
 * answered with.
 */
package com.esri.gw.util;

import com.esri.gw.GWFormat;

import jakarta.servlet.http.HttpServletResponse;

import java.util.Arrays;

public class GWMacros {

	// An error that answers the request with an HTTP status
	public static class HttpException extends RuntimeException {

		/**
		 * The HTTP status code to answer with, such as 403 or 400.
		 */
		private final int status;

		public HttpException(int status, String message) {
			super(message);
			this.status = status;
		}

		public int getStatus() {
			return status;
		}

	}

	/**
	 * Throws with status 403 when the condition is true and returns quietly when it is false.
	 */
	public static void throwForbiddenHE(boolean condition) {
		if (condition) {
			throw new HttpException(HttpServletResponse.SC_FORBIDDEN, "Forbidden");
		}
	}

	public static void throwInvalidFormatHE(GWFormat format, GWFormat[] formats) {
		// A null format fails as well; GWRequest.getFormat gives null for a missing or unknown f,
		// so f=html ends in status 400.
		if (format == null || !Arrays.asList(formats).contains(format)) {
			throw new HttpException(HttpServletResponse.SC_BAD_REQUEST, "Invalid format: " + format);
		}
	}

}
