/*
 * Supplies the rankings tabs' two pages and keeps the last user info. Each page made by
 * instantiateItem gets that info, so a page made after setUserInfo is not left empty, and
 * setUserInfo pushes new info to pages already made. The challenges page is registered as the tabs
 * fragment's tab listener each time it is made.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveBaseFragment;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeRankingTabsFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.ChallengesListFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard.LeaderboardSummaryFragment;

import app.pager.CachingFragmentPagerAdapter;

/**
 * The two tabs of the rankings page: challenges, then leaderboards. The challenges page is told
 * when its tab is selected; both pages get the user's Drive info.
 */
public class RankingPagerAdapter extends CachingFragmentPagerAdapter {

    /**
     * Must match getItem, which builds two pages.
     */
    private static final int PAGE_COUNT = 2;

    private final ShelldriveHomeRankingTabsFragment tabsFragment;
    private ShelldriveUserInfo userInfo;

    public RankingPagerAdapter(FragmentManager manager, ShelldriveHomeRankingTabsFragment tabsFragment) {
        super(manager);
        this.tabsFragment = tabsFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is challenges; any other position gets a leaderboard summary.
        if (position == 0) {
            return new ChallengesListFragment();
        }
        return new LeaderboardSummaryFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page must extend ShelldriveBaseFragment, or this cast throws.
        ShelldriveBaseFragment page = (ShelldriveBaseFragment) super.instantiateItem(container, position);
        if (position == 0) {
            // Done each time page 0 is made, so the newest challenges fragment is the listener;
            // the cast expects page 0 to be ChallengesListFragment.
            tabsFragment.setTabListener((ChallengesListFragment) page);
        }
        // Replays the last stored info to a page made after setUserInfo; until then pages get
        // nothing.
        if (userInfo != null) {
            page.onUserInfoUpdated(userInfo);
        }
        return page;
    }

    /**
     * Stores the info for pages made later, then pushes it to each page getFragment returns; a
     * null entry means that page does not exist yet.
     */
    public void setUserInfo(ShelldriveUserInfo userInfo) {
        this.userInfo = userInfo;
        for (int i = 0; i < PAGE_COUNT; i++) {
            ShelldriveBaseFragment page = (ShelldriveBaseFragment) getFragment(i);
            if (page != null) {
                page.onUserInfoUpdated(userInfo);
            }
        }
    }
}
