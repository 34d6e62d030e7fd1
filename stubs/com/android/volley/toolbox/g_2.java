// Stand-in for the app's obfuscated Volley HttpStack g_2: a HurlStack whose TLS trusts the given KeyStore (null = system trust).
package com.android.volley.toolbox;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class g_2 extends HurlStack {

    public g_2(KeyStore keyStore) {
        super(null, socketFactory(keyStore));
    }

    private static SSLSocketFactory socketFactory(KeyStore keyStore) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
