/*
 * Forwards each panel slide event to the page callback while cross-fading the page's views: as the
 * offset rises from 0 to 1, the expanded view fades in and the collapsed view, subtitle and arrow
 * fade out. Collapsing turns off scrolling in the inner scroll view and expanding turns it on,
 * each before the event is forwarded.
 */
package com.telnono.motoristphoenix.ui.whatsnew;

import android.view.View;

import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;

public class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    private WhatsNewPageFragment.PanelViews views;
    private WhatsNewPageFragment.PanelSlideCallback listener;

    public SlidingPanelListener(WhatsNewPageFragment.PanelViews panelViews, WhatsNewPageFragment.PanelSlideCallback callback) {
        views = panelViews;
        listener = callback;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        listener.onPanelSlide(slideOffset);

        // At offset 0.25 the expanded view sits at alpha 0.25 and the other three views at 0.75.
        float offsetToShow = 1 - slideOffset;

        views.expandedView.setAlpha(slideOffset);
        views.collapsedView.setAlpha(offsetToShow);
        views.subtitleView.setAlpha(offsetToShow);
        views.arrowView.setAlpha(offsetToShow);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        views.scrollView.setScrollEnabled(false);
        listener.onPanelCollapsed();
    }

    @Override
    public void onPanelExpanded(View panel) {
        views.scrollView.setScrollEnabled(true);
        listener.onPanelExpanded();
    }

    @Override
    public void onPanelAnchored(View panel) {

    }
}
