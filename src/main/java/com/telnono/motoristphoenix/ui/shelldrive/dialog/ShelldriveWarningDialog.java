/*
 * Shows the first-journey alert; only its OK button stores the DriveNewJourney message as shown.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;

/**
 * The alert shown at the start of the first journey; once acknowledged it is not shown again.
 */
public class ShelldriveWarningDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.driveActiveJourney.firstJourneyAlertTitle)
                .setMessage(T.driveActiveJourney.firstJourneyAlertMessage)
                .setPositiveButton(T.driveActiveJourney.firstJourneyAlertOkButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on OK; closing the alert by back or a touch outside stores
                        // nothing, so DriveNewJourney stays unmarked.
                        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.DriveNewJourney);
                    }
                })
                .create();
    }
}
