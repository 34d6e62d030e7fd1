/*
 * Binds the login layout's views into MpAuthenticationActivity's fields and wires their click
 * handlers, and reset clears those fields again. inject must run before the activity touches any
 * bound field, and findRequiredView fails when an id is missing from the inflated layout.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.FloatLabel;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpAuthenticationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MpAuthenticationActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mpp_username, "field 'usernameFloatLabel'");
        target.usernameFloatLabel = (FloatLabel) view;
        view = finder.findRequiredView(source, R.id.mpp_password, "field 'passwordFloatLabel'");
        target.passwordFloatLabel = (FloatLabel) view;
        view = finder.findRequiredView(source, R.id.mpp_forget_pass_button, "field 'forgotPassButton' and method 'onClickForgotButton'");
        target.forgotPassButton = (MGTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(
                            android.view.View p0) {
                        target.onClickForgotButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.mpp_error_label, "field 'errorLabel'");
        target.errorLabel = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mpp_login_button, "field 'loginButton' and method 'onClickLoginButton'");
        target.loginButton = (PhoenixDoubleStateTextViewLoading) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(
                            android.view.View p0) {
                        // The login button does not call a login method directly. It requests the
                        // phone-state permission with request code 1 and passes the activity as
                        // callback. The activity's onPermissionGranted then does the validation
                        // and the wallet login.
                        target.requestPermission(android.Manifest.permission.READ_PHONE_STATE, 1, target);
                    }
                });
    }

    /**
     * Drops the view references so the activity no longer holds them; the click listeners already
     * set on the views stay in place.
     */
    public static void reset(MpAuthenticationActivity target) {
        target.usernameFloatLabel = null;
        target.passwordFloatLabel = null;
        target.forgotPassButton = null;
        target.errorLabel = null;
        target.loginButton = null;
    }
}
