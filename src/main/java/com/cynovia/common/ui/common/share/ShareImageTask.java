/*
 * AsyncTask that writes a bitmap as a full-quality PNG into the app cache directory on a worker
 * thread, turns the file into a content URI through FileProvider, and hands it to the callback on
 * the main thread in onPostExecute.
 */
package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the image to the cache as a PNG in the background and hands its content URI (null on
 * failure) to the callback.
 */
public class ShareImageTask extends AsyncTask<Void, Void, Uri> {

    private final Context context;
    private final Bitmap bitmap;
    private final ShareManager.UriCallback callback;

    public ShareImageTask(Context context, Bitmap bitmap, ShareManager.UriCallback callback) {
        // Only the application context is kept, so the running task holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    protected Uri doInBackground(Void... params) {
        // Fixed file name: each run overwrites the image written by the previous one.
        File file = new File(context.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, "shell_zalmevo", file);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        callback.onUri(uri);
    }
}
