/*
 * Asks the user to confirm leaving a challenge whose id travels in the fragment arguments.
 * Confirming checks the network, logs an analytics event, then sends the leave request through
 * ChallengeBusiness. The request listener drives the confirm button's loading animation, calls the
 * fragment's OnLeaveListener on success, and shows a generic error alert on failure. Cancel only
 * dismisses, and the listener set by setListener may be null.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.challenge.ChallengeBusiness;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.service.listener.ServiceListener;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Dialog that asks the user to confirm leaving a challenge
 *
 */
public class ShelldriveChallengeLeaveDialogFragment extends MGDialogFragment implements View.OnClickListener
{
    @InjectView(R.id.leave_challenge_button)
    protected PhoenixTextViewLoading leaveChallengeButton;

    @InjectView(R.id.cancel_button)
    protected MGTextView cancelButton;

    /**
     * May stay null; success then only stops the spinner.
     */
    OnLeaveListener listener;

    /**
     * Create a new instance of the dialog
     */
    public static ShelldriveChallengeLeaveDialogFragment newInstance(long challengeId)
    {
        ShelldriveChallengeLeaveDialogFragment instance = new ShelldriveChallengeLeaveDialogFragment();

        Bundle args = new Bundle();
        // Read back in onClick under the same key; a missing value reads as 0.
        args.putLong("ChallengeIdArg", challengeId);
        instance.setArguments(args);

        return instance;
    }

    public final void setListener(OnLeaveListener listener)
    {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requests no title on the freshly created dialog, before any content is set on its
        // window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_shelldrive_challenge_leave_dialog, container, false);
        ButterKnife.inject(this, view);

        // Both buttons route to onClick, which picks the action by view id.
        this.leaveChallengeButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        return view;
    }

    //-----------------------------------------------
    // Implements
    //-----------------------------------------------

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.leave_challenge_button)
        {
            // When offline, no request is sent and no event is logged; only the no-connection
            // dialog appears.
            if(NetworkUtils.isNetworkAvailable())
            {
                final long challengeId = getArguments().getLong("ChallengeIdArg");
                // Logged once per request sent, before its outcome is known.
                GAEvent.ShelldriveChallengeDetailLeave.send(challengeId);

                ChallengeBusiness.leaveChallenge(
                        challengeId,
                        new ServiceListener()
                        {
                            @Override
                            public void onServiceSuccess(Object serviceValue)
                            {
                                // Success stops the spinner and notifies the listener; this code
                                // does not dismiss the dialog.
                                leaveChallengeButton.stopLoadingAnimation();

                                if (listener != null)
                                {
                                    listener.onLeaveConfirmed();
                                }
                            }

                            @Override
                            public void onServiceStart()
                            {
                                // Keeps the base listener's start handling, then shows the spinner
                                // while the request runs.
                                super.onServiceStart();
                                leaveChallengeButton.startLoadingAnimation();
                            }

                            @Override
                            public void onServiceFailure(WebServiceFailure exception)
                            {
                                // Failure stops the spinner and shows the generic unknown-error
                                // alert; the listener is not called.
                                leaveChallengeButton.stopLoadingAnimation();
                                DialogUtils.showAlert(ShelldriveChallengeLeaveDialogFragment.this.getActivity(), T.generalAlerts.textAlertUnknownError);
                            }
                        });
            }
            else
            {
                DialogUtils.showNoConnectionDialog(this.getActivity());
            }
        }
        else if (id == R.id.cancel_button)
        {
            // Closes without calling the listener.
            dismiss();
        }
    }

    //-----------------------------------------------
    // Interfaces
    //-----------------------------------------------

    public interface OnLeaveListener
    {
        void onLeaveConfirmed();
    }
}
