/*
 * Binds views of MpVerifyPinActivity's layout to its fields by resource id and casts each to the
 * field's type. It also wires the sign-out view's click to the activity's onLogoutClicked. inject
 * must run before the activity touches these fields; reset nulls the same six fields afterwards.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ui.mobilepayment.customviews.CustomGridView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpVerifyPinActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MpVerifyPinActivity target, Object source) {
        // The description string names the field (and, on the last lookup, the click method) in
        // the error raised when a required view is missing from the layout.
        View view = finder.findRequiredView(source, R.id.keyboard_gridview, "field 'keyboardView'");
        target.keyboardView = (CustomGridView) view;
        view = finder.findRequiredView(source, R.id.mp_pin_confirmation_layout, "field 'confirmationLayout'");
        target.confirmationLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mp_pin_confirmation_title, "field 'confirmationTitle'");
        target.confirmationTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mp_pin_confirmation_flipper, "field 'confirmationFlipper'");
        target.confirmationFlipper = (ViewFlipper) view;
        view = finder.findRequiredView(source, R.id.mpp_pin_pager, "field 'pinViewPager'");
        target.pinViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.mpp_pin_log_out_button, "field 'logoutButton' and method 'onClickLogOutButton'");
        target.logoutButton = (MGTextView) view;
        // The listener captures the final target, so a click always reaches the activity instance
        // that was injected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                target.onLogoutClicked();
            }
        });
    }

    /**
     * Clears exactly the fields inject set, so the activity no longer holds views after reset.
     */
    public static void reset(MpVerifyPinActivity target) {
        target.keyboardView = null;
        target.confirmationLayout = null;
        target.confirmationTitle = null;
        target.confirmationFlipper = null;
        target.pinViewPager = null;
        target.logoutButton = null;
    }
}
