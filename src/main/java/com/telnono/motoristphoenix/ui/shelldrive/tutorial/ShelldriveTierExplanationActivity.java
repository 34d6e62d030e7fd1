/*
 * Shows how the drive rating tiers are defined and highlights the tier the user is in. launch
 * passes the user info in the intent. onCreateBase binds the views, fills each tier's score range
 * and minimum distance from the drive settings in the user's distance unit, and then greys out the
 * tiers the user is not in. onResumeBase reloads the profile picture each time the screen returns,
 * and tapping the profile container opens the profile.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ShellDrive;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveTierExplanationActivity extends BaseActionBarActivity {

    /**
     * The key used here must match the one read back in onCreateBase, and userInfo must be a type
     * that an Intent extra accepts.
     */
    public static void launch(Context context, ShelldriveUserInfo userInfo) {
        Intent intent = new Intent(context, ShelldriveTierExplanationActivity.class);
        intent.putExtra("USER_INFO_KEY", userInfo);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_shelldrive_tier_explanation;
    }

    @InjectView(R.id.main_tier_explanation_container)
    protected View mainContainer;
    @InjectView(R.id.driver_profile_image)
    protected PhoenixCircleImageView driverProfileImage;
    @InjectView(R.id.driver_rating_image)
    protected ImageView driverRatingImage;
    @InjectView(R.id.bronze_status)
    protected MGTextView bronzeStatusText;
    @InjectView(R.id.bronze_efficiency_score)
    protected MGTextView bronzeEfficiencyText;
    @InjectView(R.id.bronze_min_distance)
    protected MGTextView bronzeMinDistanceText;
    @InjectView(R.id.silver_status)
    protected MGTextView silverStatusText;
    @InjectView(R.id.silver_efficiency_score)
    protected MGTextView silverEfficiencyText;
    @InjectView(R.id.silver_min_distance)
    protected MGTextView silverMinDistanceText;
    @InjectView(R.id.gold_status)
    protected MGTextView goldStatusText;
    @InjectView(R.id.gold_efficiency_score)
    protected MGTextView goldEfficiencyText;
    @InjectView(R.id.gold_min_distance)
    protected MGTextView goldMinDistanceText;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Must run before any field below is used, because the view fields stay null until they
        // are injected.
        ButterKnife.inject(this);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        // Relies on the screen being started through launch, which stores the user info under this
        // key.
        ShelldriveUserInfo userInfo = (ShelldriveUserInfo) extras.get("USER_INFO_KEY");

        setTitle(T.drivePerformanceTierExplanation.tierExplanationHeaderText);

        ShellDrive shelldrive = AppSettings.getConfig().getShelldrive();
        // Without drive settings the tier texts keep whatever the layout holds, but the tier
        // colouring below still runs.
        if (null != shelldrive) {
            String minBronzeDistance;
            String minSilverDistance;
            String minGoldDistance;
            if (AppConfig.MILES.equals(AppSettings.getConfig().getDistanceUnit())) {
                // Tier distances are kept in kilometres; convert them to miles for display
                minBronzeDistance = DistanceFormatter.format(5000F / 1609.34F) + " " + T.driveGeneral.distanceAbbrMi;
                // The configured kilometre value is turned into metres and then into miles, so 10
                // km becomes 10 * 1000 / 1609.34, about 6.21 miles.
                minSilverDistance = DistanceFormatter.format(shelldrive.getTierMovementWithinBronze() * 1000F / 1609.34F) + " " + T.driveGeneral.distanceAbbrMi;
                // Dividing before multiplying gives the same miles as the silver line, apart from
                // float rounding.
                minGoldDistance = DistanceFormatter.format(shelldrive.getTierMovementWithinSilver() / 1609.34F * 1000F) + " " + T.driveGeneral.distanceAbbrMi;
            } else {
                minBronzeDistance = DistanceFormatter.format(5.0) + " " + T.driveGeneral.distanceAbbrKms;
                minSilverDistance = DistanceFormatter.format(shelldrive.getTierMovementWithinBronze()) + " " + T.driveGeneral.distanceAbbrKms;
                minGoldDistance = DistanceFormatter.format(shelldrive.getTierMovementWithinSilver()) + " " + T.driveGeneral.distanceAbbrKms;
            }
            bronzeStatusText.setText(StringUtils.format(T.drivePerformanceTierExplanation.tierStatusText, T.driveGeneral.bronzeText));
            // Each efficiency line gets a lower and an upper score; bronze runs from the bronze
            // limit up to the silver limit.
            bronzeEfficiencyText.setText(StringUtils.format(T.drivePerformanceTierExplanation.efficiencyDriveRankingText, Math.round(shelldrive.getBronzeLimit()), Math.round(shelldrive.getSilverLimit())));
            bronzeMinDistanceText.setText(StringUtils.format(T.drivePerformanceTierExplanation.minDistanceDriveRankingText, minBronzeDistance));
            silverStatusText.setText(StringUtils.format(T.drivePerformanceTierExplanation.tierStatusText, T.driveGeneral.silverText));
            // The lower bound of each higher tier is the previous limit plus one, rounded. Limits
            // of 40, 70 and 85 therefore give the ranges 40 to 70, 71 to 85 and 86 to 100.
            silverEfficiencyText.setText(StringUtils.format(T.drivePerformanceTierExplanation.efficiencyDriveRankingText, Math.round(shelldrive.getSilverLimit() + 1F), Math.round(shelldrive.getGoldLimit())));
            silverMinDistanceText.setText(StringUtils.format(T.drivePerformanceTierExplanation.minDistanceDriveRankingText, minSilverDistance));
            goldStatusText.setText(StringUtils.format(T.drivePerformanceTierExplanation.tierStatusText, T.driveGeneral.goldText));
            // Gold's upper bound is fixed at 100 rather than read from the settings.
            goldEfficiencyText.setText(StringUtils.format(T.drivePerformanceTierExplanation.efficiencyDriveRankingText, Math.round(shelldrive.getGoldLimit() + 1F), 100));
            goldMinDistanceText.setText(StringUtils.format(T.drivePerformanceTierExplanation.minDistanceDriveRankingText, minGoldDistance));
        }

        // The user's own tier keeps its layout colours and gets the matching badge, while the
        // other two tiers are greyed. Any tier other than Gold or Silver is shown as bronze.
        switch (RatingTierResolver.getTier(userInfo)) {
            case Gold:
                //gold rating
                driverRatingImage.setImageResource(R.drawable.rating_level_gold_circle);
                bronzeStatusText.setTextColorResource(R.color.medium_grey);
                bronzeEfficiencyText.setTextColorResource(R.color.medium_grey);
                bronzeMinDistanceText.setTextColorResource(R.color.medium_grey);
                silverStatusText.setTextColorResource(R.color.medium_grey);
                silverEfficiencyText.setTextColorResource(R.color.medium_grey);
                silverMinDistanceText.setTextColorResource(R.color.medium_grey);
                break;
            case Silver:
                //silver rating
                driverRatingImage.setImageResource(R.drawable.rating_level_silver_circle);
                bronzeStatusText.setTextColorResource(R.color.medium_grey);
                bronzeEfficiencyText.setTextColorResource(R.color.medium_grey);
                bronzeMinDistanceText.setTextColorResource(R.color.medium_grey);
                goldStatusText.setTextColorResource(R.color.medium_grey);
                goldEfficiencyText.setTextColorResource(R.color.medium_grey);
                goldMinDistanceText.setTextColorResource(R.color.medium_grey);
                break;
            default:
                //bronze rating
                driverRatingImage.setImageResource(R.drawable.rating_level_bronze_circle);
                silverStatusText.setTextColorResource(R.color.medium_grey);
                silverEfficiencyText.setTextColorResource(R.color.medium_grey);
                silverMinDistanceText.setTextColorResource(R.color.medium_grey);
                goldStatusText.setTextColorResource(R.color.medium_grey);
                goldEfficiencyText.setTextColorResource(R.color.medium_grey);
                goldMinDistanceText.setTextColorResource(R.color.medium_grey);
                break;
        }


    }

    @OnClick(R.id.driver_profile_image_container)
    public void onClickProfileImage(View view) {
        ErrorDialogHelper.openProfile(this);
    }

    @Override
    protected final void onResumeBase() {
        // Runs on every resume, so a profile picture changed elsewhere shows up when the user
        // comes back. setupProfile is called before the picture is loaded into the image view, and
        // a placeholder drawable is passed along with it.
        super.onResumeBase();
        ErrorDialogHelper.setupProfile(this);
        ErrorDialogHelper.loadProfilePicture(driverProfileImage, R.drawable.no_profile_pic_image);
    }

}
