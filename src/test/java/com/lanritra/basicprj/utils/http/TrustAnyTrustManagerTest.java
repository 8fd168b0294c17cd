/*
 * Checks that TrustAnyTrustManager rejects a self-signed certificate that is absent from the
 * system trust store. The test parses the PEM text into a one-element chain and expects
 * CertificateException from both the server check and the client check.
 */
package com.lanritra.basicprj.utils.http;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class TrustAnyTrustManagerTest {
    /** self-signed, issued by no authority of the system trust store */
    private static final String UNKNOWN = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBhDCCASugAwIBAgIUF5eqBU6yOoY/Mggd2MUmyvfxn3YwCgYIKoZIzj0EAwIw\n"
            + "FzEVMBMGA1UEAwwMdW5rbm93bi50ZXN0MCAXDTI2MTIxNTIyMjIzOFoYDzIxMjYx\n"
            + "MTIxMjIyMjM4WjAXMRUwEwYDVQQDDAx1bmtub3duLnRlc3QwWTATBgcqhkjOPQIB\n"
            + "BggqhkjOPQMBBwNCAAQBvnQ9Q7Kwlxib/sYgZrxTY3Pzbtduse1eAW3SP0uM1iz3\n"
            + "DzXZGj1SxNfy/D1CkOecHIK5+A29BpAelJvVDnuEo1MwUTAdBgNVHQ4EFgQUkU5b\n"
            + "s3LU3Hf/olU0xxr8/DHtnrcwHwYDVR0jBBgwFoAUkU5bs3LU3Hf/olU0xxr8/DHt\n"
            + "nrcwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiAuOpCz1Nq4UQYQ\n"
            + "jJ0ZoeTSL5yiklUGAJ0WsBf+oTW2ggIgHNSRyJ1qz0B2dUGxv4H6p13ZfN0kYM8j\n"
            + "u86TNWB+xG0=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void refusesACertificateTheSystemDoesNotTrust() throws Exception {
        // PEM is ASCII text, so US_ASCII bytes are enough for CertificateFactory to parse it.
        X509Certificate[] chain = {(X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(UNKNOWN.getBytes(StandardCharsets.US_ASCII)))};
        TrustAnyTrustManager manager = new TrustAnyTrustManager();
        // Each check must throw CertificateException. Returning normally or throwing another type
        // fails assertThrows.
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(chain, "ECDHE_ECDSA"));
        assertThrows(CertificateException.class, () -> manager.checkClientTrusted(chain, "EC"));
    }
}
