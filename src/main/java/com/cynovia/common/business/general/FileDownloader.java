/*
 * Streams the URL's body into a temporary sibling file on an AsyncTask worker, renames it onto the
 * target path, and reports through the callback on the main thread in the order start, then
 * success or failure, then finish.
 */
package com.cynovia.common.business.general;

import android.content.Context;
import android.os.AsyncTask;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file to a local path in the background; the callback gets the File, or the failure.
 */
public class FileDownloader {

    public static void download(Context context, final String localPath, final String url, final ActivityWebServiceCallback callback) {
        callback.onStart();
        // The task returns Object: the File on success, or the IOException describing the failure.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                File file = new File(localPath);
                // Data goes to the .part file first, so the target path is filled only by a
                // completed copy.
                File partial = new File(localPath + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // A failed rename is returned as an IOException rather than thrown, so it
                    // skips the catch and reaches onPostExecute as a failure.
                    return partial.renameTo(file) ? file : new IOException("cannot store " + localPath);
                } catch (IOException e) {
                    // Removes the half-written file; the returned exception becomes the failure's
                    // throwable.
                    partial.delete();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof File) {
                    callback.onSuccess(result);
                } else {
                    WebServiceFailure failure = new WebServiceFailure();
                    failure.setThrowable((Throwable) result);
                    callback.onFailure(failure);
                }
                // Runs after either outcome, so a caller can end its progress display in onFinish
                // alone.
                callback.onFinish();
            }
        }.execute();
    }
}
