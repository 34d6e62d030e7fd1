// Stand-in for the Panframe 360-video SDK's PFAssetObserver (obfuscated b): a(asset, status) = onStatusMessage.
package com.panframe.android.lib;

public interface b {
    void a(a_2 asset, PFAssetStatus status);
}
