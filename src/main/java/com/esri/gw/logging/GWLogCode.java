package com.esri.gw.logging;

import java.text.MessageFormat;

public enum GWLogCode {
	UNABLE_TO_CLEAR_CACHE("Unable to clear the cache: {0}");

	private final String message;

	GWLogCode(String message) {
		this.message = message;
	}

	// The code's message with its parameters filled in
	public String params(Object[] params) {
		// MessageFormat treats single quotes as escapes, so an apostrophe in a message has to be
		// doubled
		return MessageFormat.format(message, params);
	}

}
