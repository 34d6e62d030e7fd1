package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.listener;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list is scrolled to within threshold rows of its end (not while
 * a page is loading), and tells whether the back-to-top button should show (the first row is out of
 * sight).
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface ScrollStateListener {
        void onScrollStateChanged(boolean enableButton);
    }

    private final LoadMoreListener loadMoreListener;
    private final ScrollStateListener scrollStateListener;
    private final int threshold;
    private boolean loading;
    private boolean buttonEnabled;

    public EndlessScrollListener(LoadMoreListener loadMoreListener, ScrollStateListener scrollStateListener, int threshold) {
        this.loadMoreListener = loadMoreListener;
        this.scrollStateListener = scrollStateListener;
        this.threshold = threshold;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enableButton = firstVisibleItem > 0;
        if (enableButton != buttonEnabled) {
            buttonEnabled = enableButton;
            scrollStateListener.onScrollStateChanged(enableButton);
        }
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount + threshold >= totalItemCount) {
            loadMoreListener.onLoadMore();
        }
    }
}
