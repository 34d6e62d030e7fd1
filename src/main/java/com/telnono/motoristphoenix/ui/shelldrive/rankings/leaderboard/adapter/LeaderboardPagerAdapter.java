/*
 * Supplies a ViewPager with one LeaderboardFragment per leaderboard, each given the same user
 * info, and passes the single scroll listener to every page. FragmentStatePagerAdapter can restore
 * pages from saved state without calling getItem, so the listener is attached in instantiateItem,
 * which returns both new and restored pages.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard.LeaderboardFragment;

import java.util.List;

import androidx.legacy.app.FragmentStatePagerAdapter;

/**
 * One page per leaderboard of the list, each with the user's Drive info.
 */
public class LeaderboardPagerAdapter extends FragmentStatePagerAdapter {

    private final List<ShelldriveLeaderboard> leaderboards;
    private final ShelldriveUserInfo userInfo;
    /**
     * A listener set here reaches only pages instantiated afterwards; pages already handed out
     * keep the listener they were given.
     */
    private LeaderboardFragment.ScrollListener scrollListener;

    public LeaderboardPagerAdapter(FragmentManager manager, List<ShelldriveLeaderboard> leaderboards, ShelldriveUserInfo userInfo) {
        super(manager);
        this.leaderboards = leaderboards;
        this.userInfo = userInfo;
    }

    public void setScrollListener(LeaderboardFragment.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to getCount() - 1.
        return LeaderboardFragment.newInstance(leaderboards.get(position), userInfo);
    }

    @Override
    public int getCount() {
        return leaderboards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast holds because getItem only ever creates LeaderboardFragment instances.
        LeaderboardFragment page = (LeaderboardFragment) super.instantiateItem(container, position);
        page.setScrollListener(scrollListener);
        return page;
    }
}
