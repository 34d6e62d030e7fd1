/*
 * Finds the experience preparation screen's views from an activity: a background and title, a
 * choice between smartphone and cardboard with an info layout for each, a notice and description,
 * and a download area with progress bar, progress text and cancel controls. The lookups need the
 * activity's content view already set. A missing id leaves its field null, and a view of another
 * type than its field makes construction throw ClassCastException.
 */
package com.telnono.motoristphoenix.ui.motorsports.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The views of the experience preparation screen.
 */
public class MsExperiencePreparationViews {

    public final ImageView backgroundImage;
    public final TextView title;
    /**
     * Holds the smartphone and cardboard choices below as one layout.
     */
    public final View selectionLayout;
    public final View smartphoneContainer;
    public final TextView smartphoneButton;
    public final TextView orText;
    public final View cardboardContainer;
    public final TextView cardboardButton;
    /**
     * One info layout per choice, found at separate ids.
     */
    public final View smartphoneInfoLayout;
    public final View cardboardInfoLayout;
    public final View noticeView;
    public final TextView description;
    public final View downloadView;
    /**
     * Typed ProgressBar, so its progress value can be set; the view at this id must be one.
     */
    public final ProgressBar progressBar;
    public final TextView progressText;
    /**
     * A plain View next to cancelButton, which is a TextView; both are found at separate ids.
     */
    public final View cancelIcon;
    public final TextView cancelButton;

    public MsExperiencePreparationViews(Activity activity) {
        backgroundImage = (ImageView) activity.findViewById(R.id.ms_prep_background);
        title = (TextView) activity.findViewById(R.id.ms_prep_title);
        selectionLayout = activity.findViewById(R.id.ms_prep_selection);
        smartphoneContainer = activity.findViewById(R.id.ms_prep_smartphone_container);
        smartphoneButton = (TextView) activity.findViewById(R.id.ms_prep_smartphone_button);
        orText = (TextView) activity.findViewById(R.id.ms_prep_or_text);
        cardboardContainer = activity.findViewById(R.id.ms_prep_cardboard_container);
        cardboardButton = (TextView) activity.findViewById(R.id.ms_prep_cardboard_button);
        smartphoneInfoLayout = activity.findViewById(R.id.ms_prep_smartphone_info);
        cardboardInfoLayout = activity.findViewById(R.id.ms_prep_cardboard_info);
        noticeView = activity.findViewById(R.id.ms_prep_notice);
        description = (TextView) activity.findViewById(R.id.ms_prep_description);
        downloadView = activity.findViewById(R.id.ms_prep_download);
        progressBar = (ProgressBar) activity.findViewById(R.id.ms_prep_progress_bar);
        progressText = (TextView) activity.findViewById(R.id.ms_prep_progress_text);
        cancelIcon = activity.findViewById(R.id.ms_prep_cancel_icon);
        cancelButton = (TextView) activity.findViewById(R.id.ms_prep_cancel_button);
    }
}
