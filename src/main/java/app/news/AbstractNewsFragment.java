/*
 * Base for a news list page: it keeps its own copy of the article list, filters it by the
 * subclass's news type, shows it in a recycler view with empty and offline states, and opens a
 * matching article when the host carries a deep link. Data enters through setNews, which stores
 * the list and redraws only while the fragment is visible; onCreateView redraws from the stored
 * list. Taps arrive through onNewsClick and, like deep links, pass through openNews, which logs an
 * analytics event and then calls the subclass's onOpenNews.
 */
package app.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynovia.common.T;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsAdapter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.log.NetworkMonitor;
import app.screen.NewsViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractNewsFragment extends BaseFragment implements NewsItemListener {
    protected NewsAdapter adapter;
    protected NewsViewHolder binding;
    protected BaseActivity activity;

    protected List<AbstractNews> news = new ArrayList<>();

    private View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that is not a BaseActivity fails this cast; later methods rely on activity being
        // set before onCreateView runs.
        this.activity = ((BaseActivity) activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_list, container, false);

        binding = new NewsViewHolder(getActivity(), rootView);

        binding.emptyHolder.emptyTitle.setText(T.newsProducts.titleNoArticles);
        binding.emptyHolder.emptyText.setText(T.newsProducts.textNoArticles);

        adapter = new NewsAdapter(getActivity(), this);
        binding.newsRecyclerView.setAdapter(adapter);
        binding.newsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter and binding must exist before this call, since refreshNews writes to both.
        refreshNews();

        // On the home screen the sliding layout scrolls with this list only when this fragment is
        // the first pager page of the side menu's current news fragment.
        if(activity instanceof HomeActivity) {
            BaseFragment fragment = ((HomeActivity) activity).getSideMenu().getCurrentFragment();
            if(fragment != null) {
                if (fragment instanceof NewsAndPromotionsFragment) {
                    NewsPagerAdapter newsPagerAdapter = (NewsPagerAdapter) ((NewsAndPromotionsFragment) fragment).getViewPager().getAdapter();

                    AbstractNewsFragment fragment1 = newsPagerAdapter.getItem(0);
                    if(fragment1 == this){
                        bindScrollView();
                    }
                }
            }
        }

        return rootView;
    }

    private void handleDeepLink() {

        if (activity instanceof HomeActivity) {
            return;
        }

        DeepLinking deepLinking = activity.getDeepLinking();
        if (deepLinking == null || deepLinking.getType() != getDeepLinkType()) {
            return;
        }

        List<AbstractNews> news = adapter.getItems();
        for (AbstractNews article : news) {
            // Opens only the first article whose id equals the link parameter and clears the link,
            // so later refreshes do not open it again; with no match the link stays for a later
            // list.
            if (article.getId() != null && article.getId().equals(deepLinking.getParameter())) {
                openNews(article, deepLinking);
                activity.clearDeepLinkExtra();
                break;
            }
        }
    }

    private void refreshNews() {
        List<? extends AbstractNews> news = filterNews(this.news, getNewsType());

        // Hides earlier offline views first so they do not linger once the device is back online.
        NoInternetViews.hideNoInternetViews(rootView);
        // Offline with no articles shows the full warning; offline with articles keeps the list
        // and adds only a header.
        if (!NetworkMonitor.isOnline()) {
            if (news.isEmpty()) {
                NoInternetViews.showNoInternetWarning(getActivity(), rootView, T.newsProducts.textNoConnectionNews);
            } else {
                NoInternetViews.showNoInternetHeader(rootView);
            }
        }

        adapter.setItems(news);
        binding.showEmptyState(news.isEmpty());

        // Runs last so the adapter already holds the new list when the deep link is matched
        // against it.
        handleDeepLink();
    }

    protected abstract NewsType getNewsType();

    protected abstract DeepLinkType getDeepLinkType();

    protected abstract List<? extends AbstractNews> filterNews(List<AbstractNews> news, NewsType newsType);

    protected abstract void onOpenNews(AbstractNews news, DeepLinking deepLinking);

    @Override
    public void onDestroy() {
        // Clears cached articles when the fragment is destroyed. A page the pager detaches keeps
        // them, and its next onCreateView shows them again.
        this.news.clear();
        super.onDestroy();
    }

    @Override
    protected void onViewDestroyed() {
    }


    public void bindScrollView() {

        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).getViews().getSlidingLayout().setScrollView(binding.newsRecyclerView);
        }
    }

    protected void openNews(AbstractNews newsItem, DeepLinking deepLinking) {

        // A deep link wins over the host type when choosing the event; a host of neither type logs
        // nothing but still opens the article. Label example: id 42 and title Sale give "42 +
        // Sale".
        if (deepLinking != null) {
            GAEvent.DeepLinkingNewsAndProductsOpenNewsArticle.send(newsItem.getId() + " + " + newsItem.getTitle());
        } else if (activity instanceof HomeActivity) {
            GAEvent.NewsAndProductsBannerNewsAndProductsOpenNewsArticle.send(newsItem.getId() + " + " + newsItem.getTitle());
        } else if (activity instanceof NewsAndPromotionsActivity) {
            GAEvent.NewsAndProductsNewsAndProductsOpenNewsArticle.send(newsItem.getId() + " + " + newsItem.getTitle());
        }

        onOpenNews(newsItem, deepLinking);
    }

    /**
     * Copies the items into this fragment's own list; a fragment that is not visible only stores
     * them, and its next onCreateView shows them.
     */
    public void setNews(List<AbstractNews> news) {
        this.news.clear();
        this.news.addAll(news);

        if (isVisible()) {
            refreshNews();
        }
    }

    @Override
    public void onNewsClick(AbstractNews newsItem) {
        // A null deep link marks this as a tap when openNews picks the analytics event.
        openNews(newsItem, null);
    }
}
