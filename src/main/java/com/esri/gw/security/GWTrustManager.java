/*
 * Sets up trust for outgoing HTTPS calls from the JDK's default trust store.
 */
package com.esri.gw.security;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GWTrustManager {

	// Rebuilds the trust of outgoing HTTPS calls from the JDK's trust managers
	public void init() throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trust store.
		factory.init((KeyStore) null);
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers mean no client certificate is offered; a null random source means the
		// default SecureRandom.
		context.init(null, factory.getTrustManagers(), null);
		// Process-wide: each HttpsURLConnection created afterwards uses this factory, and calling
		// init again replaces it.
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

}
