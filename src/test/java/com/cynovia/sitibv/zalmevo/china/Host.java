package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import app.network.RequestQueueHolder;
import stubserver.StubServer;

/** What the tests and AppLaunch share: the stand-in server, the installed app's certificate, screens started by intent. */
final class Host {

    private Host() {
    }

    /** A device's CookieManager takes a null cookie (an H5 page opened without one) and sets nothing; Robolectric's throws. Every test and AppLaunch get this one (robolectric.properties). */
    @Implements(CookieManager.class)
    public static class NullCookieShadow {
        private static final CookieManager MANAGER = new RoboCookieManager() {
            @Override
            public void setCookie(String url, String value) {
                if (value != null) super.setCookie(url, value);
            }
        };

        @Implementation
        protected static CookieManager getInstance() {
            return MANAGER;
        }
    }

    /** Starts the stand-in server on a free port and points the app's base URLs at it. */
    static HttpServer startServer() throws Exception {
        HttpServer server = StubServer.start(0);
        System.setProperty("zalmevo.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Starts the stand-in server over https (the SSO must be https) with a key made now, which the app trusts. */
    static HttpServer startHttpsServer() throws Exception {
        Path store = Files.createTempFile("stubserver", ".p12");
        HttpServer server = StubServer.startHttps(0, store);
        trust(store);
        Files.delete(store);
        System.setProperty("zalmevo.server", "https://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Has the JVM's connections and the app's request queue trust the stand-in's key (PKCS12, password changeit). */
    static void trust(Path store) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        RequestQueueHolder.initRequestQueue(installedApp(), keys);
    }

    static void stopServer(HttpServer server) {
        server.stop(0);
        System.clearProperty("zalmevo.server");
    }

    /** An installed app always carries its signing certificate; the host gives it one (an unknown one). */
    static Application installedApp() {
        // Frames come with the clock, so an endless view animation (loading dots) lets the looper go idle.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1})};
        return app;
    }

    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the Activity that the intent names, as Android does, and lets the main looper run. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        String shown = texts(activity.getWindow().getDecorView());
        // every text of the screen comes from the market's translations
        assertFalse(cls.getSimpleName() + " shows:\n" + shown, shown.contains("Missing Label"));
        return activity;
    }

    /** Hands a finished screen's result to the screen below, which pauses and resumes around it as on Android. */
    static void returnResult(Activity below, Intent asked, Activity done) {
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(below);
        try {
            shadowOf(below).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } finally {
            host.callActivityOnResume(below);
        }
    }

    /** Runs the main looper for about ten seconds of its clock. */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Runs the main looper (the app's requests answer on other threads) until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    /**
     * The window drawn as a frame of the screen draws it: at the frame's time, as the window's own draw sets it (Robolectric's
     * window draws no frame, so the time stays 0 and a View animation drawn before Robolectric steps it would stay at its start).
     */
    static Bitmap frame(View root) {
        if (root.isAttachedToWindow()) { // a closed window has no frame time and is drawn as it was
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        }
        Bitmap frame = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame));
        return frame;
    }

    /** A finger on the screen where the user sees the view: down and up handed to its window at the middle of its visible part. */
    static void finger(View view) {
        Rect seen = new Rect();
        assertTrue("nothing of it is on screen", view.isShown() && view.getGlobalVisibleRect(seen));
        assertTrue("too small for a finger: " + seen, seen.width() >= 4 && seen.height() >= 4);
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the click, then the press let go
    }

    /** Answers the screen's permission request as a user tapping Allow: what the manifest declares is granted. */
    static void allow(Activity activity, ShadowActivity.PermissionsRequest asked) throws Exception {
        Application app = activity.getApplication();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean declares = declared.contains(asked.requestedPermissions[i]);
            if (declares) shadowOf(app).grantPermissions(asked.requestedPermissions[i]);
            results[i] = declares ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        Intent dialog = shadowOf(activity).peekNextStartedActivity();
        if (dialog != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.getAction())) {
            shadowOf(activity).getNextStartedActivity(); // the system's permission dialog, answered here
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The visible view that shows the text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view as a finger does: the nearest view under the finger that takes clicks gets the click. */
    static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        assertTrue("nothing under the tap takes it", target.performClick());
    }

    /** The visible texts under the view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
