/*
 * Shows one filtered category of news in a vertical list, with an empty state, offline warnings
 * and deep-link opening. A pager pushes the full news list in through updateNews. refreshList then
 * asks the subclass to filter that list by its news type, fills the adapter and checks whether a
 * pending deep link names one of the shown items. Row taps and deep links both go through
 * openNews, which sends an analytics event before the subclass opens the detail screen.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import app.screen.NewsViewHolder;
import app.news.NewsItemListener;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.googleanalitics.GAEvent;
import app.log.NetworkMonitor;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsListFragment extends BaseFragment implements NewsClickListener, NewsItemListener {

    protected NewsViewHolder views;
    private View rootView;
    protected NewsAdapter adapter;
    /**
     * Unfiltered news last pushed in by updateNews. It is cleared on pause, so it stays empty
     * until the next update arrives.
     */
    protected List<AbstractNews> newsList = new ArrayList<>();
    protected BaseActivity activity;

    @Override
    protected void refreshContent() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast fails.
        this.activity = (BaseActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
        views = new NewsViewHolder(getActivity(), rootView);
        views.emptyHolder.emptyTitle.setText(T.newsProducts.titleNoArticles);
        views.emptyHolder.emptyText.setText(T.newsProducts.textNoArticles);
        adapter = new NewsAdapter(getActivity(), this);
        views.newsRecyclerView.setAdapter(adapter);
        views.newsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fills the list from whatever newsList holds now, which may be empty if no update has
        // arrived yet.
        refreshList();
        // Only in the home screen, and only when this fragment is the first page of the current
        // news pager, does the list become the sliding layout's scroll view.
        if (activity instanceof HomeActivity) {
            BaseFragment fragment = ((HomeActivity) activity).getSideMenu().getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof NewsAndPromotionsFragment) {
                    NonSwipeableViewPager viewPager = ((NewsAndPromotionsFragment) fragment).getViewPager();
                    if (((NewsPagerAdapter)viewPager.getAdapter()).getFragment(0) == this){
                        attachScrollView();
                    }
                }
            }
        }
        return rootView;
    }

    public void attachScrollView() {
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).getViews().getSlidingLayout().setScrollView(views.newsRecyclerView);
        }
    }

    public void updateNews(List<AbstractNews> news) {
        newsList.clear();
        newsList.addAll(news);
        // While the fragment is not visible, only the stored list changes. The adapter is refilled
        // the next time onCreateView runs refreshList.
        if (isVisible()) {
            refreshList();
        }
    }

    @Override
    public void onPause() {
        newsList.clear();
        super.onPause();
    }

    protected abstract NewsType getNewsType();

    protected abstract List<? extends AbstractNews> filterNews(List<AbstractNews> unfileredList, NewsType newsType);

    private void refreshList() {
        List<? extends AbstractNews> filteredList = filterNews(newsList, getNewsType());
        // Earlier offline views are hidden first, so a refresh while online leaves none showing.
        NoInternetViews.hideNoInternetViews(rootView);
        // When offline, a full warning replaces an empty list, while a header banner sits above a
        // list that still has items.
        if (!NetworkMonitor.isOnline()) {
            //show warning message
            if (filteredList.isEmpty()) {
                NoInternetViews.showNoInternetWarning(getActivity(), rootView,
                        T.newsProducts.textNoConnectionNews);
            } else {
                NoInternetViews.showNoInternetHeader(rootView);
            }
        }
        adapter.setItems(filteredList);
        views.showEmptyState(filteredList.isEmpty());
        // This runs after setItems because the deep-link search scans the adapter's current items.
        handleDeepLink();
    }

    protected abstract DeepLinkType getDeepLinkType();

    protected abstract void openNewsDetail(AbstractNews news, DeepLinking deepLinking);

    private void handleDeepLink() {
        // Deep links are acted on only outside the home screen.
        if (!(activity instanceof HomeActivity)) {
            DeepLinking deepLinking = activity.getDeepLinking();
            if (deepLinking != null && deepLinking.getType() == getDeepLinkType()) {
                for (AbstractNews news : adapter.getItems()) {
                    // Items are matched by id against the link parameter. The first match opens,
                    // and the link is then cleared so a later refresh does not open it again.
                    if (news.getId() != null && news.getId().equals(deepLinking.getParameter())) {
                        openNews(news, deepLinking);
                        activity.clearDeepLinkExtra();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onNewsClick(AbstractNews news) {
        openNews(news, null);
    }

    /**
     * The analytics event depends on the origin. A deep link is checked first, then the host type
     * decides. Any other host sends no event but still opens the detail. The label joins id and
     * title: for example, id 42 and title Sale give "42 + Sale".
     */
    protected void openNews(AbstractNews news, DeepLinking deepLinking) {
        if (deepLinking != null) {
            GAEvent.DeepLinkingNewsAndProductsOpenNewsArticle.send(news.getId() + " + " + news.getTitle());
        } else if (activity instanceof HomeActivity) {
            GAEvent.NewsAndProductsBannerNewsAndProductsOpenNewsArticle.send(news.getId() + " + " + news.getTitle());
        } else if (activity instanceof NewsAndPromotionsActivity) {
            GAEvent.NewsAndProductsNewsAndProductsOpenNewsArticle.send(news.getId() + " + " + news.getTitle());
        }

        openNewsDetail(news, deepLinking);
    }
}
