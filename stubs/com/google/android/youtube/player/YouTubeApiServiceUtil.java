// Stand-in for the YouTube Android Player API's service check: there is no YouTube service here.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
