/*
 * Captures an activity's whole window as a PNG file and reports the file's path. The constructor
 * binds a Handler to the main looper. takeScreenshot posts saveScreenshot to that Handler, so the
 * capture runs later on the main thread. saveScreenshot draws the decor view into a new bitmap,
 * writes it to the file given at construction, and then invokes the callback.
 */
package com.cynovia.common.util.screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import app.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ScreenshotHelper {

	final Context context;
	private Handler handler;

	/** Class TAG for debugging */
	private static final String TAG = com.cynovia.common.util.screenshot.ScreenshotHelper.class.getSimpleName();
	WindowManager windowManager;
	private File screenshotFile;

	/** Tracked GL content views */
	private Map<GLSurfaceView, GlPixelReader> pixelReaders = new HashMap<GLSurfaceView, GlPixelReader>();

	public ScreenshotHelper(Activity context,File screenshotFile) {
		this.context = context;
		initHandler();
		this.windowManager = context.getWindowManager();
		this.screenshotFile = screenshotFile;
	}

	private void initHandler() {
		// A no-argument Handler binds to the calling thread's looper, so it is used only on the
		// main thread; any other thread gets the context's main looper instead.
		boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
		if (!mainThread) {
			this.handler = new Handler(context.getMainLooper());
		} else {
			this.handler = new Handler();
		}
	}

	public void takeScreenshot(final Activity activity, ScreenshotCallback screenShotCallback) {
		// The post returns at once, so the callback fires after takeScreenshot has returned, never
		// during it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				saveScreenshot(activity, screenShotCallback);
			}
		});
	}

	/**
	 * The context argument is ignored; this always returns the file given to the constructor.
	 */
	public File getScreenshotFile(Context context){
		return this.screenshotFile;
	}


	/**
	 * Draws the activity's decor view into a bitmap and saves it as PNG to the screenshot file.
	 */
	void saveScreenshot(Activity activity, ScreenshotCallback screenShotCallback) {
		View v = activity.getWindow().getDecorView();

		// Sizes come from the view's last layout, and createBitmap throws for a zero width or
		// height outside the try block.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		activity.getWindow().getDecorView().draw(c);

		OutputStream fout = null;
		try {
			// FileOutputStream creates the file or truncates an existing one; the quality value
			// 100 has no effect for PNG, which is lossless.
			fout = new BufferedOutputStream(new FileOutputStream(getScreenshotFile(activity)));
			b.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();
			// Reached only after compress and flush, so the callback is skipped when the file cannot be
			// opened.
			screenShotCallback.onScreenshotSaved(getScreenshotFile(activity).getAbsolutePath());

		} catch (FileNotFoundException ex) {
			Logger.errorWithThrowable("MGScreenshotHelper", "Error in takeFastScreenshotImpl()", ex);
		} catch (IOException ex) {
			Logger.errorWithThrowable("MGScreenshotHelper", "Error in takeFastScreenshotImpl()", ex);
		} finally {
			// Runs on every path once compress has finished, freeing the bitmap's pixel memory.
			b.recycle();
			if (fout != null) {
				try {
					// Closing in finally releases the file even when compress or flush fails;
					// close errors are only logged.
					fout.close();
				} catch (IOException ex) {
					Logger.errorWithThrowable("MGScreenshotHelper", "Error in takeFastScreenshotImpl()", ex);
				}
			}
		}
	}
}
