package com.telnono.motoristphoenix.ui.motorsports.util;

/**
 * Told how a video download goes.
 */
public interface DownloadListener {

    void onDownloadProgress(int progressPercentage);

    void onDownloadComplete(String path);

    void onDownloadFailed();
}
