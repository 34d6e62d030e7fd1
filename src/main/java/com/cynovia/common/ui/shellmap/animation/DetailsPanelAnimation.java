package com.cynovia.common.ui.shellmap.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;

import app.screen.MainScreenHolder;
import app.screen.StationDetailViewHolder;

/**
 * Opens (expand) or closes the station details panel of the map screen: the panel grows to the
 * height of the details' header (name, address, navigation), or shrinks from it to 0, and the user
 * location button rides on top. The rest of the details is pulled up from under the header.
 */
public class DetailsPanelAnimation extends Animation {

    private final SlidingUpPanelLayout panel;
    private final View detailsHeader;
    private final View locationButton;
    private final boolean expand;

    public DetailsPanelAnimation(StationDetailViewHolder panelViews, MainScreenHolder layouts, AnimationListener listener, boolean expand) {
        this.panel = panelViews.getSlidingPanel();
        this.detailsHeader = layouts.getStationDetailsButton();
        this.locationButton = layouts.getUserLocationButton();
        this.expand = expand;
        setDuration(100);
        if (listener != null) {
            setAnimationListener(listener);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fraction = expand ? interpolatedTime : 1 - interpolatedTime;
        int height = (int) (fraction * detailsHeader.getHeight());
        panel.setPanelHeight(height);
        locationButton.setTranslationY(-height);
    }
}
