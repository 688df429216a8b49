/*
 * Log levels whose names PortalLogger parses as java.util.logging level names.
 */
package com.esri.gw.logging;

public enum Level {
	WARNING
}
