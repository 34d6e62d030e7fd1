// Stand-in for the Panframe 360-video SDK's asset status (the SDK is proprietary, not on Maven Central).
package com.panframe.android.lib;

public enum PFAssetStatus {
    LOADED, DOWNLOADING, DOWNLOADED, PLAYING, ERROR
}
