/*
 * Looks up the pump entry screen's views once, in the constructor, and exposes them as final
 * fields so the activity reaches them without repeated lookups.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.checkin.binding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.BoxLayout;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.CustomGridView;

/**
 * The views of the pump entry screen: the pump code boxes on their background, the keypad and the
 * confirm button.
 */
public class PumpEntryBinding {

    public final TextView enterCodeText;
    public final TextView siteIdText;
    public final View codeBackground;
    public final BoxLayout pumpCodeBoxes;
    public final View selectionView;
    public final TextView confirmButton;
    public final CustomGridView keyboardView;

    /**
     * This must be built after the activity's content view is set, or findViewById returns null
     * for every field; a view of another type under one of these ids makes its cast throw.
     */
    public PumpEntryBinding(Activity activity) {
        enterCodeText = (TextView) activity.findViewById(R.id.mp_pump_enter_code_text);
        siteIdText = (TextView) activity.findViewById(R.id.mp_pump_site_id_text);
        codeBackground = activity.findViewById(R.id.mp_pump_code_background);
        pumpCodeBoxes = (BoxLayout) activity.findViewById(R.id.mp_pump_code_boxes);
        selectionView = activity.findViewById(R.id.mp_pump_selection_view);
        confirmButton = (TextView) activity.findViewById(R.id.mpp_confirm_button);
        keyboardView = (CustomGridView) activity.findViewById(R.id.mp_pump_keyboard_gridview);
    }
}
