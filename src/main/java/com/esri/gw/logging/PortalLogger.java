/*
 * Static logging front end over one java.util.logging logger named after this class.
 */
package com.esri.gw.logging;

import java.util.logging.Logger;

public class PortalLogger {

	private static final Logger logger = Logger.getLogger(PortalLogger.class.getName());

	public static void debug(String message) {
		logger.fine(message);
	}

	public static void debug(Exception ex) {
		logger.log(java.util.logging.Level.FINE, ex.getMessage(), ex);
	}

	public static void log(Level level, String message) {
		// Level.parse turns the enum's name, such as WARNING, into the java.util.logging level of
		// that name.
		logger.log(java.util.logging.Level.parse(level.name()), message);
	}

}
