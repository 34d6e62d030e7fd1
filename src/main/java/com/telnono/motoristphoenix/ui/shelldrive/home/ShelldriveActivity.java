/*
 * Hosts the drive home screen, where four tab labels switch a non-swipeable pager whose pages come
 * from ShelldriveHomePagerAdapter, and feeds that adapter the user info and route lists it
 * fetches. currentTab holds the selected tab, and selectTab updates it together with the tab
 * enabled states, the pager page, the top bar style and analytics. onResumeBase replays that tab
 * and restores the top bar after the start-drive fade. It also refreshes user info, and it either
 * reopens route recording when the record service runs or loads routes unless a deep link is
 * pending. Connectivity callbacks set visible, which together with currentTab picks the top bar
 * background.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.business.challenge.RouteRepository;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.home.adapter.ShelldriveHomePagerAdapter;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeStartDriveFragment;
import com.telnono.motoristphoenix.ui.shelldrive.loadroutes.ShelldriveLoadRoutesActivity;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.ChallengesDetailActivity;
import com.telnono.motoristphoenix.ui.shelldrive.recordroute.ShelldriveNewRouteActivity;
import com.telnono.motoristphoenix.ui.shelldrive.recordroute.service.ShelldriveRecordRouteService;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Environment;
import com.cynovia.common.Strings;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Main activity of the Home section.
 */
public class ShelldriveActivity extends BaseActionBarActivity implements View.OnClickListener, ShelldriveHomeHost, ShelldriveHomeStartDriveFragment.StartDriveAnimationListener {

    /**
     * Declaration order is the pager order, because selectTab uses ordinal() as the page index:
     * start_drive is page 0, performance 1, leaderboard 2 and tips 3. Reordering the constants
     * moves tabs to other pages.
     */
    private enum ElementsType {
        start_drive,
        performance,
        leaderboard,
        tips,
    }

    @InjectView(com.apptentive.android.sdk.R.id.action_bar)
    public ViewGroup topBar;

    /**
     * True after onConnected and false after onDisconnected; only updateTopBarStyle reads it.
     */
    private boolean visible;

    @InjectView(R.id.items_tabs_container)
    public ViewGroup tabContainer;
    @InjectView(R.id.shelldrivetabs_bottom_line)
    public View tabBottomLine;

    @InjectView(R.id.start_drive_tab)
    public MGTextView startDriveTab;
    @InjectView(R.id.performance_tab)
    public MGTextView performanceTab;
    @InjectView(R.id.ranking_tab)
    public MGTextView rankingTab;
    @InjectView(R.id.video_tips_tab)
    public MGTextView tipsTab;

    @InjectView(R.id.items_view_pager)
    public NonSwipeableViewPager itemsViewPager;

    /**
     * Set once startNewRouteIfPermitted opens the new route screen. Nothing in this class resets
     * it, so that screen opens at most once per activity instance.
     */
    private boolean newRouteStarted = false;
    /**
     * While true, onResumeBase skips the route fetch; onPauseBase clears it, so later resumes load
     * routes again.
     */
    private boolean hasDeepLink;

    ShelldriveHomePagerAdapter pagerAdapter;

    /**
     * Starts on start_drive and survives pause and resume, so onResumeBase reselects the tab the
     * user left.
     */
    private ElementsType currentTab = ElementsType.start_drive;

    /**
     * The deep link travels as the "DeepLinking" extra. FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an existing instance of this activity in the task.
     */
    public static void start(Context context, DeepLinking deepLinking) {
        Intent intent = new Intent(context, ShelldriveActivity.class);
        intent.putExtra("DeepLinking", deepLinking);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);
        hasDeepLink = this.getDeepLinking() != null;
        setTitle(Strings.driveHomeScreen.screenTitle);

        pagerAdapter = new ShelldriveHomePagerAdapter(getFragmentManager());
        // A limit equal to the tab count (4) keeps every page alive once created, so switching
        // tabs does not tear pages down.
        itemsViewPager.setOffscreenPageLimit(ElementsType.values().length);
        itemsViewPager.setAdapter(pagerAdapter);

        startDriveTab.setOnClickListener(this);
        performanceTab.setOnClickListener(this);
        rankingTab.setOnClickListener(this);
        tipsTab.setOnClickListener(this);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        selectTab(currentTab);

        NetworkUtils.checkConnection(this);
        // Undoes the fade to alpha 0 that onAnimationStarted applies to the top bar, the tab row
        // and the bottom line.
        topBar.setAlpha(1f);
        tabContainer.setAlpha(1f);
        tabBottomLine.setAlpha(1f);
        refreshUserInfo();

        if (ShelldriveRecordRouteService.isRunning()) {
            startNewRouteIfPermitted();
        }

        // The callback can fire twice: local routes are passed with freshData false, then server
        // routes with true.
        if (!ShelldriveRecordRouteService.isRunning() && !hasDeepLink) {
            RouteRepository.getRoutes(new ResponseCallback<List<ShelldriveRoute>>() {
                @Override
                public void onLocalResponse(List<ShelldriveRoute> routes) {
                    pagerAdapter.setRoutes(routes, false);
                }

                @Override
                public void onServerResponse(List<ShelldriveRoute> routes) {
                    pagerAdapter.setRoutes(routes, true);
                }
            });
        }
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        hasDeepLink = false;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_shelldrive;
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        visible = true;
        updateTopBarStyle();
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        visible = false;
        updateTopBarStyle();
    }

    /**
     * The bordered background is used on start_drive, or when connected and not on a leaderboard
     * that shows challenges; every other case gets plain white. Example: leaderboard, connected,
     * ShellDriveChallenges enabled gives plain white; with the feature disabled it gives the
     * bordered one; performance while disconnected gives plain white.
     */
    private void updateTopBarStyle() {
        if ((visible && !ElementsType.leaderboard.equals(currentTab)) ||
                (visible && ElementsType.leaderboard.equals(currentTab) && !AppSettings.isFeatureEnabled(FeatureEnum.ShellDriveChallenges)) ||
                ElementsType.start_drive.equals(currentTab)) {
            topBar.setBackgroundResource(R.drawable.background_white_bottom_line);
        } else {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    protected final void handleDeepLink(DeepLinking deepLinking) {
        switch (deepLinking.getType()) {
            case ShelldriveNewRoute:
                startNewRouteIfPermitted();
                clearDeepLinkExtra();
                break;
            case ShelldriveChallenge:
                // The parameter must be a decimal long; anything else makes Long.parseLong throw
                // NumberFormatException.
                Long challengeId = Long.parseLong(deepLinking.getParameter());
                ChallengesDetailActivity.launchById(this, challengeId);
                // Switching to the leaderboard tab behind the detail screen means going back lands
                // on rankings.
                selectTab(ElementsType.leaderboard);
                clearDeepLinkExtra();
                break;
            default:
                String identifier = "Wrong deeplink (" + deepLinking.getType().name() + "), check why we came here";
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_drive_tab) {

            selectTab(ElementsType.start_drive);

        } else if (id == R.id.performance_tab) {

            selectTab(ElementsType.performance);

        } else if (id == R.id.ranking_tab) {

            selectTab(ElementsType.leaderboard);

        } else if (id == R.id.video_tips_tab) {

            selectTab(ElementsType.tips);

        } else if (id == R.id.start_drive_button) {

            // The event records which tab the user came from, e.g. pressing the button on the
            // leaderboard tab sends "Rankings". Nothing is sent when start_drive is already shown.
            if (this.currentTab != ElementsType.start_drive) {
                String pageEntry = "";
                if (this.currentTab == ElementsType.performance) {
                    pageEntry = "Performance";
                } else if (this.currentTab == ElementsType.leaderboard) {
                    pageEntry = "Rankings";
                } else if (this.currentTab == ElementsType.tips) {
                    pageEntry = "Driving Tips";
                }
                GAEvent.ShelldriveOpenStartDriveTab.send(pageEntry);
            }

            this.selectTab(ElementsType.start_drive);

        } else if (id == R.id.secondaryButton) {

            ShelldriveLoadRoutesActivity.start(this);

        }
    }

    @Override
    public final void onAnimationStarted() {
        topBar.animate().alpha(0f).start();
        tabContainer.animate().alpha(0f).start();
        tabBottomLine.animate().alpha(0f).start();
    }

    private void selectTab(ElementsType key) {
        // Example: selecting tips gives ordinal 3, so the pager scrolls to page 3 and only the
        // tips label is disabled.
        int nextPosition = key.ordinal();
        currentTab = key;

        //Disable tab selected
        startDriveTab.setEnabled(!ElementsType.start_drive.equals(key));
        performanceTab.setEnabled(!ElementsType.performance.equals(key));
        rankingTab.setEnabled(!ElementsType.leaderboard.equals(key));
        tipsTab.setEnabled(!ElementsType.tips.equals(key));

        //Update viewpager and topbar
        itemsViewPager.setCurrentItem(nextPosition, true);
        secondaryButton.setImageResource(R.drawable.plus_icon);
        updateTopBarStyle();
        // In the PROD environment group secondaryButton is hidden. Other groups show it and route
        // its clicks to onClick, which opens the load routes screen.
        if (AppConfig.environment.getGroup() == Environment.EnvironmentGroup.PROD) {
            secondaryButton.setVisibility(View.GONE);
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(this);
        }


        //inform adapter to the different lifecycle way
        pagerAdapter.setSelectedPosition(nextPosition);

        //Analytics
        switch (key) {
            case start_drive:
                GAEvent.ShelldriveHomeTabStartDrive.send();
                break;
            case performance:
                GAEvent.ShelldriveHomeTabPerformance.send();
                break;
            case leaderboard:
                GAEvent.ShelldriveHomeTabRanking.send();
                break;
            case tips:
                GAEvent.ShelldriveHomeTabTips.send();
                break;
        }
    }


    @Override
    public final void refreshUserInfo() {
        // Local and server results both go to the adapter, and the server value replaces the
        // cached one when it arrives. Failures are ignored, leaving the last info in place.
        RatingTierResolver.getUserInfo(new ResponseCallback<ShelldriveUserInfo>() {
            @Override
            public void onLocalResponse(ShelldriveUserInfo userInfo) {
                pagerAdapter.setUserInfo(userInfo);
            }


            @Override
            public void onServerResponse(ShelldriveUserInfo userInfo) {
                pagerAdapter.setUserInfo(userInfo);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
            }
        });
    }

    /**
     * Start a new route if the user has permission granted to get location
     */
    private void startNewRouteIfPermitted() {
        // Does nothing unless ACCESS_FINE_LOCATION is granted. No permission request is made here,
        // so without the permission the new route screen is simply skipped.
        if (!newRouteStarted && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ShelldriveNewRouteActivity.start(this);
            newRouteStarted = true;
        }
    }
}
