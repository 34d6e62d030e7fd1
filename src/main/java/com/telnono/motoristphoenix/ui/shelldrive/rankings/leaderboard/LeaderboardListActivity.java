/*
 * Shows a set of leaderboards in two linked pagers: a header pager of navigation bars and a
 * content pager of leaderboard fragments, both opened at the leaderboard passed in. The header
 * pager drives the content pager. Its previous and next clicks move both pagers, and its swipes
 * are mirrored onto the content pager by scroll offset and then settled on the same page.
 * Scrolling inside the content shifts the header vertically and locks header swipes until the
 * content is back at the top. Time on each leaderboard is measured from lastPageChangeTime and
 * sent as a timed analytics event on page change and on pause, and the clock restarts on resume.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.telnono.motoristphoenix.business.challenge.LeaderboardUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.AdvancedNavigationBarTransparentViewPagerAdapter;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.HeaderClickListener;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard.adapter.LeaderboardPagerAdapter;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardListActivity extends BaseActionBarActivity{

    private NonSwipeableViewPager headerPager;

    private NonSwipeableViewPager contentPager;

    private List<ShelldriveLeaderboard> leaderboards;

    private long lastPageChangeTime;

    private boolean isScrolling = false;

    private int selectedPosition = 0;

    /**
     * Button navigation is ignored while content scrolling has locked the header or while a swipe
     * is in progress. Both pagers are moved to the same index so they keep showing the same
     * leaderboard.
     */
    private HeaderClickListener pagerScrollListener = new HeaderClickListener(){
        @Override
        public final void onPreviousClicked(){
            if(headerPager.isSwipeEnabled() && !isScrolling){
                int newPosition = headerPager.getCurrentItem() - 1;

                contentPager.setCurrentItem(newPosition);
                headerPager.setCurrentItem(newPosition);
            }
        }

        @Override
        public final void onNextClicked(){
            if(headerPager.isSwipeEnabled() && !isScrolling){
                int newPosition = headerPager.getCurrentItem() + 1;

                contentPager.setCurrentItem(newPosition);
                headerPager.setCurrentItem(newPosition);
            }
        }
    };

    /**
     * Receives a fragment's vertical scroll offset and moves the header by it. Header swiping is
     * allowed only when the offset is exactly 0, so pages cannot change while the content is
     * scrolled away from the top.
     */
    private LeaderboardFragment.ScrollListener headerScrollListener = new LeaderboardFragment.ScrollListener(){
        @Override
        public final void onScrollChanged(final float y){
            headerPager.setTranslationY(y);
            headerPager.setSwipeEnabled(y == 0);
        }
    };
    AdvancedNavigationBarTransparentViewPagerAdapter headerAdapter;
    LeaderboardPagerAdapter contentAdapter;

    // Keeps the content pager in step with the header pager while it is being swiped
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        // While the header is being dragged or settling, copies its horizontal scroll position
        // onto the content pager so both slide together; in the idle state nothing is copied.
        public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){
            if(scrollState!=ViewPager.SCROLL_STATE_IDLE) {
                contentPager.scrollTo(headerPager.getScrollX(),contentPager.getScrollY());
            }
        }

        @Override
        public void onPageSelected(int position){
            // Sends the time since the last page change, labelled with the previously selected
            // leaderboard, then restarts the clock.
            logPageTime(selectedPosition);
            selectedPosition = position;
            lastPageChangeTime = System.currentTimeMillis();
        }

        @Override
        public void onPageScrollStateChanged(int state){
            // isScrolling blocks the header buttons during any non-idle state. On idle, the
            // content pager snaps without animation to the header's page, which removes any offset
            // left by the mirrored scrolling.
            isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
            scrollState = state;
            if(state==ViewPager.SCROLL_STATE_IDLE) {
                contentPager.setCurrentItem(headerPager.getCurrentItem(),false);
            }
        }
    };

    /**
     * The list is cast to ArrayList so it can be put as a Serializable extra, so callers must pass
     * an ArrayList or the cast fails. onCreateBase reads all three extras back under the same
     * keys.
     */
    public static void start(final Context ctx,final List<ShelldriveLeaderboard> leaderboards,final ShelldriveLeaderboard leaderboard,
            final ShelldriveUserInfo userInfo){
        Intent intent = new Intent(ctx, LeaderboardListActivity.class);
        intent.putExtra("leaderboardList", (ArrayList<ShelldriveLeaderboard>)leaderboards);
        intent.putExtra("leaderboardKeyArg", leaderboard);
        intent.putExtra("userinfo_key", userInfo);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState){
        super.onCreateBase(savedInstanceState);
        headerPager = (NonSwipeableViewPager)findViewById(R.id.leaderboards_header_viewpager);
        contentPager = (NonSwipeableViewPager)findViewById(R.id.leaderboards_viewpager);

        Bundle bundle = getIntent().getExtras();
        leaderboards = (ArrayList<ShelldriveLeaderboard>)bundle.getSerializable("leaderboardList");
        ShelldriveLeaderboard leaderboard = (ShelldriveLeaderboard)bundle.getSerializable("leaderboardKeyArg");
        ShelldriveUserInfo userInfo = (ShelldriveUserInfo)bundle.getSerializable("userinfo_key");

        setTitle(T.driveLeaderboard.leaderboardText);

        headerPager.setSwipeEnabled(true);
        // indexOf matches by equals against the leaderboard read back from the extras; when there
        // is no match, -1 falls back to the first page.
        selectedPosition = leaderboards.indexOf(leaderboard);
        selectedPosition = selectedPosition>-1 ? selectedPosition : 0;
        List<ShelldriveLeaderboard> leaderboardList = leaderboards;

        headerAdapter = new AdvancedNavigationBarTransparentViewPagerAdapter(LeaderboardListActivity.this, leaderboardList.size(), 0, false);
        headerAdapter.setListener(pagerScrollListener);
        headerPager.setAdapter(headerAdapter);
        headerPager.setCurrentItem(selectedPosition);
        // The listener is added only after the initial setCurrentItem, so opening the screen does
        // not send a page-time event.
        headerPager.addOnPageChangeListener(pageChangeListener);

        contentAdapter = new LeaderboardPagerAdapter(getFragmentManager(), leaderboardList, userInfo);
        contentAdapter.setScrollListener(headerScrollListener);
        contentPager.setAdapter(contentAdapter);
        // The content pager starts on the same index as the header, so both agree before any
        // navigation.
        contentPager.setCurrentItem(selectedPosition);
        GAEvent.ShelldriveLeaderboardEnterScreen.send();
    }

    @Override
    protected final int getLayoutResId(){
        return R.layout.activity_shelldrive_leaderboard_list;
    }

    @Override
    public final void onStartBase(){
        super.onStartBase();
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase(){
        super.onStopBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    @Override
    protected final void onPauseBase(){
        super.onPauseBase();
        // The null check skips logging when no leaderboard list was set; otherwise the time on the
        // page being left is sent.
        if(leaderboards!=null) logPageTime(headerPager.getCurrentItem());
    }

    @Override
    protected final void onDestroyBase(){
        super.onDestroyBase();
        NetworkUtils.cancelRequests(LeaderboardListActivity.this);
    }

    @Override
    protected final void onResumeBase(){
        super.onResumeBase();
        // Restarting the clock on resume leaves paused time uncounted, because onPauseBase has
        // already sent the time elapsed up to the pause.
        lastPageChangeTime = System.currentTimeMillis();
    }

    /**
     * Sends the milliseconds elapsed since lastPageChangeTime. The label is the market leaderboard
     * text for a market leaderboard and the vehicle make otherwise. For example, a page change
     * 8000 ms after the clock restarted sends 8000 under the title of the page being left.
     * position must be a valid index into leaderboards.
     */
    private void logPageTime(final int position){
        ShelldriveLeaderboard leaderboard = leaderboards.get(position);
        String title = LeaderboardUtils.isMarketLeaderboard(leaderboard) ? T.driveLeaderboard.marketLeaderboardText : leaderboard.getVehicleMake();
        GAEvent.ShelldriveLeaderboardTime.sendTimedEvent(System.currentTimeMillis() - lastPageChangeTime, title);
    }
}
