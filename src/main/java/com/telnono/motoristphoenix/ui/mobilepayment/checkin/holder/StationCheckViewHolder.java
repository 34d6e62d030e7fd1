/*
 * Looks up the station check screen's views once. The flag only changes where the title and
 * subtitle come from: the loading panel's own texts in the alternative layout, otherwise the top
 * bar. Every other field uses the same id in both layouts.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.checkin.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The views of the station in range check screen. The alternative layout carries its title and
 * subtitle in the loading panel instead of the top bar.
 */
public class StationCheckViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView loadingText;
    public final TextView backButton;
    public final TextView tryAgainButton;
    public final ImageView loaderImage;
    public final ImageView statusIcon;
    public final TextView notFoundTitle;
    public final TextView notFoundSubtitle;
    public final View errorLayout;

    public StationCheckViewHolder(Activity activity, boolean alternativeLayout) {
        // For example, alternativeLayout true binds titleText to poc_loading_title and false binds
        // it to screen_title; callers set the text the same way either way.
        titleText = (TextView) activity.findViewById(alternativeLayout ? R.id.poc_loading_title : R.id.screen_title);
        subtitleText = (TextView) activity.findViewById(alternativeLayout ? R.id.poc_loading_subtitle : R.id.screen_sub_title);
        loadingText = (TextView) activity.findViewById(R.id.poc_loading_bottom);
        backButton = (TextView) activity.findViewById(R.id.station_check_back);
        tryAgainButton = (TextView) activity.findViewById(R.id.retry);
        loaderImage = (ImageView) activity.findViewById(R.id.poc_loading_circle);
        statusIcon = (ImageView) activity.findViewById(R.id.poc_loading_image);
        notFoundTitle = (TextView) activity.findViewById(R.id.error_title);
        notFoundSubtitle = (TextView) activity.findViewById(R.id.error_content);
        // errorLayout is a plain view, so the not-found title and subtitle are reached through
        // their own fields.
        errorLayout = activity.findViewById(R.id.error_layout);
    }
}
