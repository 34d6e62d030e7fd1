/*
 * Streams the url's response body to the experience's video file on a background thread in 8 KB
 * chunks, publishing a percentage only when it changes. The static paused flag lets any caller
 * hold the loop between chunks, and cancelling the task ends it at the next chunk. The result
 * path, or null on failure, reaches the listener on the main thread.
 */
package com.telnono.motoristphoenix.ui.motorsports.util;

import android.content.Context;
import android.os.AsyncTask;

import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.util.time.DurationSplitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the video of an experience (the first url given to execute) into its video file,
 * reporting the progress in percent. Only one download runs at a time, so pausing is shared.
 */
public class VideoDownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Volatile because the UI thread writes it while the download thread polls it.
     */
    private static volatile boolean paused;

    private final Context context;
    private final IMsExperience experience;
    private DownloadListener listener;
    private boolean listenerPaused;

    public VideoDownloadTask(Context context, IMsExperience experience) {
        // The application context keeps the task from holding the activity for the length of the
        // download.
        this.context = context.getApplicationContext();
        this.experience = experience;
    }

    public static void pauseDownload() {
        paused = true;
    }

    public static void resumeDownload() {
        paused = false;
    }

    /**
     * Releases a paused download, so it goes on or, once cancelled, ends.
     */
    public static void stopDownload() {
        paused = false;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
        // Attaching a listener, for example from a resumed screen, turns progress reports back on.
        this.listenerPaused = false;
    }

    /**
     * The screen went away: progress is no longer reported, only the result.
     */
    public void onActivityPaused() {
        listenerPaused = true;
    }

    @Override
    protected String doInBackground(String... urls) {
        File file = DurationSplitter.getVideoFile(context, experience);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // getContentLength returns -1 when the server sends no length; the percent is then
            // reported as 0.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                int lastPercent = -1;
                while ((read = in.read(buffer)) != -1) {
                    // Polls every 200 ms while paused; a cancel also ends this wait, so the check
                    // below can stop the download.
                    while (paused && !isCancelled()) {
                        Thread.sleep(200);
                    }
                    if (isCancelled()) {
                        // A cancelled AsyncTask delivers its result to onCancelled, not
                        // onPostExecute, so the listener is not told.
                        return null;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                    // Long arithmetic keeps done * 100 from overflowing an int.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return file.getPath();
        } catch (IOException | InterruptedException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null && !listenerPaused) {
            listener.onDownloadProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener == null) {
            return;
        }
        if (path != null) {
            listener.onDownloadComplete(path);
        } else {
            listener.onDownloadFailed();
        }
    }
}
