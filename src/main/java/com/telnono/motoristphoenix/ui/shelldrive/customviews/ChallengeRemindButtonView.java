/*
 * A toggle row that asks to notify the user at a challenge's start or end. It is its own click
 * listener: every tap flips the check icon's selected state, then passes the tap on to any
 * listener set from outside. bind sets the initial selection from the challenge and picks the text
 * and visibility from the challenge state, and isRemindSelected reports the current choice.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.util.ChallengeDates;
import com.cynovia.common.Strings;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengeRemindButtonView extends LinearLayout implements View.OnClickListener {

    private MGTextView notifyText;
    private ImageView checkIcon;
    private View.OnClickListener clickListener;
    private ShelldriveChallenge challengeJourney;

    public ChallengeRemindButtonView(Context context) {
        super(context);
        init();
    }

    public ChallengeRemindButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChallengeRemindButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.view_challenge_remind_button, this);
        checkIcon = (ImageView) findViewById(R.id.notify_icon_check);
        notifyText = (MGTextView) findViewById(R.id.notify_text);

        // Must go through super, because the overridden setOnClickListener only stores an outside
        // listener and would not register this view.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stored, not registered, so the internal toggle in onClick still runs first on each tap.
        clickListener = l;
    }

    public final void bind(ShelldriveChallenge challengeJourney) {
        this.challengeJourney = challengeJourney;

        checkIcon.setSelected(this.challengeJourney.shouldRemindUser());

        // State -1 hides the row, while 0 and 1 show it with the start or end text. Any other
        // value leaves visibility and text as they were.
        switch (ChallengeDates.getChallengeState(challengeJourney)) {
            case -1:
                setVisibility(GONE);
                break;
            case 0:
                setVisibility(VISIBLE);
                notifyText.setText(Strings.driveChallenge.cellSettingsStartNotifyText);
                break;
            case 1:
                setVisibility(VISIBLE);
                notifyText.setText(Strings.driveChallenge.cellSettingsEndNotifyText);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The selection flips before the outside listener runs, so that listener sees the new
        // value through isRemindSelected.
        checkIcon.setSelected(!checkIcon.isSelected());

        if (clickListener != null) {
            // Receives this view, since it is the one clicked.
            clickListener.onClick(view);
        }
    }

    public final boolean isRemindSelected() {
        return checkIcon.isSelected();
    }
}
