package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: each control a user touches on the way is on the
 * screen and big enough for a finger, and each control the screens reached listen to has a size and, unless a list or
 * pager scrolls it in, lies on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {

    private HttpServer server;
    private static ShadowActivity.PermissionsRequest answered;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        Host.stopServer(server);
    }

    @Test
    public void fromTheStartEachControlOnTheWayIsReachedByTouch() throws Exception {
        Host.installedApp();
        Activity welcome = Host.start(Host.launcherIntent());
        for (int agreement = 0; agreement < 2; agreement++) {
            Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            waitOnScreen(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.tv_agree));
            controls(dialog.getWindow().getDecorView());
            touch(dialog.findViewById(R.id.tv_agree));
            Host.waitFor(() -> !dialog.isShowing());
        }
        // the bottom panel rises with the market and Continue once the market's config is in
        View continueButton = welcome.findViewById(R.id.continueButton);
        waitOnScreen(welcome.getWindow().getDecorView(), continueButton);
        controls(welcome.getWindow().getDecorView());
        touch(continueButton);
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.safetycontinueButton) != null);
        Dialog safety = ShadowDialog.getLatestDialog();
        waitOnScreen(safety.getWindow().getDecorView(), safety.findViewById(R.id.safetycontinueButton));
        controls(safety.getWindow().getDecorView());
        touch(safety.findViewById(R.id.safetycontinueButton));
        Host.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ZalmevoHomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Host.start(next);
        View root = home.getWindow().getDecorView();
        Host.waitFor(() -> Host.find(root, "手机支付上线") != null);
        controls(root);
        // each side-menu row that opens a screen: the screen's controls, and a control a touch further in
        String[][] rows = {{"资讯与产品", "手机支付上线"}, {"意见反馈", null}, {"设置", "帮助"}, {"油站查询", null}};
        for (String[] row : rows) {
            if (!home.findViewById(R.id.leftContainer).isShown()) touch(home.findViewById(R.id.menu_button_container)); // else still open
            View menu = home.findViewById(R.id.leftPanelMenu);
            waitOnScreen(root, Host.find(menu, row[0]));
            settle(root);
            controls(root);
            touch(Host.find(menu, row[0]));
            Activity screen = Host.start(startedBy(home));
            if (row[1] != null) {
                View inside = screen.getWindow().getDecorView();
                Host.waitFor(() -> Host.find(inside, row[1]) != null);
                waitOnScreen(inside, Host.find(inside, row[1]));
                controls(inside);
                touch(Host.find(inside, row[1]));
                screen = Host.start(startedBy(screen));
            }
            drawn(screen.getWindow().getDecorView());
            controls(screen.getWindow().getDecorView());
            screen.finish();
            Host.idle();
        }
    }

    /** The screen the activity starts; a permission it asks for first is allowed, as a user taps Allow. */
    private static Intent startedBy(Activity activity) throws Exception {
        Host.waitFor(() -> {
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                try {
                    Host.allow(activity, asked);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started.getComponent());
        return started;
    }

    /** A touch where the user sees the view: it fails when nothing of it is on screen or it is too small for a finger. */
    private static void touch(View view) {
        assertNotNull("not shown", view);
        Host.finger(view);
    }

    /** Lets the screen draw its frames (a panel slides in as it is drawn) until the view is on screen. */
    private static void waitOnScreen(View root, View view) throws InterruptedException {
        assertNotNull("not shown", view);
        Rect seen = new Rect();
        Host.waitFor(() -> drawn(root) && view.isShown() && view.isEnabled() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
    }

    /** Two seconds of frames, drawn as a screen draws them, so that a sliding panel comes to rest. */
    private static void settle(View root) {
        for (int i = 0; i < 20; i++) {
            drawn(root);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static boolean drawn(View root) {
        if (root.getWidth() == 0 || root.getHeight() == 0) return false;
        Host.frame(root);
        return true;
    }

    /** Each shown view that listens to clicks has a size and, unless a list, pager or scroll holds it, lies on the screen. */
    private static void controls(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.hasOnClickListeners() && view.isShown()) {
            String name = view.getClass().getSimpleName();
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // an id made at run time
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) fail(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            if (!scrolled(view) && !view.getGlobalVisibleRect(new Rect())) fail(name + " is off the screen");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Whether a list, pager or scroll holds the view, or a sliding panel that code slides in (a panel layout's second child). */
    private static boolean scrolled(View view) {
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup p = (ViewGroup) child.getParent();
            if (p.getClass().getSimpleName().startsWith("SlidingUpPanelLayout") && p.indexOfChild(child) == 1) return true;
            for (Class<?> c = p.getClass(); c != null; c = c.getSuperclass()) {
                if (c.getSimpleName().matches("AbsListView|\\w*ScrollView|RecyclerView|ViewPager")) return true;
            }
        }
        return false;
    }
}
