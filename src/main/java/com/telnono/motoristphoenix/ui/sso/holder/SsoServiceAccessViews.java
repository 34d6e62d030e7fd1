/*
 * Looks up and holds the seven views of the SSO service access screen so other code can reach them
 * as fields. Build it only after the activity's content view is set: before then findViewById
 * returns null, and the final fields would stay null.
 */
package com.telnono.motoristphoenix.ui.sso.holder;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Views of the SSO service access screen (activity_sso_service_access).
 */
public class SsoServiceAccessViews {

    public final TextView titleText;
    public final TextView textTop;
    public final TextView textBottom;
    public final TextView readMoreButton;
    public final TextView skipButton;
    public final PhoenixTextViewLoading actionButton;
    public final ImageView imageView;

    public SsoServiceAccessViews(Activity activity) {
        titleText = (TextView) activity.findViewById(R.id.sso_service_access_title);
        textTop = (TextView) activity.findViewById(R.id.sso_service_access_text_top);
        textBottom = (TextView) activity.findViewById(R.id.sso_service_access_text_bottom);
        readMoreButton = (TextView) activity.findViewById(R.id.sso_service_access_read_more);
        skipButton = (TextView) activity.findViewById(R.id.sso_service_access_skip);
        actionButton = (PhoenixTextViewLoading) activity.findViewById(R.id.sso_service_access_button);
        imageView = (ImageView) activity.findViewById(R.id.sso_service_access_image);
    }
}
