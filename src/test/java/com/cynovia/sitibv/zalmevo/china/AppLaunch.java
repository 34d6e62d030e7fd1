package com.cynovia.sitibv.zalmevo.china;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's Application, then the launcher Activity by its intent, or the
 * Activity named by -Dapp.activity, after the market and its config are fetched as the start does), lets the main
 * looper run, prints each screen's visible texts and writes a PNG of it to target/screens/. -Dapp.click="Text1,Text2" clicks the views showing those texts (in a dialog or the screen),
 * one after the other, waiting for each to show, and follows each Activity that a click starts. Not a test of its
 * own: run it with `mvn -B test -Dtest=AppLaunch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        Application app = Host.installedApp();
        System.out.println("application: " + app.getClass().getName());
        String name = System.getProperty("app.activity");
        Intent intent = Host.launcherIntent();
        if (name != null && !name.isEmpty()) {
            Jobs.session(); // what the start screens leave behind: the market and its global config
            intent = new Intent().setClassName(app, name);
        }
        Activity activity = start(intent);
        String clicks = System.getProperty("app.click", "");
        for (String text : clicks.split(",")) {
            if (text.trim().isEmpty()) continue;
            View view = shown(activity, text.trim());
            for (int i = 0; i < 100 && view == null; i++) {
                Thread.sleep(100); // the app's requests answer on other threads
                Host.idle();
                view = shown(activity, text.trim());
            }
            System.out.println("click \"" + text.trim() + "\": " + (view == null ? "not shown" : "clicked"));
            if (view == null) break;
            view.performClick();
            Host.idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next != null ? start(next) : show(activity);
        }
    }

    /** The view showing the text in the dialog on top, else in the screen. */
    private static View shown(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? Host.find(dialog.getWindow().getDecorView(), text) : null;
        return view != null ? view : Host.find(activity.getWindow().getDecorView(), text);
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getClassName());
        return show(Host.start(intent));
    }

    private static Activity show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(Host.texts(root).replaceAll("(?m)^", "  "));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.print(Host.texts(dialog.getWindow().getDecorView()).replaceAll("(?m)^", "  dialog: "));
        }
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + png.getPath());
        return activity;
    }
}
