/*
 * Builds the cache manager and its collaborators once in init, then passes every request to its
 * clearCache. init loads in order the environment and portal info from portal.properties, the
 * outgoing HTTPS trust, the site security settings and the users file. Any failure becomes a
 * ServletException, so the container does not put the servlet into service. service looks the
 * signed-in user up in the identity store loaded at start-up, so a user's admin categories are
 * those read then.
 */
package com.esri.gw.portal;

import com.esri.gw.GWEnvironment;
import com.esri.gw.GWLicenseManager;
import com.esri.gw.GWRequest;
import com.esri.gw.account.GWAccounts;
import com.esri.gw.account.GWInfo;
import com.esri.gw.cache.MemoryCache;
import com.esri.gw.content.GWContent;
import com.esri.gw.content.ServiceProxyManager;
import com.esri.gw.limits.GWLimitsManager;
import com.esri.gw.portal.security.GWIdentityStoreProviderImpl;
import com.esri.gw.portal.security.GWSecurityRequestHandlerPortalImpl;
import com.esri.gw.security.GWTrustManager;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

// Serves PortalCacheManager: creates and loads its collaborators, and hands each request to it
// with the role privileges of the user that the container signed in
public class PortalCacheServlet extends HttpServlet {

	/**
	 * Kept as a field because service needs it on each request to look up role privileges.
	 */
	private GWIdentityStoreProviderImpl identityStoreProvider;
	private PortalCacheManager cacheManager;

	@Override
	public void init() throws ServletException {
		try {
			GWEnvironment environment = new GWEnvironment();
			environment.init();
			GWInfo gwInfo = new GWInfo();
			gwInfo.init();
			GWTrustManager trustManager = new GWTrustManager();
			// Replaces the JVM-wide default HTTPS socket factory, so it affects every
			// HttpsURLConnection opened later, not only this servlet's.
			trustManager.init();
			GWSecurityRequestHandlerPortalImpl securityRequestHandler = new GWSecurityRequestHandlerPortalImpl();
			securityRequestHandler.init();
			identityStoreProvider = new GWIdentityStoreProviderImpl();
			identityStoreProvider.init();

			// All wiring ends before init returns, and the container calls service only after
			// that.
			cacheManager = new PortalCacheManager();
			cacheManager.setEnvironment(environment);
			cacheManager.setGwInfo(gwInfo);
			cacheManager.setAccounts(new GWAccounts());
			cacheManager.setContent(new GWContent());
			cacheManager.setServiceProxyManager(new ServiceProxyManager());
			cacheManager.setTrustManager(trustManager);
			cacheManager.setLicenseManager(new GWLicenseManager());
			cacheManager.setSecurityRequestHandler(securityRequestHandler);
			cacheManager.setIdentityStoreProvider(identityStoreProvider);
			cacheManager.setCache(new MemoryCache());
			cacheManager.setLimitsManager(new GWLimitsManager());
		}
		catch (Exception ex) {
			// The wrapped cause stays attached, whether an IOException for a missing file or a
			// GeneralSecurityException from the trust setup.
			throw new ServletException(ex);
		}
	}

	@Override
	protected void service(HttpServletRequest httpReq, HttpServletResponse httpRes) {
		// getRemoteUser is null for an unauthenticated request, and getRolePrivileges then returns
		// null, as it does for a user absent from users.properties; clearCache receives that null.
		cacheManager.clearCache(httpReq, httpRes, new GWRequest(httpReq), identityStoreProvider.getRolePrivileges(httpReq.getRemoteUser()));
	}

}
