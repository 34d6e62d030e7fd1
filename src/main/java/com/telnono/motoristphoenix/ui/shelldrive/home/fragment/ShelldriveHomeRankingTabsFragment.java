/*
 * Shows a two-page ranking pager, challenges and leaderboards, switched by two tab labels instead
 * of swiping. The pager adapter is built in onCreate with the child fragment manager and gets user
 * info from onUserInfoUpdated. selectedTab remembers the page so onResume can reapply it after the
 * view is recreated. When the ShellDriveChallenges feature is off, the tab row is hidden and the
 * leaderboards page is forced. Selecting the challenges page notifies the ChallengesTabListener
 * set through setTabListener.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.home.adapter.RankingPagerAdapter;
import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Represents the ranking tabs for challenges and leaderboards.
 */
public class ShelldriveHomeRankingTabsFragment extends ShelldriveBaseFragment implements View.OnClickListener {

    /**
     * position equals ordinal for both constants (challenges 0, leaderboards 1). selectTab moves
     * the pager by ordinal while the page listener compares getPosition, so the two must stay
     * equal if the constants change.
     */
    private enum ElementsType {
        challenges(0),
        leaderboards(1);

        private int position;

        ElementsType(int pos) {
            position = pos;
        }

        public final int getPosition() {
            return position;
        }
    }

    /**
     * Must be called before the pager selects page 0, because onPageSelected calls the listener
     * without a null check.
     */
    public final void setTabListener(ChallengesTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * A listener interface for events on the challenges tab.
     */
    public interface ChallengesTabListener {

        void onChallengesSelected();

    }


    protected View rankingTabsContainer;
    protected MGTextView challengesTab;
    protected MGTextView leaderboardsTab;
    protected NonSwipeableViewPager rankingPager;
    protected View noInternetContainer;

    private ShelldriveUserInfo userInfo;

    private RankingPagerAdapter rankingAdapter;
    /**
     * Set to challenges in onCreate and updated by every selectTab; onResume replays it.
     */
    private ElementsType selectedTab;
    private ChallengesTabListener tabListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the adapter outlives view recreation. User info stored before this
        // goes on to its pages.
        rankingAdapter = new RankingPagerAdapter(getChildFragmentManager(), this);
        if (userInfo != null) {
            rankingAdapter.setUserInfo(userInfo);
        }
        selectedTab = ElementsType.challenges;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shelldrive_ranking_tabs, container, false);

        rankingTabsContainer = rootView.findViewById(R.id.ranking_tabs_container);
        challengesTab = (MGTextView) rootView.findViewById(R.id.challenges_tab);
        leaderboardsTab = (MGTextView) rootView.findViewById(R.id.leaderboards_tab);
        rankingPager = (NonSwipeableViewPager) rootView.findViewById(R.id.rankings_view_pager);
        noInternetContainer = rootView.findViewById(R.id.ranking_no_internet_container);

        challengesTab.setOnClickListener(this);
        leaderboardsTab.setOnClickListener(this);
        // The tab labels are the only way to change pages.
        rankingPager.setSwipeEnabled(false);
        rankingPager.setAdapter(rankingAdapter);
        rankingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not implemented.
            }

            @Override
            public void onPageSelected(int position) {
                if (position == ElementsType.challenges.getPosition()) {
                    // Only the challenges page notifies the listener; selecting leaderboards sends
                    // nothing.
                    tabListener.onChallengesSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Not implemented.
            }
        });

        // No internet view
        setNoInternetView(noInternetContainer);

        // Hide tabs if it is disabled.
        if (!AppSettings.isFeatureEnabled(FeatureEnum.ShellDriveChallenges)) {
            rankingTabsContainer.setVisibility(View.GONE);
            // selectTab also stores leaderboards in selectedTab, so onResume keeps that page
            // instead of going back to challenges.
            selectTab(ElementsType.leaderboards);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses views found in onCreateView, so the view must exist. It also resends the analytics
        // event on each resume.
        selectTab(selectedTab);
    }

    @Override
    public final void onUserInfoUpdated(ShelldriveUserInfo newUserInfo) {
        this.userInfo = newUserInfo;
        // Before onCreate the adapter is null; the stored info is handed over when onCreate builds
        // it.
        if (rankingAdapter != null) {
            rankingAdapter.setUserInfo(userInfo);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onRoutesUpdated(List<ShelldriveRoute> routes, boolean freshData) {
        // This fragment does not need route info.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void trackScreen() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.challenges_tab:
                selectTab(ElementsType.challenges);
                break;
            case R.id.leaderboards_tab:
                selectTab(ElementsType.leaderboards);
                break;
        }
    }

    private void selectTab(ElementsType elementType) {
        // Analytics
        GAEvent.ShelldriveLeaderboardTab.send();

        selectedTab = elementType;

        // Mark current
        challengesTab.setEnabled(!elementType.equals(ElementsType.challenges));
        // The selected label is disabled, so tapping it again does nothing.
        leaderboardsTab.setEnabled(!elementType.equals(ElementsType.leaderboards));

        // Update view pager
        rankingPager.setCurrentItem(elementType.ordinal(), true);
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        // noInternetContainer is looked up in onCreateView, so both connectivity callbacks assume
        // the view exists.
        noInternetContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        getActivity();
        noInternetContainer.setVisibility(View.VISIBLE);
    }
}
