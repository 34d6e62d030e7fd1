/*
 * Looks up the display-name screen's four views once, when the holder is created, so the screen
 * code can use them as final fields. The fields are null when the activity's current layout lacks
 * those ids.
 */
package com.telnono.motoristphoenix.ui.sso.viewholder;

import android.app.Activity;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Views of the Drive display-name screen (activity_sso_drive_display_name).
 */
public class DisplayNameViews {

    public final TextView description;
    public final TextView button;
    /**
     * The two CheckedTextView options hold the full-name and short-name choices. Their checked
     * state is kept by the views themselves, not by this holder.
     */
    public final CheckedTextView fullNameOption;
    public final CheckedTextView shortNameOption;

    /**
     * Must be constructed after the activity has set its content view, because findViewById only
     * searches the layout that is already inflated.
     */
    public DisplayNameViews(Activity activity) {
        description = (TextView) activity.findViewById(R.id.sso_display_name_description);
        button = (TextView) activity.findViewById(R.id.sso_display_name_button);
        fullNameOption = (CheckedTextView) activity.findViewById(R.id.sso_display_name_full);
        shortNameOption = (CheckedTextView) activity.findViewById(R.id.sso_display_name_short);
    }
}
