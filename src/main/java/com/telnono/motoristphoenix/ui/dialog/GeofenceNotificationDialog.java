package com.telnono.motoristphoenix.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;

/**
 * In-app geofence notification. The shown state and the listener are kept for the class, so the
 * hosting screen can ask for them without an instance.
 */
public class GeofenceNotificationDialog extends DialogFragment {

    private static boolean shown;
    private static GeofenceDialogListener dialogListener;

    public static boolean isShown() {
        return shown;
    }

    public static void setDialogListener(GeofenceDialogListener listener) {
        dialogListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        shown = true;
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.paymentsGeofencesNotifications.title)
                .setMessage(T.paymentsGeofencesNotifications.subtitle)
                .setPositiveButton(T.generalAlerts.buttonOk, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }
    }
}
