/*
 * Hosts a vertical RecyclerView whose BadgesFamiliesListAdapter shows the family-to-badges map,
 * and relays two events to listeners set by the parent: scrolling starting or stopping, and a
 * badge tap. setBadges() may come before or after the view exists: the map is kept in badges and
 * handed to the adapter in onCreateView, or straight away if the adapter already exists.
 */
package com.telnono.motoristphoenix.ui.badges;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.badges.BadgeFamily;
import com.cynovia.common.ui.BaseFragment;

import java.util.List;
import java.util.Map;

/**
 * The list view of the badges: one horizontal row of badges per family.
 */
public class ListFragment extends BaseFragment implements BadgesAdapter.OnBadgeClickListener {

    public interface ScrollListener {
        void onScrollingChanged(boolean isScrolling);
    }

    private BadgesFamiliesListAdapter adapter;
    private ScrollListener scrollListener;
    private BadgeInteractionListener badgeInteractionListener;
    private Map<BadgeFamily, List<Badge>> badges;
    /**
     * Last state reported to scrollListener; starts false, matching an idle list.
     */
    private boolean scrolling;

    public static ListFragment newInstance() {
        return new ListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BadgesFamiliesListAdapter(inflater.getContext());
        adapter.setBadgeListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling both count as scrolling, so moving from one to the other
                // reports nothing; only a change between idle and moving reaches the listener.
                boolean isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (isScrolling != scrolling) {
                    scrolling = isScrolling;
                    if (scrollListener != null) {
                        scrollListener.onScrollingChanged(isScrolling);
                    }
                }
            }
        });
        // Applies a map that was set before the view was created.
        if (badges != null) {
            adapter.setFamilies(badges);
        }
        return recyclerView;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setBadgeInteractionListener(BadgeInteractionListener listener) {
        this.badgeInteractionListener = listener;
    }

    public void setBadges(Map<BadgeFamily, List<Badge>> badges) {
        this.badges = badges;
        // Before onCreateView, adapter is null and the map waits in badges.
        if (adapter != null) {
            adapter.setFamilies(badges);
        }
    }

    @Override
    public void onBadgeClick(Badge clickedBadge) {
        // Read at tap time, so a listener set after the view was made still gets taps; with none
        // set, the tap is dropped.
        if (badgeInteractionListener != null) {
            badgeInteractionListener.onBadgeSelected(clickedBadge);
        }
    }
}
