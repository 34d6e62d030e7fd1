package com.cynovia.sitibv.zalmevo.china;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app as Android does (the manifest's Application, then the launcher Activity by its intent, or the
 * Activity named by -Dapp.activity, after the market and its config are fetched as the start does), lets the main
 * looper run in real time until the app's requests have answered and the screen holds still, prints each screen's
 * visible texts (and its web page's address) and writes a PNG of it to ${build.dir}/screens/ (target/screens/ by
 * default). -Dapp.click="Text1,id_name" taps the views showing those texts, or else having that id (in a dialog or
 * the screen), one after the other, waiting for each to show, and follows each Activity that a tap starts.
 * Permissions the app asks for are granted when the manifest holds them, as a user tapping Allow;
 * -Dapp.location=lat,lng gives the location service a GPS fix (WGS84), and a click "@lat:lng" moves the device there
 * (no fix for ten seconds of its clock on the way); -Dapp.mobile=NUMBER signs in on the
 * stand-in's SSO page; -Dapp.signout=true signs out on its personal-details page. -Dapp.trust=FILE trusts the stand-in's key when it serves https; -Dapp.views=true prints each shown view's
 * class, id, size and place. The screen is a phone's, 360 by 740 dp. Not a test of its own: run it with `mvn -B test -Dtest=AppLaunch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppLaunch {

    private static ShadowActivity.PermissionsRequest answered;
    private static long located;
    private static int screens;
    /** The screens started, the top first, and the intent of each. */
    private static final Deque<Activity> stack = new ArrayDeque<>();
    private static final Map<Activity, Intent> started = new HashMap<>();

    @Test
    public void launch() throws Exception {
        Application app = Host.installedApp();
        System.out.println("application: " + app.getClass().getName());
        String trust = System.getProperty("app.trust", "");
        if (!trust.isEmpty()) {
            Host.trust(Paths.get(trust));
        }
        String name = System.getProperty("app.activity");
        Intent intent = Host.launcherIntent();
        if (name != null && !name.isEmpty()) {
            Jobs.session(); // what the start screens leave behind: the market and its global config
            intent = new Intent().setClassName(app, name);
        }
        Activity activity = follow(start(intent));
        String clicks = System.getProperty("app.click", "");
        for (String text : clicks.split(",")) {
            if (text.trim().isEmpty()) continue;
            if (text.trim().startsWith("@")) {
                Host.idle();
                System.setProperty("app.location", text.trim().substring(1).replace(':', ','));
                System.out.println("moved to " + text.trim().substring(1));
                continue;
            }
            View view = shown(activity, text.trim());
            for (int i = 0; i < 200 && view == null; i++) {
                step(activity); // the app's requests answer on other threads
                view = shown(activity, text.trim());
            }
            System.out.println("click \"" + text.trim() + "\": " + (view == null ? "not shown" : "clicked"));
            if (view == null) break;
            Host.finger(view); // a touch on the screen where the user sees it
            activity = follow(activity);
        }
    }

    /**
     * Lets the screen settle and follows what it does: to the screen it starts, or back to the one below once it
     * finishes (which gets its result); then prints the screen. With -Dapp.mobile=NUMBER the stand-in's SSO sign-in
     * page is filled in with that mobile number and sent, as a user does.
     */
    private static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) {
            settle(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(activity.getApplication()).getNextStartedActivity();
            WebView web = webView(activity.getWindow().getDecorView());
            String mobile = System.getProperty("app.mobile", "");
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            } else if (activity.isFinishing() && stack.size() > 1) {
                Activity done = stack.pop();
                activity = stack.peek();
                System.out.println("back to " + activity.getClass().getName());
                try {
                    Host.returnResult(activity, started.get(done), done);
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
            } else if (!mobile.isEmpty() && web != null && String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/oauth2/authorize?")) {
                show(activity);
                System.out.println("sign in with " + mobile);
                Jobs.signIn(activity, mobile);
            } else if (Boolean.getBoolean("app.signout") && web != null && String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/oauth2/personal-details?")) {
                show(activity);
                String page = Jobs.signOut(activity);
                System.out.println("sign out on: " + page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            } else {
                break;
            }
        }
        return show(activity);
    }

    /** The view showing the text, else the shown view with that id name, in the dialog on top, else in the screen. */
    private static View shown(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        View root = activity.getWindow().getDecorView();
        View view = top != null ? onScreen(top, text) : null;
        if (view == null) view = onScreen(root, text);
        int id = activity.getResources().getIdentifier(text, "id", activity.getPackageName());
        if (view == null && id != 0 && top != null) view = withId(top, id);
        if (view == null && id != 0) view = withId(root, id);
        return view;
    }

    /** The visible view that shows the text where the screen shows it, not clipped away or scrolled off, or null. */
    private static View onScreen(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getGlobalVisibleRect(new Rect())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the shown view and those inside it: class, id name, size and place on the screen. */
    private static void views(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        String id = "";
        try {
            if (view.getId() > 0) id = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generated) {
            // an id made at run time has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + view.getWidth() + "x" + view.getHeight()
                + " at " + at[0] + "," + at[1] + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static WebView webView(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withId(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper in real time until the screen (and dialog) has shown the same texts for two seconds, 30 s at most. */
    private static void settle(Activity activity) throws Exception {
        String last = null;
        long still = System.currentTimeMillis(), end = still + 30000;
        while (System.currentTimeMillis() < end) {
            step(activity);
            String now = Host.texts(activity.getWindow().getDecorView()) + dialogTexts();
            if (!now.equals(last)) {
                last = now;
                still = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - still > 2000) {
                return;
            }
        }
    }

    /** A frame, then 100 ms of the main looper; a permission request is answered, and the location fix given once a second. */
    private static void step(Activity activity) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            System.out.println("allow " + Arrays.toString(asked.requestedPermissions));
            Host.allow(activity, asked);
        }
        String where = System.getProperty("app.location", "");
        if (!where.isEmpty() && System.currentTimeMillis() - located > 1000) {
            located = System.currentTimeMillis();
            String[] latLng = where.split(",");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(latLng[0].trim()));
            fix.setLongitude(Double.parseDouble(latLng[1].trim()));
            fix.setAccuracy(10);
            fix.setTime(ShadowSystem.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) activity.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        View root = activity.getWindow().getDecorView(); // drawn as a screen does, which moves scrolls such as a pager's
        if (root.getWidth() > 0 && root.getHeight() > 0) Host.frame(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Host.texts(dialog.getWindow().getDecorView()) : "";
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getClassName());
        Activity activity = Host.start(intent);
        stack.push(activity);
        started.put(activity, intent);
        return activity;
    }

    private static Activity show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(Host.texts(root).replaceAll("(?m)^", "  "));
        System.out.print(dialogTexts().replaceAll("(?m)^", "  dialog: "));
        if (Boolean.getBoolean("app.views")) views(root, "  ");
        WebView web = webView(root);
        if (web != null) System.out.println("  web page: " + shadowOf(web).getLastLoadedUrl());
        Bitmap bitmap = Host.frame(root);
        File dir = new File(System.getProperty("build.dir", "target"), "screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + png.getPath());
        return activity;
    }
}
