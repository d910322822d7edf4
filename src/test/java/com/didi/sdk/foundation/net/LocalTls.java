package com.didi.sdk.foundation.net;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.mockwebserver.MockWebServer;

/**
 * HTTPS for the test servers that stand for the app's servers. They show the key in
 * src/test/resources/tls/servers.p12 (made for 127.0.0.1 and localhost), the file the tests' JVM
 * takes as its trust store, with its password (build/app/pom.xml).
 */
public final class LocalTls {

    private LocalTls() { }

    /** Has the server answer over HTTPS; call it before the server starts. */
    public static void serve(MockWebServer server) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
    }
}
