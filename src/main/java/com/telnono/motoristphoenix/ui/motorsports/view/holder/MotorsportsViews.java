/*
 * Finds the motorsports video screen's views from an activity and keeps them in final fields: the
 * player container, a cardboard overlay, the control panel with its toggle, play, pause, replay,
 * next and back controls, and a seek bar with time text. The lookups need the activity's content
 * view already set. A missing id leaves its field null, and a view of the wrong type makes
 * construction throw ClassCastException.
 */
package com.telnono.motoristphoenix.ui.motorsports.view.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The views of the motorsports video screen.
 */
public class MotorsportsViews {

    /**
     * Typed as ViewGroup, the type that exposes adding and removing child views; the layout's view
     * at this id must be one.
     */
    public final ViewGroup playerContainer;
    public final View cardboardOverlay;
    public final View controlsContainer;
    public final View controlsToggle;
    public final View backButton;
    public final View playContainer;
    public final View playButton;
    public final View pauseContainer;
    public final View pauseButton;
    public final View replayButton;
    public final View nextButton;
    /**
     * A second set of back, next and pause controls at their own ids, separate from backButton,
     * nextButton and pauseButton.
     */
    public final View secondaryBackButton;
    public final View secondaryNextButton;
    public final View secondaryPauseButton;
    /**
     * Typed SeekBar so progress and its change listener can be reached; the view at this id must
     * be a SeekBar.
     */
    public final SeekBar seekBar;
    public final TextView timeText;

    public MotorsportsViews(Activity activity) {
        playerContainer = (ViewGroup) activity.findViewById(R.id.ms_player_container);
        cardboardOverlay = activity.findViewById(R.id.ms_cardboard_overlay);
        controlsContainer = activity.findViewById(R.id.ms_controls_container);
        controlsToggle = activity.findViewById(R.id.ms_controls_toggle);
        backButton = activity.findViewById(R.id.ms_back_button);
        playContainer = activity.findViewById(R.id.ms_play_container);
        playButton = activity.findViewById(R.id.ms_play_button);
        pauseContainer = activity.findViewById(R.id.ms_pause_container);
        pauseButton = activity.findViewById(R.id.ms_pause_button);
        replayButton = activity.findViewById(R.id.ms_replay_button);
        nextButton = activity.findViewById(R.id.ms_next_button);
        secondaryBackButton = activity.findViewById(R.id.ms_secondary_back_button);
        secondaryNextButton = activity.findViewById(R.id.ms_secondary_next_button);
        secondaryPauseButton = activity.findViewById(R.id.ms_secondary_pause_button);
        seekBar = (SeekBar) activity.findViewById(R.id.ms_seek_bar);
        timeText = (TextView) activity.findViewById(R.id.ms_time_text);
    }
}
