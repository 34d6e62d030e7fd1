package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.database.MGDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowDialog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.business.GlobalConfigBusiness;
import app.business.MarketBusiness;
import app.session.AppSession;
import callback.ServerCallback;
import error.ApiError;

/** The session the start screens leave for the jobs' screens: the first market chosen, its global config fetched. */
final class Jobs {

    private Jobs() {
    }

    static Application session() throws Exception {
        return session(null);
    }

    /** The session with the market of that ISO code (the first market when null). */
    static Application session(String isoCode) throws Exception {
        Application app = Host.installedApp();
        MGDao.setAllowDatabaseOnMainThread(true);
        OpenHelperManager.getHelper(app, ZalmevoDatabaseHelper.class);
        AtomicReference<List<Market>> markets = new AtomicReference<>();
        MarketBusiness.fetchMarkets(into(markets));
        Host.waitFor(() -> markets.get() != null);
        Market market = markets.get().get(0);
        for (Market m : markets.get()) if (m.getIsoCode().equals(isoCode)) market = m;
        AppSession.setMarket(market);
        AtomicReference<GlobalConfig> config = new AtomicReference<>();
        GlobalConfigBusiness.fetchGlobalConfigFromServer(market, null, false, into(config));
        Host.waitFor(() -> config.get() != null);
        AppSession.setGlobalConfig(config.get());
        return app;
    }

    static void end() {
        OpenHelperManager.releaseHelper();
        AppSession.setGlobalConfig(null);
        AppSession.setMarket(null);
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    /** Home as a new user reaches it from the launcher: agreements, market, Continue, safety message. */
    static Activity home() throws Exception {
        return home(welcome());
    }

    /** The launcher's welcome screen once the user agreements are accepted. */
    static Activity welcome() throws Exception {
        Host.installedApp();
        Activity welcome = Host.start(Host.launcherIntent());
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // one dialog per agreement in force (stubs/server/data/agreements.json has two)
        int agreed = 0;
        for (Dialog d = ShadowDialog.getLatestDialog(); d.isShowing(); d = ShadowDialog.getLatestDialog()) {
            d.findViewById(R.id.tv_agree).performClick();
            agreed++;
            Dialog shown = d;
            Host.waitFor(() -> !shown.isShowing());
        }
        assertEquals("agreements accepted", 2, agreed);
        return welcome;
    }

    /** From the welcome screen on: Continue, safety message, home. */
    static Activity home(Activity welcome) throws Exception {
        // China is chosen from the server's market list; Continue is enabled once its config is in
        View root = welcome.getWindow().getDecorView();
        View continueButton = welcome.findViewById(R.id.continueButton);
        Host.waitFor(() -> Host.find(root, "中国 - 中文") != null && continueButton.isEnabled());
        assertNotNull(Host.find(root, "继续"));
        continueButton.performClick();
        // first start: the safety message asks once
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.safetycontinueButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.safetycontinueButton).performClick();
        Host.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ZalmevoHomeActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** Opens home's side menu by its button, as a user taps it; its rows are the enabled CVPs. */
    static ListView menu(Activity home) throws InterruptedException {
        View menuButton = home.findViewById(R.id.menu_button_container);
        menuButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        menuButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ListView menu = home.findViewById(R.id.leftPanelMenu);
        Host.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        return menu;
    }

    /** Taps the side-menu row that shows the text and returns the screen it starts (null if none). */
    static Intent menuRow(Activity home, String text) throws InterruptedException {
        ListView menu = menu(home);
        Host.waitFor(() -> menu.getChildCount() > 0);
        for (int p = 0; Host.find(menu, text) == null && p < menu.getCount(); p++) {
            menu.setSelection(p); // a row below the fold is scrolled to, as a user would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // frames come with the clock
        }
        Host.waitFor(() -> Host.find(menu, text) != null);
        View row = Host.find(menu, text);
        while (row.getParent() != menu) row = (View) row.getParent();
        menu.performItemClick(row, menu.indexOfChild(row) + menu.getFirstVisiblePosition(), 0);
        Host.idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Signs in on the SSO screen's page with a mobile number as a user does; the page redirects to the app with a code. Returns the page's address. */
    static String signIn(Activity sso, String mobile) throws Exception {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL)); // the web view keeps the SSO site's session
        }
        WebView web = webView(sso.getWindow().getDecorView());
        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        Host.waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        String page = shadowOf(view).getLastLoadedUrl();
        HttpURLConnection form = (HttpURLConnection) new URL(page).openConnection();
        assertTrue(new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("name=\"mobile\""));
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("mobile=" + mobile).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, post.getHeaderField("Location")));
        Host.waitFor(sso::isFinishing);
        return page;
    }

    /** Signs out with the 退出登录 link of the SSO screen's personal-details page; the page redirects to the app with logout=true. Returns the page. */
    static String signOut(Activity sso) throws Exception {
        WebView web = webView(sso.getWindow().getDecorView());
        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        Host.waitFor(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).contains("/oauth2/personal-details?"));
        URL page = new URL(shadowOf(view).getLastLoadedUrl());
        String html = new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher out = Pattern.compile("href=\"([^\"]+)\">退出登录<").matcher(html);
        assertTrue(html, out.find());
        HttpURLConnection link = (HttpURLConnection) new URL(page, out.group(1)).openConnection();
        link.setInstanceFollowRedirects(false);
        assertEquals(302, link.getResponseCode());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, link.getHeaderField("Location")));
        Host.waitFor(sso::isFinishing);
        return html;
    }

    /** Signs in from home's profile header (side menu → 登录/注册) with a mobile number; back on home with the login screen's result. */
    static String signInFromHome(Activity home, String mobile) throws Exception {
        menu(home);
        View header = home.findViewById(R.id.profile);
        Host.waitFor(() -> Host.find(header, "登录/注册") != null);
        Host.tap(Host.find(header, "登录/注册"));
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent login = shadowOf(home).getNextStartedActivity();
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(home);
        Activity sso = Host.start(login);
        String page = signIn(sso, mobile);
        shadowOf(home).receiveResult(login, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
        android.callActivityOnResume(home);
        Host.idle();
        return page;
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

    private static <T> ServerCallback<T> into(final AtomicReference<T> result) {
        return new ServerCallback<T>() {
            @Override
            public void onServerSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailure(ApiError error) {
                throw new AssertionError(error);
            }
        };
    }
}
