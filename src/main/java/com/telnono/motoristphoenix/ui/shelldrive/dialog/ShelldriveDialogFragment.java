/*
 * Builds the HSSE alert with a "don't show again" checkbox under the message. Continue stores the
 * message as shown only when the box is checked, then reports confirmation; a cancel, such as back
 * or a touch outside, reports cancellation. The listener is optional and set before showing.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.common.DialogListener;

/**
 * Shows the Drive HSSE (health, safety, security, environment) message. Continuing confirms, and
 * with "don't show again" checked the message is marked as shown; closing it cancels.
 */
public class ShelldriveDialogFragment extends DialogFragment {

    /**
     * Not saved in the arguments, so a fragment made again by the framework starts with it null,
     * and the null checks skip the callbacks.
     */
    private DialogListener listener;

    public final void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built in code and set as the dialog's view; final so the click listener can read its
        // state when Continue is tapped.
        final CheckBox dontShowAgain = new CheckBox(getActivity());
        dontShowAgain.setText(T.driveWalkthrough.hsseMessageDontShowAgainCheck);
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.driveWalkthrough.hsseMessageTitle)
                .setMessage(T.driveWalkthrough.hsseMessageText)
                .setView(dontShowAgain)
                .setPositiveButton(T.driveWalkthrough.continueButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unchecked, nothing is stored, and continuing only confirms.
                        if (dontShowAgain.isChecked()) {
                            OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.DriveHsseMessage);
                        }
                        if (listener != null) {
                            listener.onConfirmed();
                        }
                    }
                })
                .create();
    }

    /**
     * Runs for cancels such as back or a touch outside, not for the Continue button, which
     * dismisses without cancelling; so the two callbacks never both fire.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The superclass's handling runs first, then the listener is told.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
