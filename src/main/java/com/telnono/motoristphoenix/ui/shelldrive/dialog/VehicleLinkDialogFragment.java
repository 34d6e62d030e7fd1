/*
 * Asks whether to link a vehicle: personalise calls the listener's onConfirmed and skip its
 * onCancelled. Back or a touch outside calls neither, as onCancel is not overridden.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;

/**
 * Offers to link a vehicle to a journey recorded without one: personalise confirms, skip cancels.
 */
public class VehicleLinkDialogFragment extends DialogFragment {

    /**
     * Set before showing; it is not saved in the arguments, so a fragment made again starts
     * without it and both buttons then only close the dialog.
     */
    private DialogListener dialogListener;

    public final void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.drivePersonalizeVehicle.cardTitle)
                .setMessage(T.drivePersonalizeVehicle.cardText)
                .setPositiveButton(T.drivePersonalizeVehicle.personalizeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) {
                            dialogListener.onConfirmed();
                        }
                    }
                })
                .setNegativeButton(T.drivePersonalizeVehicle.skipButton, new DialogInterface.OnClickListener() {
                    // Skip is the only path to onCancelled.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) {
                            dialogListener.onCancelled();
                        }
                    }
                })
                .create();
    }
}
