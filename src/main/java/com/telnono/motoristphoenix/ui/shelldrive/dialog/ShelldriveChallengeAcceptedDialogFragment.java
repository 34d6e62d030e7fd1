/*
 * Shows a challenge dialog with a reminder toggle, an invite-friends button and a subtitle holding
 * the sharing bonus XP. newInstance stores the challenge and an optional reminder label in the
 * arguments. onCreateView reads them back, binds the views and starts loading the challenge's
 * sharing image. The load callbacks and onClick share the flags imageLoaded and invitePending,
 * which decide whether a tap on invite shares at once or waits for the load to end. OK dismisses
 * the dialog and hands the reminder choice to the positive listener.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.util.ChallengeDates;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.ImageLoadListener;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Listens to its own OK, reminder and invite views; onClick tells them apart by view id.
 */
public class ShelldriveChallengeAcceptedDialogFragment extends MGDialogFragment implements View.OnClickListener
{
    @InjectView(R.id.challenge_dialog_ok_button)
    protected MGTextView okButton;

    @InjectView(R.id.challenge_dialog_notify)
    protected MGTextView notifyCheck;

    @InjectView(R.id.challenge_dialog_invite_friends)
    protected PhoenixTextViewLoading inviteFriends;

    @InjectView(R.id.challenge_dialog_text)
    protected MGTextView dialogTextView;

    /**
     * Optional; when it is unset, OK only dismisses and the reminder choice is dropped.
     */
    private OnPositiveListener positiveListener;
    /**
     * Handed to every ChallengeDates.share call without a null check here, whichever path triggers
     * the share.
     */
    ChallengeDates.SharedChallengeListener sharedChallengeListener;

    ShelldriveChallenge challenge;
    Bitmap sharingImage;
    /**
     * Set when invite is tapped before the image load ends; the load callback then shares and
     * clears it, so a pending share runs once.
     */
    boolean invitePending;
    /**
     * imageLoaded is true once the image load has finished. A failed load leaves sharingImage unset.
     */
    boolean imageLoaded;


    //-----------------------------------------------
    // Public methods
    //-----------------------------------------------

    public static ShelldriveChallengeAcceptedDialogFragment newInstance(ShelldriveChallenge challenge, String reminderCheckLabel)
    {
        // The keys ChallengeArg and ReminderArg must match the ones onCreateView reads; a null
        // label later hides the reminder toggle.
        ShelldriveChallengeAcceptedDialogFragment instance = new ShelldriveChallengeAcceptedDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("ChallengeArg", challenge);
        args.putString("ReminderArg", reminderCheckLabel);
        instance.setArguments(args);

        return instance;
    }

    //-----------------------------------------------
    // Public methods
    //-----------------------------------------------

    public final void setPositiveListener(OnPositiveListener onPositiveListener)
    {
        this.positiveListener = onPositiveListener;
    }

    public final void setSharedChallengeListener(ChallengeDates.SharedChallengeListener listener)
    {
        this.sharedChallengeListener = listener;
    }

    //-----------------------------------------------
    // Life Cycle
    //-----------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Window features must be requested before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_challenge_accepted_dialog, container, false);
        ButterKnife.inject(this, view);

        // Read without a null check; every later step dereferences the challenge, so this argument
        // must be present.
        challenge = (ShelldriveChallenge) getArguments().getSerializable("ChallengeArg");
        // Preload the sharing image; a pending invite is shared once it arrives
        if(!StringUtils.isEmpty(challenge.getSharingImageUrl()))
        {
            // With an empty URL no load starts and imageLoaded stays false; onClick covers that
            // case by checking the URL itself.
            AvatarUtils.loadImage(challenge.getSharingImageUrl(), new ImageLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap loadedImage) {
                    ShelldriveChallengeAcceptedDialogFragment.this.sharingImage = loadedImage;
                    inviteFriends.stopLoadingAnimation();
                    imageLoaded = true;
                    // Example: a tap on invite before the load ends sets invitePending and starts
                    // the spinner; when the bitmap arrives here it is stored, the spinner stops,
                    // and the share goes out with that bitmap.
                    if(invitePending)
                    {
                        ChallengeDates.share(getActivity(), challenge.getId(), challenge.hasUserJoined(), loadedImage, sharedChallengeListener);
                        invitePending = false;
                    }
                }

                @Override
                public void onLoadFailed() {
                    inviteFriends.stopLoadingAnimation();
                    // On failure sharingImage stays unset and the loading animation stops;
                    // invite then shares without an image.
                    imageLoaded = true;
                    if(invitePending)
                    {
                        ChallengeDates.share(getActivity(), challenge.getId(), challenge.hasUserJoined(), null, sharedChallengeListener);
                        invitePending = false;
                    }
                }
            });
        } 

        String reminderCheckLabel = getArguments().getString("ReminderArg");
        // A null label hides the toggle and adds no click listener, so its selected state is
        // whatever the layout set.
        if (reminderCheckLabel != null)
        {
            notifyCheck.setText(reminderCheckLabel);
            RobbinsAccount robbinsUser = AppSettings.getRobbinsAccount();

            if (robbinsUser != null)
            {
                // Preselected if the account has challenge notifications on or the challenge asks
                // for a reminder; with no account the state is left as it is.
                if (robbinsUser.areChallengesNotificationsEnabled() || challenge.shouldRemindUser())
                {
                    notifyCheck.setSelected(true);
                }
                else
                {
                    notifyCheck.setSelected(false);
                }
            }

            notifyCheck.setOnClickListener(this);
        }
        else
        {
            notifyCheck.setVisibility(View.GONE);
        }

        okButton.setOnClickListener(this);
        inviteFriends.setOnClickListener(this);
        inviteFriends.setText(T.driveChallenge.joinDialogInviteText);
        // Fills the subtitle template with the challenge's sharing bonus XP.
        dialogTextView.setText(StringUtils.format(T.driveChallenge.joinDialogSubtitle, challenge.getSharingBonusXP()));

        return view;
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
            // Read before dismiss, so the value passed on is the one shown when OK was tapped.
            boolean notifyMe = this.notifyCheck.isSelected();
            dismiss();

            if (this.positiveListener != null)
            {
                this.positiveListener.onConfirm(notifyMe);
            }
        }
        else if (id == R.id.challenge_dialog_notify)
        {
            // The selected state is the only store of the reminder choice; each tap flips it.
            this.notifyCheck.setSelected(!this.notifyCheck.isSelected());
        }
        else if (id == R.id.challenge_dialog_invite_friends)
        {
            // Share at once when the image load has finished or the challenge has no image URL;
            // sharingImage may then be null. Otherwise show loading and let the load callback share.
            if(
                    imageLoaded ||
                    StringUtils.isEmpty(challenge.getSharingImageUrl())
                    )
            {
                ChallengeDates.share(getActivity(), challenge.getId(), challenge.hasUserJoined(), sharingImage, this.sharedChallengeListener);

            }
            else
            {
                // A second tap while loading only sets the flag again, and the callback still
                // shares once.
                inviteFriends.startLoadingAnimation();
                invitePending = true;
            }

        }
    }

    /**
     * Implemented by callers of setPositiveListener; notify is the toggle's selected state at the
     * moment OK was tapped.
     */
    public interface OnPositiveListener
    {
        void onConfirm(boolean notify);
    }
}
