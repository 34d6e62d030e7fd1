package com.telnono.motoristphoenix.ui.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Views of the FRN registration screen (activity_join_frn): the step text and the progress
 * indicator shown between the steps.
 */
public class RegistrationViews {

    public final TextView stepText;
    public final View progressIndicator;

    public RegistrationViews(Activity activity) {
        stepText = (TextView) activity.findViewById(R.id.frn_registration_step_text);
        progressIndicator = activity.findViewById(R.id.frn_registration_progress_indicator);
    }
}
