/*
 * Uses a BadgesContainerView as its whole view, passing it the badge map and the scroll listener,
 * and relays badge taps to a BadgeInteractionListener. The badges and the scroll listener are both
 * kept in fields, so values set before onCreateView are applied when the view is created, and
 * later values are forwarded at once.
 */
package com.telnono.motoristphoenix.ui.badges.atomicview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.badges.BadgeFamily;
import com.cynovia.common.ui.BaseFragment;
import com.telnono.motoristphoenix.ui.badges.BadgeInteractionListener;

import java.util.List;
import java.util.Map;

/**
 * The atomic view of the badges: all badges in one scrollable honeycomb.
 */
public class AtomicFragment extends BaseFragment implements BadgesContainerView.BadgeClickListener {

    private BadgesContainerView containerView;
    private BadgesContainerView.ScrollChangedListener scrollListener;
    private BadgeInteractionListener badgeInteractionListener;
    private Map<BadgeFamily, List<Badge>> badges;

    public static AtomicFragment newInstance() {
        return new AtomicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = new BadgesContainerView(inflater.getContext());
        // Passes null if no scroll listener has been set yet; setScrollListener() hands a later
        // one to the view.
        containerView.setScrollListener(scrollListener);
        containerView.setClickListener(this);
        if (badges != null) {
            containerView.showBadges(badges);
        }
        return containerView;
    }

    public void setScrollListener(BadgesContainerView.ScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
        if (containerView != null) {
            containerView.setScrollListener(scrollListener);
        }
    }

    public void setBadgeInteractionListener(BadgeInteractionListener listener) {
        this.badgeInteractionListener = listener;
    }

    public void setBadges(Map<BadgeFamily, List<Badge>> badges) {
        this.badges = badges;
        if (containerView != null) {
            containerView.showBadges(badges);
        }
    }

    @Override
    public void onBadgeClick(Badge badge) {
        // Looked up on each tap; taps are dropped while no listener is set.
        if (badgeInteractionListener != null) {
            badgeInteractionListener.onBadgeSelected(badge);
        }
    }
}
