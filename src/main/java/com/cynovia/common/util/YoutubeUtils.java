/*
 * Plays a YouTube video in the app's player when the YouTube API service is usable, otherwise
 * shows a dialog.
 */
package com.cynovia.common.util;

import android.app.Activity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.video.YoutubePlayerActivity;

import com.cynovia.common.ui.common.DialogListener;
import com.google.android.youtube.player.YouTubeApiServiceUtil;

public class YoutubeUtils {

    public static void playOrWarn(Activity activity, String videoID) {
        // Null, empty or whitespace-only ids do nothing.
        if (StringUtils.isBlank(videoID)) {
            return;
        }
        // Any result other than SUCCESS, such as a missing or outdated YouTube app, leads to the
        // OK dialog.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity).equals(YouTubeInitializationResult.SUCCESS)) {
            YoutubePlayerActivity.launch(videoID, activity);
        } else {
            DialogUtils.showDialog(activity, new GenericDialogParam(null, T.newsProducts.noYoutubeApp, T.generalAlerts.alertButtonOk, null, true), new DialogListener());
        }

    }

}
