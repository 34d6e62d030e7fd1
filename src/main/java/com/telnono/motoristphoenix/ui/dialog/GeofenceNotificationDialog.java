package com.telnono.motoristphoenix.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.util.StringUtils;

/**
 * In-app geofence notification. The shown state and the listener are kept for the class, so the
 * hosting screen can ask for them without an instance. The shown state tells whether a dwell's
 * notification is to be shown: while no such dialog is up, so one dwell opens one screen.
 */
public class GeofenceNotificationDialog extends DialogFragment {

    private static boolean shown = true;
    private static GeofenceDialogListener dialogListener;

    public static boolean isShown() {
        return shown;
    }

    public static void setDialogListener(GeofenceDialogListener listener) {
        dialogListener = listener;
    }

    /**
     * The subtitle names the station of the arguments' STATION_NAME; without one the title alone is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        shown = false;
        String station = getArguments().getString("STATION_NAME");
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.paymentsGeofencesNotifications.title)
                .setMessage(station == null ? null : StringUtils.format(T.paymentsGeofencesNotifications.subtitle, station))
                .setPositiveButton(T.generalAlerts.buttonOk, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = true;
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }
    }
}
