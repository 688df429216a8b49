// Stand-in for the JSON array of the larger product's own library, which can't be had here: hands on to org.json.
package com.esri.arcgis.discovery.json;

public class JSONArray extends org.json.JSONArray {

	public JSONArray(String source) {
		super(source);
	}

}
