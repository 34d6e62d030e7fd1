/*
 * Shows the driving statistics of the account stored in settings side by side with those of
 * another account whose id comes in the launch intent. onCreateBase binds the views, fills in
 * static labels and dash placeholders, then requests the user's own info; only inside that success
 * callback does it request the other user. The two network calls therefore run one after the
 * other, and the second one redraws the spider graph with both data sets. Distances are shown in
 * miles or kilometres according to the configured unit, and a zero duration gets a fixed
 * hours-and-minutes text. While the page scrolls, onScrollChanged slides the header up, fades the
 * profile pictures out, and fades in the header background and the name colours.
 */
package com.telnono.motoristphoenix.ui.shelldrive.compareusers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.challenge.LeaderboardUtils;
import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.model.shelldrive.ShellDriveSpiderGraph;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveOtherUser;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRatingLevel;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.SpiderGraphView;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.ObservableScrollView;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveCompareUsersActivity extends BaseActionBarActivity implements ObservableScrollView.ScrollViewListener {

    // ---------------------------------------
    // region Global variables
    // ---------------------------------------

    @InjectView(R.id.scrollview)
    protected ObservableScrollView scrollView;

    /**
     * Fields are protected or public rather than private because the generated view injector
     * assigns them directly; each id must match the one used there.
     */
    @InjectView(R.id.backButton)
    protected ImageView screenBackIcon;

    /**
     * Moved vertically and given a growing white background by onScrollChanged; it starts fully
     * transparent.
     */
    @InjectView(R.id.users_info_container)
    protected View userInfoContainer;

    @InjectView(R.id.my_profile_image_container)
    protected View myProfilePictureContainer;

    @InjectView(R.id.my_profile_image)
    protected PhoenixImageView myProfilePicture;

    @InjectView(R.id.my_profile_level_cover)
    protected ImageView myProfileLevelCover;

    @InjectView(R.id.my_profile_name)
    protected MGTextView myProfileName;

    @InjectView(R.id.other_profile_image_container)
    protected View otherProfilePictureContainer;

    @InjectView(R.id.other_profile_image)
    protected PhoenixImageView otherProfilePicture;

    @InjectView(R.id.other_profile_level_cover)
    protected ImageView otherProfileLevelCover;

    @InjectView(R.id.other_profile_name)
    protected MGTextView otherProfileName;

    @InjectView(R.id.general_statistics_header)
    protected MGTextView generalStatisticsHeader;

    @InjectView(R.id.my_journeys_label)
    protected MGTextView myJourneysLabel;

    @InjectView(R.id.other_journeys_label)
    protected MGTextView otherJourneysLabel;

    @InjectView(R.id.my_distance_label)
    protected MGTextView myDistanceLabel;

    @InjectView(R.id.other_distance_label)
    protected MGTextView otherDistanceLabel;

    @InjectView(R.id.my_time_label)
    protected MGTextView myTimeLabel;

    @InjectView(R.id.other_time_label)
    protected MGTextView otherTimeLabel;

    @InjectView(R.id.my_journeys_text)
    protected MGTextView myJourneysText;

    @InjectView(R.id.other_journeys_text)
    protected MGTextView otherJourneysText;

    @InjectView(R.id.my_distance_text)
    protected MGTextView myDistanceText;

    @InjectView(R.id.other_distance_text)
    protected MGTextView otherDistanceText;

    @InjectView(R.id.my_time_text)
    protected MGTextView myTimeText;

    @InjectView(R.id.other_time_text)
    protected MGTextView otherTimeText;

    @InjectView(R.id.spider_graph_view)
    protected SpiderGraphView spiderGraphView;

    /**
     * Resolved with an id from the Apptentive SDK's R class, not the app's own; its background is
     * set to white on create.
     */
    @InjectView(com.apptentive.android.sdk.R.id.action_bar)
    public ViewGroup topBar;

    /**
     * Read from the launch intent in onCreateBase and used only to decide whether, and for whom,
     * the second request runs.
     */
    String otherAccountId;

    // endregion

    // ---------------------------------------
    // region Life Cycle
    // ---------------------------------------

    public static void launch(Context ctx, String otherAccountId) {
        // The extra key "other_account_id" must match the key read in onCreateBase; this is the
        // way to open the screen with that extra set.
        Intent intent = new Intent(ctx, ShelldriveCompareUsersActivity.class);
        intent.putExtra("other_account_id", otherAccountId);
        ctx.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_shelldrive_compare_users;
    }

    @Override
    public final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Must run after super.onCreateBase, which is expected to set the content view from
        // getLayoutResId, so that every injected field is non-null before the lines below use it.
        ButterKnife.inject(this);

        // The intent must carry the extras that launch adds; the id may still be null, in which
        // case the other user's request is skipped.
        otherAccountId = getIntent().getExtras().getString("other_account_id");

        screenBackIcon.setImageResource(R.drawable.close_tapbar);
        setTitle(T.driveCompareUsers.screenTitle);

        topBar.setBackgroundResource(R.color.white);

        generalStatisticsHeader.setText(T.driveCompareUsers.generalStatisticsHeader);
        myJourneysLabel.setText(T.driveCompareUsers.journeysText);
        otherJourneysLabel.setText(T.driveCompareUsers.journeysText);
        myDistanceLabel.setText(T.driveCompareUsers.totalDistanceText);
        otherDistanceLabel.setText(T.driveCompareUsers.totalDistanceText);
        myTimeLabel.setText(T.driveCompareUsers.totalTimeText);
        otherTimeLabel.setText(T.driveCompareUsers.totalTimeText);

        // Fully transparent white; the scroll listener fades it in
        userInfoContainer.setBackgroundColor(0x00FFFFFF);

        // The listener is attached only after layout, so the first scroll callback reads a
        // laid-out Y position of myProfileName to compute its maximum scroll.
        LayoutUtils.runAfterLayout(scrollView, new Runnable() {
            @Override
            public void run() {
                scrollView.setScrollViewListener(ShelldriveCompareUsersActivity.this);
            }
        });

        RobbinsAccount robbinsAccount = AppSettings.getRobbinsAccount();
        // Both columns get their dash placeholders only when an account is stored; without one
        // they keep whatever the layout defines until the requests fill them.
        if (robbinsAccount != null) {
            ErrorDialogHelper.loadProfilePicture(myProfilePicture, R.drawable.no_profile_pic_image);
            myProfileName.setText(StringUtils.format("%s %s", robbinsAccount.getFirstName(), robbinsAccount.getLastName()));
            myJourneysText.setText("-");
            myDistanceText.setText("-");
            myTimeText.setText("-");


            otherProfilePicture.setImageResource(R.drawable.no_profile_pic_image);
            otherProfileName.setText("-");
            otherJourneysText.setText("-");
            otherDistanceText.setText("-");
            otherTimeText.setText("-");
        }

        // Axis label order is braking, efficiency, acceleration, smooth, matching the order of the
        // four values passed to ShellDriveSpiderGraph in buildSpiderGraph and for the other user.
        spiderGraphView.setLabels(T.driveCompareUsers.brakingText, T.driveCompareUsers.efficiencyText, T.driveCompareUsers.accelerationText, T.driveCompareUsers.smoothText);
        // On failure only a toast is shown and the other user is never requested, since that
        // request lives inside onSuccess. This callback overrides no onStart, so only onFinish
        // here hides a loader.
        RatingTierResolver.fetchUserInfo(new SingleResponseCallback<ShelldriveUserInfo>() {
            @Override
            public void onSuccess(final ShelldriveUserInfo userInfo) {
                if (userInfo != null) {
                    setTierCover(myProfileLevelCover, RatingTierResolver.getRatingLevel(userInfo));
                    myJourneysText.setText("" + userInfo.getNumberOfJourneys());
                    if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfiguration().getDistanceUnit())) {
                        // Dividing by 1609.34 (metres per mile) or 1000 treats the stored distance
                        // as metres; for example 16093.4 becomes 10 with the miles abbreviation
                        // appended.
                        myDistanceText.setText(DistanceFormatter.format(userInfo.getTotalDistance() / 1609.34f) + T.driveGeneral.distanceAbbrMi);
                    } else {
                        myDistanceText.setText(DistanceFormatter.format(userInfo.getTotalDistance() / 1000f) + T.driveGeneral.distanceAbbrKms);
                    }
                    // A zero total time does not go through DateUtil.formatDuration; it gets a
                    // hand-built "0<h> 00<m>" text using the localized hour and minute
                    // abbreviations.
                    if (userInfo.getTotalTime() != 0) {
                        myTimeText.setText(DateUtil.formatDuration(userInfo.getTotalTime(), false));
                    } else {
                        myTimeText.setText(StringUtils.format("0%s 00%s", T.driveGeneral.hoursAbbr, T.driveGeneral.minutesAbbr));
                    }
                    // The second graph slot stays empty until the other user's data arrives and
                    // setGraphs is called again with both.
                    spiderGraphView.setGraphs(buildSpiderGraph(userInfo), null);
                }

                // The other user's data is requested once our own info has arrived
                if (otherAccountId != null) {
                    // Shows the loader on start and hides it on finish. It repeats the unit and
                    // zero-time rules of the own-user branch with the other user's getters, so any
                    // formatting change must be made in both places.
                    LeaderboardUtils.fetchOtherUser(otherAccountId, new WebServiceCallback<ShelldriveOtherUser>() {
                        @Override
                        public void onResult(final ShelldriveOtherUser result) {
                            if (result != null) {
                                if (!StringUtils.isEmpty(result.getUserAvatar())) {
                                    otherProfilePicture.setImageUrl(AvatarUtils.getImageUrl(result.getUserAvatar()), R.drawable.no_profile_pic_image, R.drawable.no_profile_pic_image);
                                } else {
                                    otherProfilePicture.setImageUrl(AppSettings.getConfiguration().getDefaultProfileAvatar(), R.drawable.no_profile_pic_image, R.drawable.no_profile_pic_image);
                                }

                                // The tier string is compared case-insensitively with each level's
                                // name; a value matching none of them leaves the cover as the
                                // layout drew it.
                                if (ShelldriveRatingLevel.Gold.getName().equalsIgnoreCase(result.getTier())) {
                                    setTierCover(otherProfileLevelCover, ShelldriveRatingLevel.Gold);
                                } else if (ShelldriveRatingLevel.Silver.getName().equalsIgnoreCase(result.getTier())) {
                                    setTierCover(otherProfileLevelCover, ShelldriveRatingLevel.Silver);
                                } else if (ShelldriveRatingLevel.Bronze.getName().equalsIgnoreCase(result.getTier())) {
                                    setTierCover(otherProfileLevelCover, ShelldriveRatingLevel.Bronze);
                                }

                                otherProfileName.setText(result.getUserName());
                                otherJourneysText.setText("" + result.getJourneys());
                                if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfiguration().getDistanceUnit())) {
                                    otherDistanceText.setText(DistanceFormatter.format(result.getDistance() / 1609.34f) + T.driveGeneral.distanceAbbrMi);
                                } else {
                                    otherDistanceText.setText(DistanceFormatter.format(result.getDistance() / 1000f) + T.driveGeneral.distanceAbbrKms);
                                }
                                if (result.getTime() != 0) {
                                    otherTimeText.setText(DateUtil.formatDuration(result.getTime(), false));
                                } else {
                                    otherTimeText.setText(StringUtils.format("0%s 00%s", T.driveGeneral.hoursAbbr, T.driveGeneral.minutesAbbr));
                                }

                                // Rebuilds the own graph from the userInfo captured by the outer
                                // callback, so if that was null only the other user's graph is
                                // drawn. The other user's graph is drawn in dark blue at 0.75 and
                                // the own graph in red at 0.5.
                                spiderGraphView.setGraphs(
                                        buildSpiderGraph(userInfo),
                                        result != null ? new ShellDriveSpiderGraph(Math.round(result.getBraking()), Math.round(result.getEfficiency()),
                                                Math.round(result.getAcceleration()), Math.round(result.getSmooth()), getResources().getColor(R.color.dark_blue),
                                                0.75f) : null);
                            }
                        }

                        @Override
                        public void onFailure(final WebServiceFailure error) {
                            Toast.makeText(ShelldriveCompareUsersActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // This request's own loader is shown here, and both the inner and the
                            // outer onFinish call hideLoading.
                            showLoading();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
                }
            }

            @Override
            public void onFailure(final WebServiceFailure error) {
                Toast.makeText(ShelldriveCompareUsersActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on both success and failure of the own-info request, while the dependent
                // other-user request may still be pending.
                hideLoading();
            }
        });
    }

    /**
     * Gold and Silver get their own circles; Bronze and any other enum value fall through to the
     * bronze circle.
     */
    private static void setTierCover(final ImageView view, final ShelldriveRatingLevel tier) {
        switch (tier) {
            case Gold:
                view.setImageResource(R.drawable.rating_level_gold_circle);
                break;
            case Silver:
                view.setImageResource(R.drawable.rating_level_silver_circle);
                break;
            case Bronze:
            default:
                view.setImageResource(R.drawable.rating_level_bronze_circle);
                break;
        }
    }

    /**
     * Returns null for null input so callers can pass it straight to setGraphs. Values are rounded
     * to whole numbers in braking, overall rating, acceleration, smooth order.
     */
    private ShellDriveSpiderGraph buildSpiderGraph(final ShelldriveUserInfo userInfo) {
        ShellDriveSpiderGraph graph = null;
        if (userInfo != null) {
            graph = new ShellDriveSpiderGraph(Math.round(userInfo
                    .getOverallHarshBraking()), Math.round(userInfo.getTotalRating()), Math.round(userInfo
                    .getOverallHarshAcc()), Math.round(userInfo.getAverageSmoothScore()), getResources().getColor(R.color.red), 0.5f);
        }

        return graph;
    }

    // endregion

    // ---------------------------------------
    // region Scroll View Listener
    // ---------------------------------------

    @Override
    public void onScrollChanged(final ObservableScrollView scrollView, final int scrollX, final int scrollY, final int oxScroll, final int oyScroll) {
        // maxScroll is the negated Y of the name row, so the header can rise by at most that
        // amount. With the name at y 200 and scrollY 100 the container moves to -100. At scrollY
        // 300 it stops at -200, keeping the name row in view. The picture containers move down by
        // scrollY / 2 with integer division, so 101 gives 50, and they stay at 0 for zero or
        // negative scroll.
        float maxScroll = -myProfileName.getY();
        float infoContainerY = Math.max(-scrollY, maxScroll);
        userInfoContainer.setY(infoContainerY);
        myProfilePictureContainer.setY(scrollY > 0 ? scrollY / 2 : 0);
        otherProfilePictureContainer.setY(scrollY > 0 ? scrollY / 2 : 0);

        // Equivalent to scrollY divided by the name's Y, clamped to 0..1. With the numbers above,
        // -100 / -200 gives 0.5, so both pictures are drawn at half opacity.
        float scrollRate = -scrollY / maxScroll;
        if (scrollRate < 0f) {
            scrollRate = 0f;
        }
        if (scrollRate > 1f) {
            scrollRate = 1f;
        }
        myProfilePictureContainer.setAlpha(1f - scrollRate);
        otherProfilePictureContainer.setAlpha(1f - scrollRate);

        // At rate 0 the names render black and at rate 1 in full red or dark blue, blending in
        // between.
        myProfileName.setTextColor(scaleColor(getResources().getColor(R.color.red), scrollRate));
        otherProfileName.setTextColor(scaleColor(getResources().getColor(R.color.dark_blue), scrollRate));

        // Alpha is the rate times 255, so 0.5 gives 127 after truncation and 0 matches the
        // transparent white set on create; the RGB stays white.
        userInfoContainer.setBackgroundColor(Color.argb(Math.min(255, (int) ((double) scrollRate * Color.alpha(Color.WHITE))), Color.red(Color.WHITE), Color
                .green(Color.WHITE), Color.blue(Color.WHITE)));
    }

    /**
     * Required by ScrollViewListener; all scroll effects are driven from onScrollChanged.
     */
    @Override
    public void onEndScroll() {

    }

    // endregion

    // ---------------------------------------
    // region Util Methods
    // ---------------------------------------

    private static int scaleColor(final int color, final double rate) {
        // Each channel is multiplied by rate and truncated; red 200 at rate 0.5 gives 100. The min
        // caps rates above 1 at 255, and the input alpha is dropped because Color.rgb returns an
        // opaque colour.
        int r = Math.min(255, (int) ((double) Color.red(color) * rate));
        int g = Math.min(255, (int) ((double) Color.green(color) * rate));
        int b = Math.min(255, (int) ((double) Color.blue(color) * rate));

        return Color.rgb(r, g, b);
    }

    // endregion
}
