package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.mgcommon.database.MGDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.business.AppConfigHelper;
import app.network.RequestQueueHolder;
import stubserver.StubServer;

/** J12: the SSO login page opens, its redirect's code is exchanged for tokens, and the account is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5ContainerTest.NullCookieShadow.class)
public class SsoLoginTest {

    private HttpsServer server;
    private SSLSocketFactory oldFactory;

    /** AppAuth and the auth config take https only: the stand-in serves https with a key made here, which the JVM and the app's request queue trust. */
    @Before
    public void setUp() throws Exception {
        File store = File.createTempFile("sso", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "sso",
                "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        StubServer.start(server);
        System.setProperty("zalmevo.server", "https://127.0.0.1:" + server.getAddress().getPort());
        MGDao.setAllowDatabaseOnMainThread(true);
        OpenHelperManager.getHelper(Host.installedApp(), ZalmevoDatabaseHelper.class);
        // The app's request queue trusts the key store it is given (user info goes through it).
        RequestQueueHolder.initRequestQueue(Host.installedApp(), keys);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("zalmevo.server");
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        OpenHelperManager.releaseHelper();
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SsoAccount stored() {
        try {
            return new SsoAccountDao().selectFirst();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void signInStoresTheAccountAndFinishes() throws Exception {
        Application app = Host.installedApp();
        // What the start path leaves behind: consent and the SSO addresses.
        app.getSharedPreferences("ssoInfoDomain", Context.MODE_PRIVATE).edit().putBoolean("userAgreementLocal", true).commit();
        AppConfigHelper.fetchSsoInfoDomain(app);
        Host.waitFor(() -> AppConfigHelper.getSsoBaseUrl().startsWith("https://"));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SSOLoginActivity.start(home);
        Activity sso = Host.start(shadowOf(home).getNextStartedActivity());
        WebView web = webView(sso.getWindow().getDecorView());
        Host.waitFor(() -> shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl() != null);
        String page = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        assertTrue(page, page.startsWith(AppConfigHelper.getSsoBaseUrl() + "/oauth2/authorize?ui_locale=zh-CN&"));

        // The user signs in on the page with a mobile number; the site redirects to the app with a code.
        HttpsURLConnection form = (HttpsURLConnection) new URL(page).openConnection();
        assertTrue(new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("name=\"mobile\""));
        HttpsURLConnection post = (HttpsURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write("mobile=13800000000".getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        String redirect = post.getHeaderField("Location");
        assertTrue(redirect, redirect.startsWith("com.example.fuelapp://oauth2redirect?code="));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, redirect));

        Host.waitFor(sso::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sso).getResultCode());
        SsoAccount account = stored();
        assertEquals("13800000000", account.getProfile().getPhoneNumber());
        assertTrue(account.getAccessToken().length() > 0);
    }
}
