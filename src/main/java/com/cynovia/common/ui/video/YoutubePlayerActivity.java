/*
 * Full-screen player screen built on the YouTube Android Player API. It reads a video id from the
 * launch extras, or a news item whose video URL yields one. It initializes the player view and
 * starts playback once initialization succeeds. The activity listens to player state and
 * fullscreen events, and closes itself when the video ends or when the area around the player is
 * tapped.
 */
package com.cynovia.common.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.util.StringHelper;
import com.cynovia.sitibv.zalmevo.china.R;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements View.OnClickListener, YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {
	
	private YouTubePlayer youtubePlayer;
	private AbstractNews selectedNews;
	private String videoId;
	
	/**
	 * Only the video id is passed here, so the news extra read in onCreate stays absent.
	 */
	public static void launch(String videoId, Context context) {
		Intent intent = new Intent(context, YoutubePlayerActivity.class);
		intent.putExtra("video_id", videoId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window goes full-screen before the layout is inflated.
		enterFullscreen();
		setContentView(R.layout.activity_youtube_player);
		
		RelativeLayout dismissArea = (RelativeLayout) findViewById(R.id.youtube_dismissable_area);
		YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.player);
		dismissArea.setOnClickListener(this);
		
		Bundle bundle = getIntent().getExtras();
		// Without extras the player is never initialized, so nothing plays; only a tap on the
		// surrounding area closes the screen.
		if (bundle != null) {
			selectedNews = (AbstractNews) bundle.get("selected_news_or_product");
			videoId = bundle.getString("video_id");
			
			// Initialization is asynchronous: either playback starts in onInitializationSuccess or
			// an error toast appears in onInitializationFailure.
			playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}
	
	private void enterFullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	// play this video
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// Kept so that onVideoEnded and onClick can release the player; it stays null until this
		// callback runs.
		youtubePlayer = player;
		player.setOnFullscreenListener(this);
		player.setPlayerStateChangeListener(this);
		// Lets the player control the system UI while it is in fullscreen.
		player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
		
		// A restored player resumes its own state, so the video is not loaded again.
		if (!wasRestored) {
			if (selectedNews != null) {
				// A news item takes precedence: its extracted id replaces any id passed through
				// the video_id extra.
				videoId = StringHelper.extractYoutubeId(selectedNews.getVideoUrl());
			}
			
			// A null or empty id loads nothing, which leaves a blank player.
			if (!TextUtils.isEmpty(videoId)) {
				player.loadVideo(videoId);
			}
		}
	}
	
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		String errorMessage = "YouTubePlayer error: " + errorReason.toString();
		Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onLoading() {
	}
	
	@Override
	public void onError(YouTubePlayer.ErrorReason reason) {
	
	}
	
	@Override
	public void onLoaded(String s) {
	}
	
	@Override
	public void onAdStarted() {
	}
	
	@Override
	public void onVideoEnded() {
		youtubePlayer.release();
		finish();
	}
	
	@Override
	public void onVideoStarted() {
	}
	
	@Override
	public void onFullscreen(boolean fullscreen) {
	
	}
	
	// tapping the area around the player closes the screen
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.youtube_dismissable_area) {
			// The player is released only while it is playing; in every case the screen then
			// finishes.
			if (youtubePlayer != null && youtubePlayer.isPlaying()) {
				youtubePlayer.release();
			}
			finish();
		}
	}
}
