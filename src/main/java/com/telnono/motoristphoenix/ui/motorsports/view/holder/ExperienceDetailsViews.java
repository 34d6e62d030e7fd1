/*
 * Finds the experience details screen's views once from an activity and keeps them in public final
 * fields, so screen code reads them directly instead of repeating findViewById. The lookups search
 * the activity's current content view, so the layout must be set before construction; a missing id
 * leaves its field null. Each cast expects the layout's view at that id to be of the field's type,
 * otherwise construction throws ClassCastException.
 */
package com.telnono.motoristphoenix.ui.motorsports.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The views of the experience details screen.
 */
public class ExperienceDetailsViews {

    public final PhoenixImageView headerImage;
    public final TextView titleText;
    public final TextView infoText;
    /**
     * Kept as a plain View, like the stream, download and play buttons below, since only View
     * methods are needed on it.
     */
    public final View downloadOptions;
    public final View streamButton;
    public final TextView streamTitle;
    public final TextView streamSubtitle;
    public final View downloadButton;
    public final TextView downloadTitle;
    public final TextView downloadSubtitle;
    public final View playButton;
    public final TextView playTitle;
    public final TextView playSubtitle;
    /**
     * Typed TextView, unlike the other three buttons held as plain View, so text can be set on it;
     * the layout's view at this id must be a TextView.
     */
    public final TextView deleteButton;
    public final TextView descriptionText;

    /**
     * Must run after the activity's content view is set, because every lookup below searches that
     * hierarchy.
     */
    public ExperienceDetailsViews(Activity activity) {
        headerImage = (PhoenixImageView) activity.findViewById(R.id.ms_details_header_image);
        titleText = (TextView) activity.findViewById(R.id.ms_details_title);
        infoText = (TextView) activity.findViewById(R.id.ms_details_info);
        downloadOptions = activity.findViewById(R.id.ms_details_download_options);
        streamButton = activity.findViewById(R.id.ms_details_stream_button);
        streamTitle = (TextView) activity.findViewById(R.id.ms_details_stream_title);
        streamSubtitle = (TextView) activity.findViewById(R.id.ms_details_stream_subtitle);
        downloadButton = activity.findViewById(R.id.ms_details_download_button);
        downloadTitle = (TextView) activity.findViewById(R.id.ms_details_download_title);
        downloadSubtitle = (TextView) activity.findViewById(R.id.ms_details_download_subtitle);
        playButton = activity.findViewById(R.id.ms_details_play_button);
        playTitle = (TextView) activity.findViewById(R.id.ms_details_play_title);
        playSubtitle = (TextView) activity.findViewById(R.id.ms_details_play_subtitle);
        deleteButton = (TextView) activity.findViewById(R.id.ms_details_delete_button);
        descriptionText = (TextView) activity.findViewById(R.id.ms_details_description);
    }
}
