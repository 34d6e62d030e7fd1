package com.cynovia.sitibv.zalmevo.china;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's Application, then the launcher Activity by its intent, or the
 * Activity named by -Dapp.activity), lets the main looper run, prints each screen's visible texts and writes a PNG
 * of it to target/screens/. -Dapp.click="Text1,Text2" clicks the views showing those texts, one after the other,
 * and follows each Activity that a click starts. Not a test of its own: run it with `mvn -B test -Dtest=AppLaunch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        Application app = Host.installedApp();
        System.out.println("application: " + app.getClass().getName());
        String name = System.getProperty("app.activity");
        Intent intent = name == null || name.isEmpty() ? Host.launcherIntent() : new Intent().setClassName(app, name);
        Activity activity = start(intent);
        String clicks = System.getProperty("app.click", "");
        for (String text : clicks.split(",")) {
            if (text.trim().isEmpty()) continue;
            View view = Host.find(activity.getWindow().getDecorView(), text.trim());
            System.out.println("click \"" + text.trim() + "\": " + (view == null ? "not shown" : "clicked"));
            if (view == null) break;
            view.performClick();
            Host.idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next != null ? start(next) : show(activity);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getClassName());
        return show(Host.start(intent));
    }

    private static Activity show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(Host.texts(root).replaceAll("(?m)^", "  "));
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
