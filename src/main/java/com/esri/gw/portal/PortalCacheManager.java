/*
 * Handles an administrative request to refresh selected parts of the gateway's in-memory state.
 * clearCache checks that a role was supplied and that the JSON format was requested, then reads a
 * JSON parameter naming one target. It matches that name case-insensitively against constants from
 * an encoded string table and runs one re-initialization branch: environment, trust, security,
 * identity store, license, memory cache or platform limits. Most branches that touch security or
 * licensing also require a security-admin privilege, built from the role's admin categories. The
 * collaborators it re-initializes are injected through the setters and shared with the rest of the
 * gateway.
 */
package com.esri.gw.portal;

import com.esri.arcgis.discovery.json.JSONArray;
import com.esri.arcgis.portal.admin.core.security.PrivilegeManager;
import com.esri.arcgis.portal.admin.core.site.SiteManager;
import com.esri.gw.GWCacheManager;
import com.esri.gw.GWEnvironment;
import com.esri.gw.GWFormat;
import com.esri.gw.GWLicenseManager;
import com.esri.gw.GWRequest;
import com.esri.gw.account.GWAccounts;
import com.esri.gw.account.GWInfo;
import com.esri.gw.cache.MemoryCache;
import com.esri.gw.content.GWContent;
import com.esri.gw.content.ServiceProxyManager;
import com.esri.gw.data.GWLimit;
import com.esri.gw.data.GWRolePrivileges;
import com.esri.gw.limits.GWLimitsManager;
import com.esri.gw.logging.GWLogCode;
import com.esri.gw.logging.Level;
import com.esri.gw.logging.PortalLogger;
import com.esri.gw.portal.data.GWRolePrivilegesImpl;
import com.esri.gw.portal.security.GWIdentityStoreProviderImpl;
import com.esri.gw.portal.security.GWSecurityRequestHandlerPortalImpl;
import com.esri.gw.security.GWTrustManager;
import com.esri.gw.util.GWMacros;
import com.esri.gw.util.GWUtil;
import com.esri.gw.util.JSONUtil;
import com.esri.gw.util.json.JSONObject;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

public class PortalCacheManager implements GWCacheManager{

	/**
	 * These seven constants are filled once, in the static initializer, by calling decrypt after
	 * both string tables exist.
	 */
	private static final String stringA;
	private static final String stringB;
	private static final String stringC;
	private static final String stringD;
	private static final String stringE;
	private static final String stringF;
	private static final String stringG;

	/**
	 * The collaborators below are injected through the setters; clearCache calls init or clear on
	 * them without checking for null, except for cache.
	 */
	protected GWInfo gwInfo;
	public GWAccounts accounts;
	protected GWEnvironment environment;
	protected GWContent content;
	protected GWTrustManager trustManager;
	protected GWLicenseManager licenseManager;
	protected GWSecurityRequestHandlerPortalImpl securityRequestHandler;
	protected GWIdentityStoreProviderImpl identityStoreProvider;
	protected ServiceProxyManager serviceProxyManager;
	/**
	 * May stay null when no memory cache is configured, so every use in clearCache is guarded.
	 */
	protected MemoryCache cache;
	private GWLimitsManager limitsManager;

	static {
		// Holds one slot per decoded segment across both packed strings; the count of 23 must
		// match decodedStrings and the largest slot decrypt computes.
		String[] stringArray = new String[23];
		int index = "".length();
		
		// Decodes the encoded string table: each segment is XOR-decoded, and every segment after
		// the first is prefixed by its length
		String oneString = "";
		int oneLength = oneString.length();
		// Length of the first segment only; each later segment's length is read from the char just
		// before it.
		char chunkLength = '\u001a';
		// Starts at -1 so the increment at the top of the loop lands on 0 for the first segment
		// and steps past the length char for every later one.
		int offset = -1;
		boolean secondString = false;
		while (true) {
			offset++;
			char[] chars = oneString.substring(offset, offset + chunkLength).toCharArray();

			int j = 0;
			// The do-while body runs before its test, so each segment must hold at least one char.
			do {
				// The XOR value cycles through seven constants by position j % 7, so the same
				// position in every segment always uses the same value.
				switch (j % 7) {
					case 0:
						chars[j] = (char) (chars[j] ^ 126);
						break;
					case 1:
						chars[j] = (char) (chars[j] ^ 29);
						break;
					case 2:
						chars[j] = (char) (chars[j] ^ 116);
						break;
					case 3:
						chars[j] = (char) (chars[j] ^ 120);
						break;
					case 4:
						chars[j] = (char) (chars[j] ^ 60);
						break;
					case 5:
						chars[j] = (char) (chars[j] ^ 26);
						break;
					default:
						chars[j] = (char) (chars[j] ^ 90);
						break;
				}
				j++;
			} while (j < chars.length);

			stringArray[index++] = new String(chars).intern();

			// After this, offset points at the next segment's length char, or past the end when
			// the packed string is used up.
			offset += chunkLength;
			if (offset < oneLength) {
				chunkLength = oneString.charAt(offset);
				continue;
			}
			// The second packed string has its own first-segment length, and the loop stops once
			// that one is also used up.
			if (secondString) {
				break;
			}
			secondString = true;
			oneString = "";
			oneLength = oneString.length();
			chunkLength = '\u0013';
			offset = -1;
		}

		// Both tables must be assigned before the decrypt calls below, since decrypt reads
		// encodedStrings and writes decodedStrings.
		encodedStrings = stringArray;
		decodedStrings = new String[23];
		// decrypt maps the first key to a slot with an XOR; for example 21940 ^ 0x55B0 is 4, so
		// this reads slot 4.
		stringD = decrypt(21940, 29868);
		stringE = decrypt(21926, 12702);
		stringF = decrypt(21947, -12829);
		stringG = decrypt(21924, -22350);
		stringA = decrypt(21944, 29811);
		stringB = decrypt(21946, 16873);
		stringC = decrypt(21950, 16505);
	}

	public void clearCache(HttpServletRequest httpReq, HttpServletResponse httpRes, GWRequest req, GWRolePrivileges gwrole) {
		try {
			// A missing role is refused before anything is parsed; like every failure in the try
			// block, an exception ends up in the catch at the bottom.
			GWMacros.throwForbiddenHE(gwrole == null);

			GWMacros.throwInvalidFormatHE(req.getFormat(), new GWFormat[] { GWFormat.json });

			// The parameter is looked up without regard to case, and its value is expected to be
			// JSON text.
			String jStr = GWUtil.getParamIgnoreCase(decrypt(21923, -9999), httpReq);

			// An empty parameter gets a failure reply with a message and returns before any
			// privileges are built or any state is touched.
			if (GWUtil.isEmpty(jStr)) {
				JSONUtil.jsonObjectResponse(GWUtil.successJson(false, decrypt(21942, -23463)), httpReq, httpRes);
				return;
			}

			// Copying the role through its JSON form gives a portal-side object whose admin
			// categories can be read.
			GWRolePrivilegesImpl impl = new GWRolePrivilegesImpl();
			impl.fromJson(gwrole.toJson());

			// The categories are serialized and re-parsed because PrivilegeManager takes the
			// discovery library's JSONArray type.
			String jArrStr = GWUtil.jsonarray(impl.getAdminCategories());

			PrivilegeManager privilegeManager = new PrivilegeManager(new JSONArray(jArrStr));

			// The target name sits inside a nested object of the parameter; any exception while
			// parsing goes to the catch block.
			JSONObject jo = new JSONObject(jStr);
			jo = jo.getJSONObject(decrypt(21948, 27705));
			String cacheName = jo.getString(decrypt(21920, -12016));

			// Every block repeats the non-empty test and returns after replying, so at most one
			// branch runs per request.
			if (!GWUtil.isEmpty(cacheName)) {
				if (cacheName.equalsIgnoreCase(decrypt(21925, -18086))) {
					GWMacros.throwForbiddenHE(!privilegeManager.isSecurityAdmin());
					
					// environment.init runs first because the next lines copy the hostname and
					// both proxy base URLs from it into accounts, content and the service proxy
					// manager.
					environment.init();
					gwInfo.init();
					accounts.setPortalHostname(environment.getHostname());
					content.setProxyServerBaseUrl(environment.getProxyServerBaseUrl());
					content.setProxyServerBaseUrlHttps(environment.getProxyServerBaseHttpsUrl());
					serviceProxyManager.setProxyServerBaseUrl(environment.getProxyServerBaseUrl());
					serviceProxyManager.setProxyServerBaseUrlHttps(environment.getProxyServerBaseHttpsUrl());
					
					// Trust is re-initialized after the environment, and the memory cache is
					// emptied last, only if one was set.
					trustManager.init();
					if (cache != null) {
						cache.clear();
					}

					JSONUtil.jsonObjectResponse(GWUtil.successJson(true, null), httpReq, httpRes);
					return;
				}
			}

			if (!GWUtil.isEmpty(cacheName)) {
				if (cacheName.equalsIgnoreCase(decrypt(21945, 8781))) {
					GWMacros.throwForbiddenHE(!privilegeManager.isSecurityAdmin());

					// optBoolean yields false when the site security properties lack the key.
					boolean serviceDirectoryDisabled = SiteManager.getInstance().getSiteSecurityManager().getSecurityConfig()
							.getProperties().optBoolean(decrypt(21938, 12803), false);
					
					// The flag is applied after environment.init, so init cannot overwrite the
					// value read above.
					environment.init();
					environment.setServiceDirectoryDisabled(serviceDirectoryDisabled);
					
					// Security handler, trust manager and identity store are reloaded in this
					// order after the environment is refreshed.
					securityRequestHandler.init();
					trustManager.init();
					identityStoreProvider.init();

					JSONUtil.jsonObjectResponse(GWUtil.successJson(true, null), httpReq, httpRes);
					return;
				}
			}

			if (!GWUtil.isEmpty(cacheName)) {
				if (cacheName.equalsIgnoreCase(decrypt(21921, -32435))) {
					GWMacros.throwForbiddenHE(!privilegeManager.isSecurityAdmin());

					// This branch reloads only the identity store and then the security request
					// handler, after the same security-admin check.
					identityStoreProvider.init();
					securityRequestHandler.init();

					JSONUtil.jsonObjectResponse(GWUtil.successJson(true, null), httpReq, httpRes);
					return;
				}
			}

			if (!GWUtil.isEmpty(cacheName)) {
				// Either of two names selects this branch, and it has no security-admin check;
				// only the non-null role test above applies.
				if (cacheName.equalsIgnoreCase(decrypt(21941, -30804)) || cacheName.equalsIgnoreCase(decrypt(21922, 27472))) {
					if (cache != null) {
						cache.clear();
					}

					JSONUtil.jsonObjectResponse(GWUtil.successJson(true, null), httpReq, httpRes);
					return;
				}
			}

			if (!GWUtil.isEmpty(cacheName)) {
				if (cacheName.equalsIgnoreCase(decrypt(21936, 3302))) {
					// Unlike the memory-cache branch, clearing the license cache requires the
					// security-admin privilege.
					GWMacros.throwForbiddenHE(!privilegeManager.isSecurityAdmin());

					PortalLogger.debug(decrypt(21939, -13876));

					licenseManager.clearCache();
					JSONUtil.jsonObjectResponse(GWUtil.successJson(true, null), httpReq, httpRes);
					return;
				}
			}

			if (!GWUtil.isEmpty(cacheName)) {
				if (cacheName.equalsIgnoreCase(decrypt(21949, 11853))) {
					// This branch re-initializes only the environment and has no security-admin
					// check.
					PortalLogger.debug(decrypt(21937, -1672));
					environment.init();

					JSONUtil.jsonObjectResponse(GWUtil.successJson(true, null), httpReq, httpRes);
					return;
				}
			}
			
			if (!GWUtil.isEmpty(cacheName)) {
				if (cacheName.equalsIgnoreCase(decrypt(21951, 4060))) {

					// Each filter selects Platform-level limits of one type, so two calls clear
					// the ScheduleTask and the Beta limits separately.
					GWLimit filter = new GWLimit();
					filter.setType(GWLimit.LimitType.ScheduleTask.toString());
					filter.setLimitLevel(GWLimit.LimitLevel.Platform.toString());
					limitsManager.clearLimitCache(filter);
					
					GWLimit filter1 = new GWLimit();
					filter1.setType(GWLimit.LimitType.Beta.toString());
					filter1.setLimitLevel(GWLimit.LimitLevel.Platform.toString());
					limitsManager.clearLimitCache(filter1);

					// A name that matches none of the branches reaches the end of the try block
					// and returns without calling jsonObjectResponse.
					JSONUtil.jsonObjectResponse(GWUtil.successJson(true, null), httpReq, httpRes);
					return;
				}
			}

		}
		catch (Exception ex) {
			// The full exception goes to the debug log and its message goes into the warning under
			// the unable-to-clear-cache code.
			PortalLogger.debug(ex);
			PortalLogger.log(Level.WARNING, GWLogCode.UNABLE_TO_CLEAR_CACHE.params(new Object[] { ex.getLocalizedMessage() }));
			// Writing the failure reply can itself raise the two checked exceptions below, which
			// are only logged, since no further reply is attempted.
			try {
				JSONUtil.jsonObjectResponse(GWUtil.successJson(false, decrypt(21943, -28807)), httpReq, httpRes);
			}
			catch (IOException e) {
				PortalLogger.log(Level.WARNING, GWLogCode.UNABLE_TO_CLEAR_CACHE.params(new Object[] { e.getLocalizedMessage() }));
			}
			catch (ServletException e) {
				PortalLogger.log(Level.WARNING, GWLogCode.UNABLE_TO_CLEAR_CACHE.params(new Object[] { e.getLocalizedMessage() }));
			}
		}

	}

	public GWInfo getGwInfo() {
		return gwInfo;
	}

	public void setGwInfo(GWInfo gwInfo) {
		this.gwInfo = gwInfo;
	}

	public GWAccounts getAccounts() {
		return accounts;
	}

	public void setAccounts(GWAccounts accounts) {
		this.accounts = accounts;
	}

	public GWEnvironment getEnvironment() {
		return environment;
	}

	public void setEnvironment(GWEnvironment environment) {
		this.environment = environment;
	}

	public GWContent getContent() {
		return content;
	}

	public void setContent(GWContent content) {
		this.content = content;
	}

	public GWLicenseManager getLicenseManager() {
		return licenseManager;
	}

	public void setLicenseManager(GWLicenseManager licenseManager) {
		this.licenseManager = licenseManager;
	}

	public GWTrustManager getTrustManager() {
		return trustManager;
	}

	public void setTrustManager(GWTrustManager trustManager) {
		this.trustManager = trustManager;
	}

	public GWSecurityRequestHandlerPortalImpl getSecurityRequestHandler() {
		return securityRequestHandler;
	}

	public void setSecurityRequestHandler(GWSecurityRequestHandlerPortalImpl securityRequestHandler) {
		this.securityRequestHandler = securityRequestHandler;
	}

	public GWIdentityStoreProviderImpl getIdentityStoreProvider() {
		return identityStoreProvider;
	}

	public void setIdentityStoreProvider(GWIdentityStoreProviderImpl identityStoreProvider) {
		this.identityStoreProvider = identityStoreProvider;
	}

	/**
	 * Only a setter exists for cache, so the memory cache is supplied from outside and never
	 * exposed here.
	 */
	public void setCache(MemoryCache cache) {
		this.cache = cache;
	}

	public ServiceProxyManager getServiceProxyManager() {
		return serviceProxyManager;
	}

	public void setServiceProxyManager(ServiceProxyManager serviceProxyManager) {
		this.serviceProxyManager = serviceProxyManager;
	}

	public GWLimitsManager getLimitsManager() {
		return limitsManager;
	}

	public void setLimitsManager(GWLimitsManager limitsManager) {
		this.limitsManager = limitsManager;
	}

	// Decodes and caches one entry of the string table
	private static String decrypt(int key, int key1) {

		int key2;
		int key3;
		// Keys 0x55B0 to 0x55BF map to slots 0 to 15, and keys 0x55A0 to 0x55AF map to slots 16 to
		// 31; the calls in this class reach slots 0 to 22.
		int keyidx = (key ^ 0x55B0) & 0xFFFF;
		// A slot is decoded on first use and stored, so later calls with the same key return the
		// interned result without decoding again.
		if (decodedStrings[keyidx] == null) {

			char[] data = encodedStrings[keyidx].toCharArray();
			// The low byte of the first encoded char selects one of 256 substitution values, with
			// default covering 255; that value offsets both starting keys.
			switch (data[0] & 0xFF) {
				case 0:
					key2 = 184;
					break;
				case 1:
					key2 = 21;
					break;
				case 2:
					key2 = 171;
					break;
				case 3:
					key2 = 136;
					break;
				case 4:
					key2 = 165;
					break;
				case 5:
					key2 = 188;
					break;
				case 6:
					key2 = 219;
					break;
				case 7:
					key2 = 134;
					break;
				case 8:
					key2 = 168;
					break;
				case 9:
					key2 = 211;
					break;
				case 10:
					key2 = 63;
					break;
				case 11:
					key2 = 20;
					break;
				case 12:
					key2 = 114;
					break;
				case 13:
					key2 = 207;
					break;
				case 14:
					key2 = 10;
					break;
				case 15:
					key2 = 104;
					break;
				case 16:
					key2 = 91;
					break;
				case 17:
					key2 = 254;
					break;
				case 18:
					key2 = 190;
					break;
				case 19:
					key2 = 124;
					break;
				case 20:
					key2 = 203;
					break;
				case 21:
					key2 = 206;
					break;
				case 22:
					key2 = 250;
					break;
				case 23:
					key2 = 237;
					break;
				case 24:
					key2 = 62;
					break;
				case 25:
					key2 = 87;
					break;
				case 26:
					key2 = 230;
					break;
				case 27:
					key2 = 9;
					break;
				case 28:
					key2 = 243;
					break;
				case 29:
					key2 = 172;
					break;
				case 30:
					key2 = 222;
					break;
				case 31:
					key2 = 255;
					break;
				case 32:
					key2 = 78;
					break;
				case 33:
					key2 = 148;
					break;
				case 34:
					key2 = 82;
					break;
				case 35:
					key2 = 119;
					break;
				case 36:
					key2 = 27;
					break;
				case 37:
					key2 = 151;
					break;
				case 38:
					key2 = 55;
					break;
				case 39:
					key2 = 22;
					break;
				case 40:
					key2 = 65;
					break;
				case 41:
					key2 = 166;
					break;
				case 42:
					key2 = 173;
					break;
				case 43:
					key2 = 205;
					break;
				case 44:
					key2 = 224;
					break;
				case 45:
					key2 = 246;
					break;
				case 46:
					key2 = 238;
					break;
				case 47:
					key2 = 115;
					break;
				case 48:
					key2 = 66;
					break;
				case 49:
					key2 = 40;
					break;
				case 50:
					key2 = 157;
					break;
				case 51:
					key2 = 3;
					break;
				case 52:
					key2 = 162;
					break;
				case 53:
					key2 = 146;
					break;
				case 54:
					key2 = 132;
					break;
				case 55:
					key2 = 163;
					break;
				case 56:
					key2 = 83;
					break;
				case 57:
					key2 = 167;
					break;
				case 58:
					key2 = 251;
					break;
				case 59:
					key2 = 45;
					break;
				case 60:
					key2 = 141;
					break;
				case 61:
					key2 = 252;
					break;
				case 62:
					key2 = 92;
					break;
				case 63:
					key2 = 100;
					break;
				case 64:
					key2 = 197;
					break;
				case 65:
					key2 = 1;
					break;
				case 66:
					key2 = 18;
					break;
				case 67:
					key2 = 217;
					break;
				case 68:
					key2 = 198;
					break;
				case 69:
					key2 = 156;
					break;
				case 70:
					key2 = 213;
					break;
				case 71:
					key2 = 204;
					break;
				case 72:
					key2 = 113;
					break;
				case 73:
					key2 = 103;
					break;
				case 74:
					key2 = 79;
					break;
				case 75:
					key2 = 72;
					break;
				case 76:
					key2 = 64;
					break;
				case 77:
					key2 = 0;
					break;
				case 78:
					key2 = 212;
					break;
				case 79:
					key2 = 193;
					break;
				case 80:
					key2 = 126;
					break;
				case 81:
					key2 = 8;
					break;
				case 82:
					key2 = 145;
					break;
				case 83:
					key2 = 164;
					break;
				case 84:
					key2 = 196;
					break;
				case 85:
					key2 = 192;
					break;
				case 86:
					key2 = 98;
					break;
				case 87:
					key2 = 144;
					break;
				case 88:
					key2 = 253;
					break;
				case 89:
					key2 = 131;
					break;
				case 90:
					key2 = 227;
					break;
				case 91:
					key2 = 247;
					break;
				case 92:
					key2 = 46;
					break;
				case 93:
					key2 = 25;
					break;
				case 94:
					key2 = 2;
					break;
				case 95:
					key2 = 16;
					break;
				case 96:
					key2 = 69;
					break;
				case 97:
					key2 = 234;
					break;
				case 98:
					key2 = 32;
					break;
				case 99:
					key2 = 24;
					break;
				case 100:
					key2 = 191;
					break;
				case 101:
					key2 = 110;
					break;
				case 102:
					key2 = 70;
					break;
				case 103:
					key2 = 123;
					break;
				case 104:
					key2 = 130;
					break;
				case 105:
					key2 = 101;
					break;
				case 106:
					key2 = 52;
					break;
				case 107:
					key2 = 183;
					break;
				case 108:
					key2 = 242;
					break;
				case 109:
					key2 = 41;
					break;
				case 110:
					key2 = 56;
					break;
				case 111:
					key2 = 235;
					break;
				case 112:
					key2 = 112;
					break;
				case 113:
					key2 = 135;
					break;
				case 114:
					key2 = 74;
					break;
				case 115:
					key2 = 11;
					break;
				case 116:
					key2 = 88;
					break;
				case 117:
					key2 = 107;
					break;
				case 118:
					key2 = 29;
					break;
				case 119:
					key2 = 189;
					break;
				case 120:
					key2 = 86;
					break;
				case 121:
					key2 = 194;
					break;
				case 122:
					key2 = 58;
					break;
				case 123:
					key2 = 53;
					break;
				case 124:
					key2 = 102;
					break;
				case 125:
					key2 = 96;
					break;
				case 126:
					key2 = 43;
					break;
				case 127:
					key2 = 214;
					break;
				case 128:
					key2 = 174;
					break;
				case 129:
					key2 = 159;
					break;
				case 130:
					key2 = 111;
					break;
				case 131:
					key2 = 77;
					break;
				case 132:
					key2 = 60;
					break;
				case 133:
					key2 = 75;
					break;
				case 134:
					key2 = 26;
					break;
				case 135:
					key2 = 249;
					break;
				case 136:
					key2 = 37;
					break;
				case 137:
					key2 = 71;
					break;
				case 138:
					key2 = 177;
					break;
				case 139:
					key2 = 49;
					break;
				case 140:
					key2 = 181;
					break;
				case 141:
					key2 = 170;
					break;
				case 142:
					key2 = 7;
					break;
				case 143:
					key2 = 38;
					break;
				case 144:
					key2 = 31;
					break;
				case 145:
					key2 = 245;
					break;
				case 146:
					key2 = 121;
					break;
				case 147:
					key2 = 240;
					break;
				case 148:
					key2 = 140;
					break;
				case 149:
					key2 = 106;
					break;
				case 150:
					key2 = 39;
					break;
				case 151:
					key2 = 187;
					break;
				case 152:
					key2 = 155;
					break;
				case 153:
					key2 = 94;
					break;
				case 154:
					key2 = 208;
					break;
				case 155:
					key2 = 36;
					break;
				case 156:
					key2 = 67;
					break;
				case 157:
					key2 = 179;
					break;
				case 158:
					key2 = 42;
					break;
				case 159:
					key2 = 215;
					break;
				case 160:
					key2 = 133;
					break;
				case 161:
					key2 = 54;
					break;
				case 162:
					key2 = 68;
					break;
				case 163:
					key2 = 218;
					break;
				case 164:
					key2 = 248;
					break;
				case 165:
					key2 = 226;
					break;
				case 166:
					key2 = 4;
					break;
				case 167:
					key2 = 85;
					break;
				case 168:
					key2 = 143;
					break;
				case 169:
					key2 = 5;
					break;
				case 170:
					key2 = 153;
					break;
				case 171:
					key2 = 186;
					break;
				case 172:
					key2 = 19;
					break;
				case 173:
					key2 = 23;
					break;
				case 174:
					key2 = 51;
					break;
				case 175:
					key2 = 216;
					break;
				case 176:
					key2 = 15;
					break;
				case 177:
					key2 = 80;
					break;
				case 178:
					key2 = 76;
					break;
				case 179:
					key2 = 178;
					break;
				case 180:
					key2 = 17;
					break;
				case 181:
					key2 = 95;
					break;
				case 182:
					key2 = 239;
					break;
				case 183:
					key2 = 81;
					break;
				case 184:
					key2 = 149;
					break;
				case 185:
					key2 = 122;
					break;
				case 186:
					key2 = 57;
					break;
				case 187:
					key2 = 33;
					break;
				case 188:
					key2 = 161;
					break;
				case 189:
					key2 = 160;
					break;
				case 190:
					key2 = 120;
					break;
				case 191:
					key2 = 59;
					break;
				case 192:
					key2 = 175;
					break;
				case 193:
					key2 = 229;
					break;
				case 194:
					key2 = 137;
					break;
				case 195:
					key2 = 97;
					break;
				case 196:
					key2 = 99;
					break;
				case 197:
					key2 = 47;
					break;
				case 198:
					key2 = 35;
					break;
				case 199:
					key2 = 233;
					break;
				case 200:
					key2 = 199;
					break;
				case 201:
					key2 = 223;
					break;
				case 202:
					key2 = 34;
					break;
				case 203:
					key2 = 116;
					break;
				case 204:
					key2 = 44;
					break;
				case 205:
					key2 = 14;
					break;
				case 206:
					key2 = 61;
					break;
				case 207:
					key2 = 158;
					break;
				case 208:
					key2 = 202;
					break;
				case 209:
					key2 = 109;
					break;
				case 210:
					key2 = 129;
					break;
				case 211:
					key2 = 220;
					break;
				case 212:
					key2 = 236;
					break;
				case 213:
					key2 = 105;
					break;
				case 214:
					key2 = 50;
					break;
				case 215:
					key2 = 241;
					break;
				case 216:
					key2 = 154;
					break;
				case 217:
					key2 = 125;
					break;
				case 218:
					key2 = 210;
					break;
				case 219:
					key2 = 147;
					break;
				case 220:
					key2 = 93;
					break;
				case 221:
					key2 = 138;
					break;
				case 222:
					key2 = 180;
					break;
				case 223:
					key2 = 200;
					break;
				case 224:
					key2 = 209;
					break;
				case 225:
					key2 = 118;
					break;
				case 226:
					key2 = 182;
					break;
				case 227:
					key2 = 176;
					break;
				case 228:
					key2 = 195;
					break;
				case 229:
					key2 = 13;
					break;
				case 230:
					key2 = 73;
					break;
				case 231:
					key2 = 90;
					break;
				case 232:
					key2 = 142;
					break;
				case 233:
					key2 = 232;
					break;
				case 234:
					key2 = 152;
					break;
				case 235:
					key2 = 30;
					break;
				case 236:
					key2 = 231;
					break;
				case 237:
					key2 = 185;
					break;
				case 238:
					key2 = 244;
					break;
				case 239:
					key2 = 28;
					break;
				case 240:
					key2 = 225;
					break;
				case 241:
					key2 = 139;
					break;
				case 242:
					key2 = 221;
					break;
				case 243:
					key2 = 117;
					break;
				case 244:
					key2 = 150;
					break;
				case 245:
					key2 = 128;
					break;
				case 246:
					key2 = 6;
					break;
				case 247:
					key2 = 12;
					break;
				case 248:
					key2 = 169;
					break;
				case 249:
					key2 = 89;
					break;
				case 250:
					key2 = 201;
					break;
				case 251:
					key2 = 228;
					break;
				case 252:
					key2 = 108;
					break;
				case 253:
					key2 = 84;
					break;
				case 254:
					key2 = 127;
					break;
				default:
					key2 = 48;
					break;
			}
			// Example: key1 29868 is 0x74AC, so the even-position key starts at 172 minus key2,
			// with 256 added if that is negative.
			key3 = (key1 & 0xFF) - key2;
			if (key3 < 0) {
				key3 += 256;
			}
			// Masking with 0xFFFF makes negative keys usable: -12829 becomes 52707, whose high
			// byte 205 minus key2 starts the odd-position key, while its low byte 227 feeds the
			// even-position key above.
			key1 = ((key1 & 0xFFFF) >>> 8) - key2;
			if (key1 < 0) {
				key1 += 256;
			}

			// Even and odd positions use two independent key streams, so the chars must be
			// processed in order from index 0.
			for (int index = 0; index < data.length; ++index) {
				if (index % 2 == 0) {
					data[index] = (char) (data[index] ^ key3);
					// The key is rotated right by three bits within eight and mixed with the
					// just-decoded char, so each step depends on all earlier output of that
					// stream; masking keeps it in 0 to 255.
					key3 = (key3 >>> 3 | key3 << 5) ^ data[index];
					key3 = key3 & 0xFF;
				}
				else {
					data[index] = (char) (data[index] ^ key1);
					key1 = (key1 >>> 3 | key1 << 5) ^ data[index];
					key1 = key1 & 0xFF;
				}

			}

			// The decoded string is interned before it is cached, so repeated lookups share one
			// instance.
			decodedStrings[keyidx] = new String(data).intern();
		}

		return decodedStrings[keyidx];
	}
	
	/**
	 * Filled by the static initializer with one encoded segment per slot, 23 in all, in the order
	 * they appear in the packed strings.
	 */
	private static final String[] encodedStrings;

	/**
	 * Same size as encodedStrings; entries stay null until decrypt first decodes that slot.
	 */
	private static final String[] decodedStrings;

}
