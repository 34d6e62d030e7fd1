// Stand-in for the YouTube Android Player API's player (obfuscated members): a(listener) = set listener,
// a(int) = setFullscreenControlFlags, a(id) = loadVideo, a() = release, b() = isPlaying.
// a_2 = OnFullscreenListener, b = OnInitializedListener, c = PlayerStateChangeListener, d = Provider.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum ErrorReason {
    }

    interface a_2 {
        void a(boolean fullscreen);
    }

    interface b {
        void a(d provider, YouTubePlayer player, boolean wasRestored);

        void a(d provider, YouTubeInitializationResult result);
    }

    interface c {
        void b();

        void a(String videoId);

        void y_();

        void c();

        void d();

        void a(ErrorReason reason);
    }

    interface d {
    }

    void a(a_2 listener);

    void a(c listener);

    void a(int flags);

    void a(String videoId);

    void a();

    boolean b();
}
