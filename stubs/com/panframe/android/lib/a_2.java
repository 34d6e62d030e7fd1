// Stand-in for the Panframe 360-video SDK's PFAsset (obfuscated a_2). The stand-in cannot decode 360 video: playing
// reports ERROR to the observer on the main thread. a() = play, c() = pause, b() = stop, a(t) = seek, d() = playback
// time, e() = duration, g() = status, h() = download progress, f() = URL, i() = release.
package com.panframe.android.lib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class a_2 {

    private final Uri uri;
    private final b observer;
    private PFAssetStatus status = PFAssetStatus.LOADED;

    a_2(Uri uri, b observer) {
        this.uri = uri;
        this.observer = observer;
    }

    public void a() {
        status = PFAssetStatus.ERROR;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.a(a_2.this, status);
            }
        });
    }

    public void c() {
    }

    public void b() {
    }

    public void a(float seconds) {
    }

    public float d() {
        return 0;
    }

    public float e() {
        return 0;
    }

    public PFAssetStatus g() {
        return status;
    }

    public int h() {
        return 0;
    }

    public String f() {
        return uri.toString();
    }

    public void i() {
    }
}
