/*
 * Response formats a request can name in its f parameter; json is the only one.
 */
package com.esri.gw;

public enum GWFormat {
	json
}
