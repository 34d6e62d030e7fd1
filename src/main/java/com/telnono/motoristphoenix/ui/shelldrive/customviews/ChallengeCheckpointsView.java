/*
 * A challenge summary card: a tappable target row at the top and up to three checkpoint cells for
 * efficiency, distance and journeys, each with a progress ring. bindChallenge fills the target
 * amount and title from the challenge's target type, then bindCheckpoints fills or hides each
 * cell, then updateSeparators adjusts the separators and divider to match the cells that remain.
 * Hidden cells also lower the container's weight sum so the visible ones share the width. Taps on
 * the target row and the cells are routed through onClick to the CheckpointsListener, if one is
 * set.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Strings;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengeCheckpointsView extends LinearLayout implements View.OnClickListener {

    /**
     * Callbacks for taps on the target row and on each checkpoint cell.
     */
    public interface CheckpointsListener {

        void onTargetClicked();

        void onJourneysClicked();

        void onDistanceClicked();

        void onEfficiencyClicked();
    }

    /**
     * Holds the checkpoint cells at even child indices, with other views between them.
     */
    private LinearLayout checkpointsContainer;
    private View divider;
    private ViewGroup targetContainer;

    /**
     * May be null; clicks are then ignored.
     */
    private CheckpointsListener listener;

    public ChallengeCheckpointsView(Context context) {
        super(context);
        init(context);
    }

    public ChallengeCheckpointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated into this view itself, so the ids looked up below must exist in that layout.
        View.inflate(context, R.layout.view_challenge_checkpoints, this);

        setOrientation(LinearLayout.VERTICAL);

        checkpointsContainer = (LinearLayout) findViewById(R.id.challenge_checkpoints_container);
        divider = findViewById(R.id.divider);
        targetContainer = (ViewGroup) findViewById(R.id.challenge_target_container);
        // Checkpoint cells get their click listener each time they are bound, in bindCheckpoints.
        targetContainer.setOnClickListener(this);
    }

    public final void setListener(CheckpointsListener listener) {
        this.listener = listener;
    }

    /**
     * Call again after every change to the challenge; each call resets weights and visibility, so
     * a rebind restores cells hidden by an earlier one.
     */
    public final void bindChallenge(ShelldriveChallenge challenge) {
        TextView targetTitle = (TextView) targetContainer.findViewById(R.id.challenge_target_title);
        TextView targetAmount = (TextView) targetContainer.findViewById(R.id.challenge_target_amount);
        // Stays empty if the target matches none of the cases below, which leaves the name in the
        // title empty.
        String challengeTargetName = "";

        String unit;
        switch (challenge.getTarget()) {
            case EFFICIENCY: {
                // The percent sign is searched for rather than assumed to be last, so a format
                // that puts the sign first still raises the right character. If no sign is found
                // the text is shown unstyled.
                String percentage = StringUtils.format(Strings.driveGeneral.percentage, challenge.getEfficiency().toString());
                int unitIndex = percentage.indexOf("%");
                if (unitIndex != -1) {
                    targetAmount.setText(spanUnit(percentage, unitIndex, unitIndex + 1));
                } else {
                    targetAmount.setText(percentage);
                }

                challengeTargetName = Strings.driveChallenge.checkpointsTargetEfficiency;
                break;
            }
            case DISTANCE: {

                unit = "";
                double distance = 0d;
                if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getSettings().getDistanceUnit())) {
                    // The stored distance is divided as metres: 1609.34 per mile or 1000 per
                    // kilometre. Example: 5000 gives about 3.11 mi or 5 km.
                    distance = challenge.getDistance() / 1609.34f;
                    unit = Strings.driveChallenge.checkpointsTargetDistanceMiAbbr;
                } else {
                    distance = challenge.getDistance() / 1000f;
                    unit = Strings.driveChallenge.checkpointsTargetDistanceKmAbbr;
                }
                String distanceFormatted = DistanceFormatter.format((float) distance);
                distanceFormatted += unit;

                // The unit was appended last, so it fills the final unit.length() characters; if
                // the number formats as 5 and the unit is km, the text is 5km and the span covers
                // indices 1 to 3.
                int unitIndex = distanceFormatted.length() - unit.length();
                targetAmount.setText(spanUnit(distanceFormatted, unitIndex, unitIndex + unit.length()));

                challengeTargetName = Strings.driveChallenge.checkpointsTargetDistance;
                break;
            }
            case XP: {
                String amount = String.valueOf(challenge.getXp());

                // The points suffix is raised right after the digits, e.g. 1200 with a two-letter
                // abbreviation spans indices 4 to 6.
                targetAmount.setText(spanUnit(amount + Strings.driveGeneral.pointsAbbr,
                        amount.length(), amount.length() + Strings.driveGeneral.pointsAbbr.length()));
                // The points abbreviation itself serves as the target name in the title.
                challengeTargetName = Strings.driveGeneral.pointsAbbr;
                break;
            }
        }

        String text;
        if (challenge.getStatus() == ShelldriveChallenge.Status.ENDED) {
            text = Strings.driveChallenge.endedCheckpointsTargetText;
        } else {
            text = Strings.driveChallenge.activeCheckpointsTargetText;
        }

        // The target name is inserted into the ended or the active template, depending on the
        // challenge status.
        targetTitle.setText(StringUtils.format(text, challengeTargetName));

        bindCheckpoints(challenge);

        // Must follow bindCheckpoints, since it reads the visibilities that bindCheckpoints sets.
        updateSeparators();
    }

    /**
     * Raises the characters from start (inclusive) to end (exclusive) as superscript at 64% of
     * normal size; the exclusive flags keep the style from spreading to text inserted at either
     * edge.
     */
    private static Spannable spanUnit(String text, int start, int end) {
        Spannable targetSpannable = new SpannableString(text);
        targetSpannable.setSpan(new SuperscriptSpan(), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetSpannable.setSpan(new RelativeSizeSpan(0.64f), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return targetSpannable;
    }

    private void bindCheckpoints(ShelldriveChallenge challenge) {
        // Reset to one weight per cell before hideIfZero subtracts one for each hidden cell;
        // without the reset, repeated binds would keep shrinking the sum.
        checkpointsContainer.setWeightSum(3);
        // Steps by 2 so only the cells are visited: index 0 efficiency, 2 distance, 4 journeys.
        for (int i = 0; i < checkpointsContainer.getChildCount(); i += 2) {
            View container = checkpointsContainer.getChildAt(i);

            TextView title = (TextView) container.findViewById(R.id.challenge_checkpoint_title);
            TextView checkpointProgress = (TextView) container.findViewById(R.id.challenge_checkpoint_value);
            ImageView iconImage = (ImageView) container.findViewById(R.id.challenge_checkpoint_icon);
            final ChallengeCheckpointsCircleView progressCircle
                    = (ChallengeCheckpointsCircleView) container.findViewById(R.id.challenge_checkpoint_circle);

            final float progress;
            String unit;
            switch (i) {
                case 0:
                    // A zero checkpoint hides the cell, which also keeps the division below from
                    // dividing by zero. Example: efficiency 45 of 60 gives 0.75, a 270 degree arc
                    // with the uncompleted stroke; 60 or more of 60 gives at least 1, the check
                    // icon and the completed stroke.
                    if (!hideIfZero(challenge.getCheckpointEfficiency(), container)) {
                        title.setText(Strings.driveChallenge.efficiencyText);
                        checkpointProgress.setText(StringUtils.format(Strings.driveGeneral.percentage, challenge.getEfficiency() + "/" + challenge.getCheckpointEfficiency()));
                        iconImage.setImageResource(R.drawable.efficiency_icon);
                        progress = (float) challenge.getEfficiency() / challenge.getCheckpointEfficiency();
                        if (progress < 1) {
                            iconImage.setImageResource(R.drawable.efficiency_icon);
                            progressCircle.setStrokeWidth(getResources()
                                    .getDimensionPixelSize(R.dimen.challenge_checkpoint_uncompleted_circumference_width));
                        } else {
                            iconImage.setImageResource(R.drawable.efficiency_icon_check);
                            progressCircle.setStrokeWidth(getResources()
                                    .getDimensionPixelSize(R.dimen.challenge_checkpoint_completed_circumference_width));
                        }
                        progressCircle.setProgress(progress);
                        progressCircle.setProgressColor(R.color.smooth_green);
                    }
                    break;

                case 2:
                    if (!hideIfZero(challenge.getCheckpointDistance(), container)) {
                        title.setText(Strings.driveChallenge.distanceText);
                        // Only the displayed values are converted to the chosen unit; the ratio
                        // below uses the raw values, since conversion scales both equally.
                        float distance = challenge.getDistance();
                        float distanceCheckpoint = challenge.getCheckpointDistance();
                        if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getSettings().getDistanceUnit())) {
                            unit = Strings.driveGeneral.distanceAbbrMi;
                            distance = (distance / 1609.34f);
                            distanceCheckpoint = (distanceCheckpoint / 1609.34f);
                        } else {
                            unit = Strings.driveGeneral.distanceAbbrKms;
                            distance = (distance / 1000f);
                            distanceCheckpoint = (distanceCheckpoint / 1000f);
                        }

                        checkpointProgress.setText(
                                DistanceFormatter.format(distance)
                                + "/" + DistanceFormatter.format(distanceCheckpoint)
                                + unit);

                        // Example: 3000 of 10000 gives 0.3, an arc of 108 degrees.
                        progress = challenge.getDistance() / challenge.getCheckpointDistance();

                        if (progress < 1) {
                            iconImage.setImageResource(R.drawable.distance_icon);
                            progressCircle.setStrokeWidth(getResources()
                                    .getDimensionPixelSize(R.dimen.challenge_checkpoint_uncompleted_circumference_width));
                        } else {
                            iconImage.setImageResource(R.drawable.distance_icon_check);
                            progressCircle.setStrokeWidth(getResources()
                                    .getDimensionPixelSize(R.dimen.challenge_checkpoint_completed_circumference_width));
                        }
                        progressCircle.setProgress(progress);
                        progressCircle.setProgressColor(R.color.dark_grey);
                    }
                    break;

                case 4:
                    if (!hideIfZero(challenge.getCheckpointJourneys(), container)) {
                        title.setText(Strings.driveChallenge.journeysText);
                        checkpointProgress.setText(challenge.getJourneys() + "/" + challenge.getCheckpointJourneys());
                        // The float cast keeps the fraction; 3 of 5 journeys gives 0.6, an arc of
                        // 216 degrees.
                        progress = (float) challenge.getJourneys() / challenge.getCheckpointJourneys();
                        if (progress < 1) {
                            iconImage.setImageResource(R.drawable.journey_icon);
                            progressCircle.setStrokeWidth(getResources()
                                    .getDimensionPixelSize(R.dimen.challenge_checkpoint_uncompleted_circumference_width));
                        } else {
                            iconImage.setImageResource(R.drawable.journey_icon_check);
                            progressCircle.setStrokeWidth(getResources()
                                    .getDimensionPixelSize(R.dimen.challenge_checkpoint_completed_circumference_width));
                        }
                        progressCircle.setProgress(progress);
                        progressCircle.setProgressColor(R.color.medium_blue);
                    }
                    break;
            }

            // Hidden cells get the listener too, but a GONE view cannot be tapped. onClick tells
            // cells apart by id, so each cell's root must carry one of the ids it checks.
            container.setOnClickListener(this);
        }
    }

    /**
     * Hides the view and removes its weight when the value is exactly zero, returning true;
     * otherwise shows it, undoing any earlier hide, and returns false.
     */
    private boolean hideIfZero(float value, View view) {
        if (value == 0) {
            view.setVisibility(View.GONE);
            // Example: with only the distance checkpoint at zero, the sum drops from 3 to 2 and
            // the two visible cells split the width.
            checkpointsContainer.setWeightSum(checkpointsContainer.getWeightSum() - 1f);
            return true;
        }
        view.setVisibility(View.VISIBLE);
        return false;
    }

    private void updateSeparators() {
        // Everything is made visible first, so separators hidden by an earlier bind come back
        // before this pass decides again.
        divider.setVisibility(View.VISIBLE);
        checkpointsContainer.setVisibility(View.VISIBLE);
        checkpointsContainer.findViewById(R.id.challenge_checkpoints_separator_efficiency_distance).setVisibility(View.VISIBLE);
        checkpointsContainer.findViewById(R.id.challenge_checkpoints_separator_distance_journeys).setVisibility(View.VISIBLE);
        int hiddenCheckpoints = 0;
        for (int i = 0; i < checkpointsContainer.getChildCount(); i += 2) {
            View container = checkpointsContainer.getChildAt(i);

            if (container.getVisibility() == View.GONE) {
                hiddenCheckpoints++;
                // A hidden efficiency cell drops the separator after it, and a hidden distance
                // cell drops the one after distance. A hidden journeys cell is counted but hides
                // no separator in this loop.
                if (i == 0) {
                    checkpointsContainer.findViewById(R.id.challenge_checkpoints_separator_efficiency_distance).setVisibility(View.GONE);
                } else if (i == 2) {
                    checkpointsContainer.findViewById(R.id.challenge_checkpoints_separator_distance_journeys).setVisibility(View.GONE);
                }
            }
        }

        // With two or more cells hidden, at most one remains, so neither separator is needed.
        if (hiddenCheckpoints >= 2) {
            checkpointsContainer.findViewById(R.id.challenge_checkpoints_separator_efficiency_distance).setVisibility(View.GONE);
            checkpointsContainer.findViewById(R.id.challenge_checkpoints_separator_distance_journeys).setVisibility(View.GONE);
        }

        // With all three hidden, the container and the divider above it are removed.
        if (hiddenCheckpoints == 3) {
            divider.setVisibility(View.GONE);
            checkpointsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the target row and the three cell ids are handled; any other id is ignored.
        if (listener != null) {

            switch (v.getId()) {
                case R.id.challenge_target_container:
                    listener.onTargetClicked();
                    break;
                case R.id.challenge_checkpoints_efficiency:
                    listener.onEfficiencyClicked();
                    break;
                case R.id.challenge_checkpoints_distance:
                    listener.onDistanceClicked();
                    break;
                case R.id.challenge_checkpoints_journeys:
                    listener.onJourneysClicked();
                    break;
            }
        }
    }
}
