/*
 * Implements X509TrustManager by forwarding client and server certificate checks to the platform's
 * default X509 trust manager, which is looked up anew on each check. A chain that manager rejects
 * makes the call throw CertificateException. getAcceptedIssuers reports no issuers.
 */
package com.lanritra.basicprj.utils.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAnyTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[]{};
    }

    // Platform trust manager backed by the system trust store
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            // A failure to create or initialise the factory surfaces as CertificateException, so
            // the check fails instead of passing.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager, which again fails the check.
        throw new CertificateException("No default X509TrustManager");
    }
}
