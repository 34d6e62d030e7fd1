/*
 * Looks up the set-up completed screen's title, text, button and close control once, when the
 * holder is created, for use as final fields.
 */
package com.telnono.motoristphoenix.ui.sso.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Views of the SSO set-up completed screen (activity_sso_setup_complete).
 */
public class SetupCompletedViews {

    public final TextView title;
    public final TextView text;
    public final TextView button;
    /**
     * The close control is kept as a plain View, with no cast, so the layout may use any view type
     * for it.
     */
    public final View closeButton;

    /**
     * Needs the activity's layout to be inflated first, or every field stays null.
     */
    public SetupCompletedViews(Activity activity) {
        title = (TextView) activity.findViewById(R.id.sso_setup_complete_title);
        text = (TextView) activity.findViewById(R.id.sso_setup_complete_text);
        button = (TextView) activity.findViewById(R.id.sso_setup_complete_button);
        closeButton = activity.findViewById(R.id.sso_setup_complete_close);
    }
}
