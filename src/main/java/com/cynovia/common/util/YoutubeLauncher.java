/*
 * Starts YoutubePlayerActivity for a video id when the YouTube API service check reports SUCCESS.
 * A blank id does nothing. Any other service result shows a dialog built from the noYoutubeApp
 * text and the alertButtonOk label instead.
 */
package com.cynovia.common.util;

import android.app.Activity;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogActionListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.video.YoutubePlayerActivity;

public class YoutubeLauncher {

	public static void launchVideo(Activity activity, String videoId) {
		if (StringHelper.isBlank(videoId)) {
			return;
		}

		if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity).equals(YouTubeInitializationResult.SUCCESS)) {
			YoutubePlayerActivity.launch(videoId, activity);
		} else {
			DialogUtils.showGenericDialog(
					activity,
					new GenericDialogParam(null, T.newsProducts.noYoutubeApp, T.generalAlerts.alertButtonOk, null, true),
					new DialogActionListener());
		}
	}
}
