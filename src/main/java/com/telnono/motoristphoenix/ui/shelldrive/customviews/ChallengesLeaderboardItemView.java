/*
 * Shows one participant's row in a challenge leaderboard: rank, avatar with tier badge, name, the
 * value for the challenge's target, and progress against the efficiency, distance and journey
 * checkpoints. The constructors inflate the row layout and bind its views, and bind(participant,
 * challenge) then fills them. Because bind can run many times on one row, it sets visibility and
 * text size in both branches of each choice rather than relying on the previous state. Ranks use a
 * grouping number format whose separator comes from the app settings.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeParticipant;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRatingLevel;
import com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Strings;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ChallengesLeaderboardItemView extends RelativeLayout {

    @InjectView(R.id.challenges_leaderboard_item_current_user_mark)
    protected ImageView currentUserMark;
    @InjectView(R.id.challenges_leaderboard_item_position)
    protected MGTextView userPosition;
    @InjectView(R.id.challenges_leaderboard_item_picture)
    protected PhoenixCircleImageView userPicture;
    @InjectView(R.id.challenges_leaderboard_item_picture_rating_level)
    protected ImageView userPictureRatingLevel;
    @InjectView(R.id.challenges_leaderboard_item_name)
    protected MGTextView userName;
    @InjectView(R.id.challenges_leaderboard_item_target)
    protected MGTextView userTarget;
    @InjectView(R.id.challenges_leaderboard_item_checkpoints_reached)
    protected MGTextView checkpointsReached;
    @InjectView(R.id.challenges_leaderboard_item_checkpoints_container)
    protected ViewGroup checkpointsContainer;
    @InjectView(R.id.challenges_leaderboard_item_efficiency)
    protected MGTextView userEfficiency;
    @InjectView(R.id.challenges_leaderboard_item_distance)
    protected MGTextView userDistance;
    @InjectView(R.id.challenges_leaderboard_item_journeys)
    protected MGTextView userJourneys;

    /**
     * The thousand formatter.
     */
    private DecimalFormat numberFormat = new DecimalFormat("#,###,###,##0");

    /**
     * The context.
     */
    private Context context;

    /**
     * Starts true. disableCurrentUserMark turns it off with no way back, and only bind reads it,
     * so the call must come before the bind it should affect.
     */
    private boolean currentUserMarkEnabled = true;

    /**
     * Rank text size from the layout, in pixels. It is kept so bind can restore it after a large
     * rank shrank the text on an earlier bind.
     */
    private float layoutPositionTextSize;


    public ChallengesLeaderboardItemView(Context context) {
        super(context);
        init(context);
    }

    public ChallengesLeaderboardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChallengesLeaderboardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflate comes before inject because the required lookups fail on ids that are not yet in
        // the hierarchy. Inject comes before reading userPosition's size.
        inflate(context, R.layout.view_challenges_leaderboard_item, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        ButterKnife.inject(this);
        layoutPositionTextSize = userPosition.getTextSize();

        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Only the first character of the configured separator is used. With none configured, the
        // default locale's grouping symbol stays, so 12345 prints as 12,345 in an English locale.
        if(!StringUtils.isEmpty(AppSettings.getInstance().getThousandSeparator())) {
            symbols.setGroupingSeparator(AppSettings.getInstance().getThousandSeparator().charAt(0));
        }
        numberFormat.setDecimalFormatSymbols(symbols);
    }

    public final void disableCurrentUserMark() {
        currentUserMarkEnabled = false;
    }

    public final void bind(final ShelldriveChallengeParticipant participant, final ShelldriveChallenge challenge) {

        // set current user mark
        final boolean isUserCurrentUser = participant.isCurrentUser();
        if(currentUserMarkEnabled && isUserCurrentUser) {
            currentUserMark.setVisibility(View.VISIBLE);
        }
        else {
            currentUserMark.setVisibility(View.GONE);
        }

        // set position
        // - if the participant has all checkpoints, show his position
        // - if the participant doesn't have all checkpoints, its position is not shown
        final int userPositionNumber = participant.getPosition();
        // A participant short of the checkpoints gets "-" instead of a rank, but the size choice
        // below still uses the number.
        final String userPositionString = participant.areCheckpointsMet() ? numberFormat.format(userPositionNumber) : "-";
        userPosition.setText(userPositionString);
        // Example: 12345 shows as 12,345 at 12 sp, 1234567 as 1,234,567 at 11 sp, and 9999 or less
        // goes back to the layout size.
        if (userPositionNumber > 9999 && userPositionNumber < 1000000) {
            userPosition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (userPositionNumber > 999999) {
            userPosition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        } else {
            // getTextSize returned pixels, hence COMPLEX_UNIT_PX. Restoring matters when an
            // earlier bind on this row set 12 or 11 sp.
            userPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutPositionTextSize);
        }

        // set picture
        final boolean isCurrentUser = participant.isCurrentUser();
        final String userAvatar = participant.getAvatar();
        if(isCurrentUser) {
            // The current user's picture comes from ErrorDialogHelper.loadProfilePicture rather
            // than from the participant's avatar field.
            ErrorDialogHelper.loadProfilePicture(userPicture, R.drawable.no_profile_pic_image);
        }
        else {
            final String avatarUrl;
            // An empty avatar id falls back to the default avatar URL from the app settings.
            if (!StringUtils.isEmpty(userAvatar)) {
                avatarUrl = AvatarUtils.getAvatarUrl(userAvatar);
            } else {
                avatarUrl = AppSettings.getInstance().getDefaultProfileAvatar();
            }
            userPicture.setImageUrl(avatarUrl, R.drawable.no_profile_pic_image, R.drawable.no_profile_pic_image);
        }

        // set picture rating level
        final ShelldriveRatingLevel tier = participant.getTier();
        int ratingLevelDrawable;
        // Gold and Silver get their own badge and every other tier gets bronze. getTier must not
        // return null, since switching on a null enum throws NullPointerException.
        switch (tier) {
            case Gold:
                ratingLevelDrawable = R.drawable.rating_level_gold_circle;
                break;
            case Silver:
                ratingLevelDrawable = R.drawable.rating_level_silver_circle;
                break;
            default:
                ratingLevelDrawable = R.drawable.rating_level_bronze_circle;
                break;
        }
        userPictureRatingLevel.setImageResource(ratingLevelDrawable);

        // set name
        final String userNameString = participant.getName();
        userName.setText(userNameString);

        // set target (efficiency, distance or XP)
        final ShelldriveChallenge.Target target = challenge.getTarget();
        // Each of the three targets sets userTarget; a target outside them leaves whatever text
        // the view already had.
        switch (target) {
            case EFFICIENCY:
                // The percentage pattern and the efficiency label are joined with a space into one
                // format string, which receives the efficiency value.
                String efficiencyStringComplete = StringUtils.format(Strings.driveGeneral.percentage + " " + Strings.driveChallenge.efficiencyText, participant.getEfficiency());
                userTarget.setText(efficiencyStringComplete);
                break;
            case DISTANCE:
                String distanceString = formatDistance(participant.getDistance().intValue());
                userTarget.setText(distanceString);
                break;
            case XP:
                // XP is printed without grouping, followed directly by the points abbreviation.
                String valueXP = participant.getExperiencePoints() + Strings.driveGeneral.pointsAbbr;
                userTarget.setText(valueXP);
                break;
        }

        // set checkpoints to container
        if(participant.areCheckpointsMet() && challenge.hasCheckpoints()) {
            checkpointsContainer.setVisibility(View.GONE);
            checkpointsReached.setVisibility(View.VISIBLE);
            checkpointsReached.setText(Strings.driveChallengeLeaderboard.allCheckpointsReached);
        }
        else {
            checkpointsContainer.setVisibility(challenge.hasCheckpoints() ? View.VISIBLE : View.GONE);
            checkpointsReached.setVisibility(View.GONE);
            final String efficiencyString = StringUtils.format(Strings.driveGeneral.percentage, participant.getEfficiency());
            // Both sides are truncated to int: an efficiency of 79.9 against a checkpoint of 80
            // compares 79 with 80 and is not achieved.
            updateCheckpointView(userEfficiency, participant.getEfficiency().intValue(), challenge.getCheckpointEfficiency().intValue(), efficiencyString, "efficiency");
            final String distanceString = formatDistance(participant.getDistance().intValue());
            // Distance is compared in its raw unit, before the mile or kilometre conversion used
            // for the text, and the checkpoint keeps its fraction here.
            updateCheckpointView(userDistance, participant.getDistance().intValue(), challenge.getCheckpointDistance().floatValue(), distanceString, "distance");
            final String journeyString = participant.getJourneys() + "";
            updateCheckpointView(userJourneys, participant.getJourneys().intValue(), challenge.getCheckpointJourneys().intValue(), journeyString, "journeys");
        }
    }

    /**
     * A checkpoint of 0 means the challenge sets no such threshold, so the badge is hidden.
     * Otherwise type picks the icon pair, and the checkpoint counts as achieved when
     * participantValue reaches or passes the threshold.
     */
    private void updateCheckpointView(final MGTextView textView, final int participantValue, final float checkPointValue, final String textToShow, final String type) {
        if(checkPointValue == 0) {
            textView.setVisibility(View.GONE);
        }
        else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textToShow);
            final boolean achieved = participantValue >= checkPointValue;
            switch(type) {
                case "efficiency":
                    // icon is declared in this case and reused by the later ones, each of which
                    // assigns it before use. An unknown type leaves the text set but the styling
                    // unchanged.
                    int icon = achieved ? R.drawable.efficiency_icon_small_achieved : R.drawable.efficiency_icon_small;
                    styleCheckpointView(textView, icon, achieved);
                    break;
                case "distance":
                    icon = achieved ? R.drawable.distance_icon_small_achieved : R.drawable.distance_icon_small;
                    styleCheckpointView(textView, icon, achieved);
                    break;
                case "journeys":
                    icon = achieved ? R.drawable.journey_icon_small_achieved : R.drawable.journey_icon_small;
                    styleCheckpointView(textView, icon, achieved);
                    break;
            }
        }
    }

    /**
     * Reads the unit setting on each call and divides the raw distance by 1609.34 for miles, or by
     * 1000 otherwise. For example, 5000 gives about 3.107 mi or 5 km before DistanceFormatter
     * formats it.
     */
    private static String formatDistance(final int distance) {
        if(AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getInstance().getDistanceUnit())) {
            return DistanceFormatter.format(distance / 1609.34f) + Strings.driveGeneral.distanceAbbrMi;
        }
        else {
            return DistanceFormatter.format(distance / 1000f) + Strings.driveGeneral.distanceAbbrKms;
        }
    }

    /**
     * Achieved badges get the green background and white text; the rest get the grey background
     * and dark grey text. Both cases use the given icon as the left compound drawable, loaded
     * through the context saved at construction.
     */
    private void styleCheckpointView(final MGTextView textView, final int icon, final boolean isUserCheckpointAchieved) {
        //Checkpoint achievements
        if (isUserCheckpointAchieved) {
            textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_green_rounded_borders));
            textView.setTextColorResource(R.color.white);
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null);
        } else {
            textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_gray_rounded_borders));
            textView.setTextColorResource(R.color.dark_grey);
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null);
        }
    }
}
