/*
 * Tests the parameter lookup, the JSON success answers and the HTTP guard helpers, using the proxy
 * request and response from Servlets.
 */
package com.esri.gw.util;

import static org.junit.jupiter.api.Assertions.*;

import com.esri.gw.GWFormat;
import com.esri.gw.GWRequest;
import com.esri.gw.Servlets;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

class GWUtilTest {

	@Test
	void findsParameterWhateverItsCase() {
		var httpReq = Servlets.request(Map.of("CacheName", "x"));
		// The stored name is CacheName; the lookup matches it regardless of case and returns its
		// value, and an absent name gives null.
		assertEquals("x", GWUtil.getParamIgnoreCase("cachename", httpReq));
		assertNull(GWUtil.getParamIgnoreCase("other", httpReq));
	}

	@Test
	void answersSuccessAsJson() throws Exception {
		StringWriter body = new StringWriter();
		Map<String, String> headers = new HashMap<>();
		// The request is null because jsonObjectResponse writes only to the response.
		JSONUtil.jsonObjectResponse(GWUtil.successJson(false, "failed"), null, Servlets.response(body, headers));
		JSONObject answer = new JSONObject(body.toString());
		assertFalse(answer.getBoolean("success"));
		assertEquals("failed", answer.getString("message"));
		assertEquals("application/json", headers.get("setContentType"));
		// With a null message the answer holds only the success key.
		assertFalse(new JSONObject(GWUtil.successJson(true, null)).has("message"));
	}

	@Test
	void forbidsWhenConditionHolds() {
		// 403 is HttpServletResponse.SC_FORBIDDEN.
		assertEquals(403, assertThrows(GWMacros.HttpException.class, () -> GWMacros.throwForbiddenHE(true)).getStatus());
		assertDoesNotThrow(() -> GWMacros.throwForbiddenHE(false));
	}

	@Test
	void acceptsOnlyTheFormatsGiven() {
		GWFormat[] formats = { GWFormat.json };
		assertDoesNotThrow(() -> GWMacros.throwInvalidFormatHE(new GWRequest(Servlets.request(Map.of("f", "json"))).getFormat(), formats));
		// html is not a GWFormat name and null stands for no f parameter; getFormat gives null for
		// both, and the check turns that into 400.
		for (String f : new String[] { "html", null }) {
			Map<String, String> params = new HashMap<>();
			// A HashMap is used because Map.of rejects null values.
			params.put("f", f);
			GWFormat format = new GWRequest(Servlets.request(params)).getFormat();
			assertEquals(400, assertThrows(GWMacros.HttpException.class, () -> GWMacros.throwInvalidFormatHE(format, formats)).getStatus());
		}
	}

}
