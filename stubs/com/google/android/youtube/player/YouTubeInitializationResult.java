// Stand-in for the YouTube Android Player API's initialisation result (Google's jar is not on Maven Central).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
