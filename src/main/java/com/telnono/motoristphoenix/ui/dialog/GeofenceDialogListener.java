package com.telnono.motoristphoenix.ui.dialog;

/**
 * Told when the geofence notification dialog is dismissed.
 */
public interface GeofenceDialogListener {

    void onDismiss();
}
