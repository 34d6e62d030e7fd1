/*
 * Explains one kind of challenge target in a dialog with a header image, a title and a
 * description. A numeric type in the arguments picks the content: 0 is efficiency, 1 distance, 2
 * XP and 3 journeys. newInstanceForTarget turns a target enum into that number, and onCreateView
 * reads it back and fills the views. Each resume logs an analytics event, and OK dismisses.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Dialog that explains the target of a challenge
 *
 */
public class ShelldriveChallengesInformationDialogFragment extends MGDialogFragment implements View.OnClickListener
{
    /**
     * Held only for the switch in onCreateView; values outside 0 to 3 match no case.
     */
    private int challengeType;

    @InjectView(R.id.challenge_dialog_title)
    protected MGTextView messageTitle;

    @InjectView(R.id.challenge_dialog_text)
    protected MGTextView messageText;

    @InjectView(R.id.challenge_dialog_ok_button)
    protected MGTextView okButton;

    @InjectView(R.id.challenge_dialog_image_header)
    protected ImageView imageHeader;

    public static ShelldriveChallengesInformationDialogFragment newInstance(int challengeType)
    {
        ShelldriveChallengesInformationDialogFragment instance = new ShelldriveChallengesInformationDialogFragment();

        Bundle args = new Bundle();
        args.putInt("challengeType", challengeType);
        instance.setArguments(args);

        return instance;
    }

    /**
     * Example: DISTANCE gives 1 and the distance texts, while any target not listed keeps the
     * initial 0 and shows the efficiency content. Type 3 is reachable only through newInstance. A
     * null target throws NullPointerException at the switch.
     */
    public static ShelldriveChallengesInformationDialogFragment newInstanceForTarget(ShelldriveChallenge.Target target)
    {
        int challengeType = 0;
        switch (target)
        {
            case EFFICIENCY:
                challengeType = 0;
                break;
            case DISTANCE:
                challengeType = 1;
                break;

            case XP:
                challengeType = 2;
                break;
        }

        return ShelldriveChallengesInformationDialogFragment.newInstance(challengeType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_challenges_information_dialog, container, false);
        ButterKnife.inject(this, view);

        // A missing argument defaults to 0, the efficiency content.
        this.challengeType = getArguments().getInt("challengeType", 0);
        this.okButton.setOnClickListener(this);

        // Unmatched values skip every case, leaving the header and texts as the layout defines
        // them.
        switch (challengeType) {
            case 0:
                this.imageHeader.setImageResource(R.drawable.challenge_header_efficiency_dialog);
                this.messageTitle.setText(T.driveChallenge.targetInfoEfficiencyTitle);
                this.messageText.setText(T.driveChallenge.targetInfoEfficiencyDescription);
                break;

            case 1:
                this.imageHeader.setImageResource(R.drawable.challenge_header_distance_dialog);
                this.messageTitle.setText(T.driveChallenge.targetInfoDistanceTitle);
                this.messageText.setText(T.driveChallenge.targetInfoDistanceDescription);
                break;

            case 2:
                this.imageHeader.setImageResource(R.drawable.challenge_header_xp_dialog);
                this.messageTitle.setText(T.driveChallenge.targetInfoXpTitle);
                this.messageText.setText(T.driveChallenge.targetInfoXpDescription);
                break;

            case 3:
                this.imageHeader.setImageResource(R.drawable.challenge_header_journeys_dialog);
                this.messageTitle.setText(T.driveChallenge.targetInfoJourneysTitle);
                this.messageText.setText(T.driveChallenge.targetInfoJourneysDescription);
                break;
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sent on every resume, so returning to the dialog logs the prompt again.
        GAEvent.ShelldriveChallengeViewInfoPrompt.send();
    }

    //-----------------------------------------------
    // Implements
    //-----------------------------------------------

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.challenge_dialog_ok_button)
        {
            // Dismissing is the only action; the dialog reports nothing back.
            dismiss();
        }
    }
}
