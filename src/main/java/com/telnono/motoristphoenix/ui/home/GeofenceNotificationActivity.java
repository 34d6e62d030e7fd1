/*
 * Shows a geofence notification as a dialog hosted by an otherwise empty activity, and closes the
 * activity when the dialog goes away. launch packs the screen name and station name into the
 * Intent; onCreateBase logs an analytics event for that screen and hands all of the Intent's
 * extras to the dialog as its arguments. The dialog's static listener then routes dismissal back
 * to onDismiss, which finishes the activity.
 */
package com.telnono.motoristphoenix.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.ui.dialog.GeofenceDialogListener;
import com.telnono.motoristphoenix.ui.dialog.GeofenceNotificationDialog;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class GeofenceNotificationActivity extends BaseActivity implements GeofenceDialogListener {

    public static void launch(Context context, String screenName) {
        // Without a station name, the STATION_NAME extra is stored as null.
        launch(context, screenName, null);
    }

    /**
     * The station the user dwells at travels as the "STATION_NAME" extra; the dialog names it.
     */
    public static void launch(Context context, String screenName, String stationName) {
        Intent intent = new Intent(context, GeofenceNotificationActivity.class);
        intent.putExtra("SCREEN_NAME_LABEL", screenName);
        intent.putExtra("STATION_NAME", stationName);
        context.startActivity(intent);
    }

    public static boolean isNotificationShown() {
        return GeofenceNotificationDialog.isShown();
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        String screenName = getIntent().getStringExtra("SCREEN_NAME_LABEL");
        GAEvent.InAppNotificationsShowNotification.send(screenName);

        GeofenceNotificationDialog notificationDialog = new GeofenceNotificationDialog();
        notificationDialog.setArguments(getIntent().getExtras());
        // The listener is registered through a static call on the dialog class, not on this
        // instance; onDismiss then finishes this activity.
        GeofenceNotificationDialog.setDialogListener(this);
        notificationDialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public final void onDismiss() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
