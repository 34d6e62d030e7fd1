package com.norvavo.android.logic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Saves what another activity's window shows as a PNG in the cache folder. The window of the
 * activity asking is skipped, so the screen it was opened from is captured.
 */
public class ScreenshotHelper {

    static final String TAG = ScreenshotHelper.class.getSimpleName();

    final Context context;

    @Inject
    public ScreenshotHelper(Context context) {
        this.context = context;
    }

    /**
     * Nothing is reported when no other activity window is found or the file cannot be written.
     */
    public void takeScreenshotImpl(ScreenShotCallback callback) {
        WindowManagerWrapper wrapper = new WindowManagerWrapper((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wrapper.extractViewsFromWindow();
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            if (view.getContext() instanceof Activity && view.getContext() != callback
                    && view.getWidth() > 0 && view.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                File file = new File(context.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                } catch (IOException e) {
                    LibLog.e(TAG, "Cannot write screenshot " + file);
                    return;
                }
                callback.screenShotTaken(file.getAbsolutePath());
                return;
            }
        }
    }
}
