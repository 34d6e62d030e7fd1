package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.VideoUrlProvider;

/**
 * Plays the payments safety video: tells its listener when the video is ready and when it has been
 * watched to the end; playback controls are shown only when enabled.
 */
public class SafetyVideoView extends VideoView {

    public interface SafetyVideoListener {
        default void onVideoReady() {
        }

        default void onWalkthroughCompleted() {
        }

        default void onCloseRequested() {
        }
    }

    private SafetyVideoListener listener;

    public SafetyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SafetyVideoListener listener) {
        this.listener = listener;
    }

    public void setControlsEnabled(boolean enabled) {
        MediaController controller = null;
        if (enabled) {
            controller = new MediaController(getContext());
            controller.setAnchorView(this);
        }
        setMediaController(controller);
    }

    /** Forwards the player's ready and end-of-video events to the listener. */
    public void prepare() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoReady();
                }
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onWalkthroughCompleted();
                }
            }
        });
    }

    /** prepare() and the configured safety video. */
    public void load() {
        prepare();
        setVideoURI(Uri.parse(VideoUrlProvider.getVideoUrl()));
    }
}
