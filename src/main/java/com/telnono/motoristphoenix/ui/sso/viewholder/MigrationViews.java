/*
 * Looks up the migration screen's description, button, connected title and the connected and
 * disconnected containers in one constructor, so the screen code can use them as final fields.
 */
package com.telnono.motoristphoenix.ui.sso.viewholder;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Views of the SSO migration screen (activity_sso_migration).
 */
public class MigrationViews {

    public final TextView description;
    public final PhoenixTextViewLoading button;
    public final TextView connectedTitle;
    /**
     * The connected and disconnected containers are separate layouts, so the screen can show or
     * hide each one as a whole.
     */
    public final LinearLayout connectedContainer;
    public final LinearLayout disconnectedContainer;

    /**
     * Call after setContentView. A lookup yields null when the id is missing, and a cast throws
     * ClassCastException when the view in the layout has a different type.
     */
    public MigrationViews(Activity activity) {
        description = (TextView) activity.findViewById(R.id.sso_migration_description);
        button = (PhoenixTextViewLoading) activity.findViewById(R.id.sso_migration_button);
        connectedTitle = (TextView) activity.findViewById(R.id.sso_migration_connected_title);
        connectedContainer = (LinearLayout) activity.findViewById(R.id.sso_migration_connected_container);
        disconnectedContainer = (LinearLayout) activity.findViewById(R.id.sso_migration_disconnected_container);
    }
}
