/*
 * SmartOnline sign-in that sends the card number and password unchanged to LoyaltyBusiness. The
 * result decides between the password setup screen and the normal signed-in close. The flag set by
 * forMobilePayments is read only on a first login, where it is passed on to the setup screen.
 * Forgot password opens an in-app screen instead of the base web page.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication.presenter;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.loyalty.authentication.ForgotPasswordActivity;
import com.telnono.motoristphoenix.ui.loyalty.authentication.SetupPasswordActivity;

/**
 * SmartOnline sign-in with card number and password. A first login goes on to set up the user's
 * own password (in the mobile payments flow when started from there).
 */
public class SolAuthenticationPresenter extends AuthenticationPresenter {

    /**
     * Defaults to false; it must be set before a first-login result arrives to have any effect.
     */
    private boolean mobilePayments;

    public SolAuthenticationPresenter(AuthenticationActivity activity) {
        super(activity);
    }

    /**
     * Returns this so it can be chained straight onto the constructor.
     */
    public SolAuthenticationPresenter forMobilePayments() {
        mobilePayments = true;
        return this;
    }

    @Override
    protected void login(String cardId, String password) {
        LoyaltyBusiness.login(cardId, password, new LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result skips the first-login check and signs in normally.
                SolUser user = (SolUser) result;
                // Boolean.TRUE.equals treats a null flag as false, so an unknown first-login state
                // also signs in normally.
                if (user != null && Boolean.TRUE.equals(user.isFirstLogin())) {
                    SetupPasswordActivity.start(activity, mobilePayments);
                    // Finishes without setting a result, unlike onSignedIn, and leaves the flow to
                    // the setup screen.
                    activity.finish();
                } else {
                    onSignedIn();
                }
            }
        });
    }

    @Override
    protected void onForgotPassword() {
        // Replaces the base lookup of the forget-password URL.
        ForgotPasswordActivity.start(activity);
    }
}
