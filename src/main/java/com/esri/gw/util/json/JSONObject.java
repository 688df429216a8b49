/*
 * An org.json object whose getJSONObject returns this subclass by parsing the nested object's text
 * again.
 */
package com.esri.gw.util.json;

public class JSONObject extends org.json.JSONObject {

	public JSONObject(String source) {
		super(source);
	}

	@Override
	public JSONObject getJSONObject(String key) {
		return new JSONObject(super.getJSONObject(key).toString());
	}

}
