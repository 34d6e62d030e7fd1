/*
 * Dashboard card that shows news items in a ViewPager with left and right arrow buttons, a status
 * text and a badge count. onCreateView binds the views, installs the adapter from createAdapter,
 * starts loadContent and stamps the shared refresh time. Subclasses later pass their results to
 * showNews, which fills the pager or shows the empty-state panel and then subscribes to badge
 * updates. Each onCardVisible, gated by the five-minute interval in refreshIfStale, calls
 * loadContent again, and all clicks go through onClick.
 */
package app.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

import app.business.NewsUtils;
import app.home.pager.NewsPagerAdapter;
import app.log.Logger;

public abstract class NewsCardFragment extends HomeCardFragment implements View.OnClickListener {

    private ViewGroup viewPagerLayout;
    private ImageView leftArrow;
    private ViewPager viewPager;
    private ImageView rightArrow;
    private ViewGroup titleContainer;
    private MGTextView titleView;
    private MGTextView textView;
    private MGTextView badgeView;
    private View badgeLoader;
    /**
     * Null until updateBadge first runs; onResume relies on that to skip badge refreshes before
     * any content has been shown.
     */
    private Integer badgeCount;

    private ViewGroup noNewsContainer;
    private MGTextView noNewsMainText;
    private MGTextView noNewsSecondaryText;
    private View separator;
    protected NewsPagerAdapter adapter;
    /**
     * The single registered badge listener: showNews removes the previous one before adding a new
     * one, and onDestroy removes it, so repeated reloads do not leave earlier listeners
     * registered.
     */
    private BadgeIcon.BadgeUpdateListener badgeListener;

    @Override
    public void onDestroy() {
        if (badgeListener != null) {
            BadgeIcon.removeListener(badgeListener);
        }
        super.onDestroy();
    }

    private void updateArrowVisibility() {
        // Arrows appear only with at least two pages: with 3 pages on index 0 the left arrow is
        // hidden and the right shown, on index 2 the reverse; INVISIBLE keeps their layout space.
        boolean showLeft = adapter.getCount() > 1 && viewPager.getCurrentItem() != 0;
        boolean showRight = adapter.getCount() > 1 && viewPager.getCurrentItem() != adapter.getCount() - 1;

        leftArrow.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateBadge() {
        // The count comes from the card type; a count of 0 hides both the badge and its separator,
        // although the text is still set.
        badgeCount = getCardType().getBadgeCount();
        badgeView.setText(String.valueOf(badgeCount));
        badgeView.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
        separator.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
    }

    protected void showNews(List<? extends AbstractNews> news) {
        // An empty list hides the pager and arrows and shows the empty panel; otherwise the list
        // goes through NewsUtils.sortByDate before the adapter, and the text shows the item count.
        if (news.size() < 1) {
            setContentVisible(false);
            noNewsContainer.setVisibility(View.VISIBLE);
            textView.setText(T.dashboardCards.textCardNewsProductsNoOffers);
        } else {
            NewsUtils.sortByDate(news);
            adapter.setNews(news);
            setContentVisible(true);
            // Must follow setContentVisible(true), which made both arrows visible regardless of
            // the page count and current page.
            updateArrowVisibility();
            noNewsContainer.setVisibility(View.GONE);
            textView.setText(StringUtils.format(T.dashboardCards.textCardNewsProductsViewArticles, news.size()));
        }

        // Removing the old listener first keeps exactly one badge listener across reloads.
        if (badgeListener != null) {
            BadgeIcon.removeListener(badgeListener);
        }

        BadgeIcon.addListener(badgeListener = new BadgeIcon.BadgeUpdateListener() {

            @Override
            public void badgeUpdated(BadgeIcon badgeIcon) {
                updateBadge();
            }
        });

        // The badge spinner shown in onCreateView is hidden only here, once content has arrived.
        badgeLoader.setVisibility(View.GONE);
        updateBadge();
    }

    public void openNewsAndProducts() {
        GAEvent.DashboardNewsAndProductsClickCardSubtitle.send();
        homeActivity.openMainScreen(CvpEnum.NewsAndProducts);
    }

    public void previousPage() {
        int index = viewPager.getCurrentItem();
        // Stays on the first page; nextPage stops the same way at count - 1.
        if (index != 0) {
            viewPager.setCurrentItem(index - 1);
        }
    }

    public void nextPage() {
        int index = viewPager.getCurrentItem();
        if (index != adapter.getCount() - 1) {
            viewPager.setCurrentItem(index + 1);
        }
    }

    protected void setContentVisible(boolean visible) {
        // Uses GONE, unlike updateArrowVisibility's INVISIBLE, so in the empty state the pager and
        // arrows take no space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        viewPager.setVisibility(visibility);
        rightArrow.setVisibility(visibility);
        leftArrow.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        com.dynatrace.android.callback.Callback.onClick_ENTER(v);
        // The enter and exit calls bracket the handler in try/finally, so the exit call runs even
        // if a handler throws.
        try {
            int i = v.getId();

            // The title and the empty-state panel both open the NewsAndProducts screen; the arrows
            // page the pager.
            if (i == R.id.card_title_container || i == R.id.news_card_no_news_available) {
                openNewsAndProducts();
            } else if (i == R.id.news_card_view_pager_left_view) {
                previousPage();
            } else if (i == R.id.news_card_view_pager_right_view) {
                nextPage();
            }
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_for_news, container, false);

        viewPagerLayout = (ViewGroup) v.findViewById(R.id.news_card_view_pager_layout);
        leftArrow = (ImageView) v.findViewById(R.id.news_card_view_pager_left_view);
        viewPager = (ViewPager) v.findViewById(R.id.news_card_view_pager);
        rightArrow = (ImageView) v.findViewById(R.id.news_card_view_pager_right_view);
        titleContainer = (ViewGroup) v.findViewById(R.id.card_title_container);
        titleView = (MGTextView) v.findViewById(R.id.card_title_view);
        textView = (MGTextView) v.findViewById(R.id.card_text_view);
        badgeView = (MGTextView) v.findViewById(R.id.card_badge_view);
        badgeLoader = v.findViewById(R.id.card_badge_loader);

        noNewsContainer = (ViewGroup) v.findViewById(R.id.news_card_no_news_available);
        noNewsMainText = (MGTextView) v.findViewById(R.id.news_card_no_news_available_main_text);
        noNewsSecondaryText = (MGTextView) v.findViewById(R.id.news_card_no_news_available_secondary_text);
        separator = v.findViewById(R.id.separator);
        adapter = createAdapter();
        viewPager.setAdapter(adapter);
        // Only page selection matters: each selected page recomputes the arrows so the first and
        // last pages hide the arrow that leads nowhere.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                com.dynatrace.android.callback.a_2.r(position);
                try {
                    updateArrowVisibility();
                } finally {
                    com.dynatrace.android.callback.a_2.s();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        titleView.setText(T.dashboardCards.titleCardNewsProducts);
        textView.setText(T.dashboardCards.textCardNewsProductsLoading);
        badgeLoader.setVisibility(View.VISIBLE);
        // The pager and arrows stay hidden until showNews receives data.
        setContentVisible(false);

        noNewsMainText.setText(T.dashboardCards.textCardNewsProductsNoOffers);
        noNewsSecondaryText.setText(T.dashboardCards.textCardCheckBack);

        titleContainer.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        noNewsContainer.setOnClickListener(this);

        // forward touches on the arrows to the pager so it can still be swiped there

        leftArrow.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch on an arrow is also fed to the pager, and returning false leaves the
                // event unconsumed so the arrow still handles it as a click.
                viewPager.onTouchEvent(event);
                return false;
            }
        });

        rightArrow.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewPager.onTouchEvent(event);
                return false;
            }
        });

        loadContent();

        // Stamping now means a refreshIfStale within five minutes of creating the view does not
        // reload, even though onAttach reset the stamp to 0.
        lastRefreshTimes.put(getCardType(), System.currentTimeMillis());

        return v;
    }

    @Override
    public void onCardHidden() {
    }

    protected abstract void loadContent();

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only a badge already known to be positive; a null or zero count waits for
        // showNews or a badge listener call.
        if (badgeCount != null && badgeCount > 0) {
            updateBadge();
        }
    }

    @Override
    protected long getRefreshInterval() {
        // Five minutes, 300000 ms, between reloads triggered through refreshIfStale.
        return 5 * 60000L;
    }

    protected abstract NewsPagerAdapter createAdapter();

    @Override
    public void onCardVisible() {
        Logger.logInfo("CardRefresh", "NewsAndPromoCardFragment.onVisible");
        loadContent();
    }
}
