/*
 * Provides an Apache HTTP client socket factory whose TLS context checks server and client
 * certificates with the platform's default trust manager, not with the keystore passed to the
 * constructor. The wrapped-socket createSocket then runs the inherited hostname verifier against
 * the requested host before returning. Both createSocket overloads take their sockets from
 * sslContext, so the constructor must finish initialising it first.
 */
package com.elnetra.browser.hosts;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * Created during field initialisation, right after the superclass constructor runs, and
     * initialised at the end of the constructor.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // Certificates are checked by the platform's default trust manager
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null keystore makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        // Takes the first trust manager and casts it to X509TrustManager, which relies on the
        // default factory putting an X509 manager first.
        final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];

        X509TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }

        };

        // No key managers and default randomness are given, so only the wrapping trust manager
        // decides which certificates are accepted.
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        // Throws if the certificate does not match host, so the socket is returned only after that
        // check passes.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket; this overload does no hostname check.
        return sslContext.getSocketFactory().createSocket();
    }

}
