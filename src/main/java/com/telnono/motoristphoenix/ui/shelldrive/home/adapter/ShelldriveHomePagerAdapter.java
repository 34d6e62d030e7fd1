/*
 * Supplies the Drive home screen's four pages and keeps the last user info and journeys.
 * setUserInfo and setRoutes store the data and push it to pages already made; instantiateItem
 * gives the stored data to each page it makes. setSelectedPosition has the selected page report
 * its screen view if that page exists.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveBaseFragment;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomePerformanceFragment;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeRankingTabsFragment;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeStartDriveFragment;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeVideoTipsFragment;

import java.util.List;

import app.pager.CachingFragmentPagerAdapter;

/**
 * The four pages of the Drive home screen, in tab order: start drive, performance, rankings and
 * tips. The last user info and journeys are kept and given to each page, also to pages created
 * later.
 */
public class ShelldriveHomePagerAdapter extends CachingFragmentPagerAdapter {

    /**
     * Must match getItem, which has four cases, including the default.
     */
    private static final int PAGE_COUNT = 4;

    private ShelldriveUserInfo userInfo;
    private List<ShelldriveRoute> routes;
    /**
     * Passed with the routes; kept so a page made later gets the same pair.
     */
    private boolean fullyLoaded;

    public ShelldriveHomePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 are listed; 3, and any other number, falls to the tips page.
        switch (position) {
            case 0:
                return new ShelldriveHomeStartDriveFragment();
            case 1:
                return new ShelldriveHomePerformanceFragment();
            case 2:
                return new ShelldriveHomeRankingTabsFragment();
            default:
                return new ShelldriveHomeVideoTipsFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page must extend ShelldriveBaseFragment, or this cast throws.
        ShelldriveBaseFragment page = (ShelldriveBaseFragment) super.instantiateItem(container, position);
        // Replays the stored user info and routes to a page made after they arrived; each stays
        // unsent while still null.
        if (userInfo != null) {
            page.onUserInfoUpdated(userInfo);
        }
        if (routes != null) {
            page.onRoutesUpdated(routes, fullyLoaded);
        }
        return page;
    }

    /**
     * The page at the position became the selected tab: it reports its screen view.
     */
    public void setSelectedPosition(int position) {
        // Null when that page has not been made yet, so no screen view is reported.
        ShelldriveBaseFragment page = (ShelldriveBaseFragment) getFragment(position);
        if (page != null) {
            page.trackScreen();
        }
    }

    /**
     * Stores the info for later pages, then pushes it to each page getFragment returns.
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

    /**
     * The list is stored as given, not copied, so every page gets the same list instance.
     */
    public void setRoutes(List<ShelldriveRoute> routes, boolean fullyLoaded) {
        this.routes = routes;
        this.fullyLoaded = fullyLoaded;
        for (int i = 0; i < PAGE_COUNT; i++) {
            ShelldriveBaseFragment page = (ShelldriveBaseFragment) getFragment(i);
            // A page not made yet gets these routes later from instantiateItem.
            if (page != null) {
                page.onRoutesUpdated(routes, fullyLoaded);
            }
        }
    }
}
