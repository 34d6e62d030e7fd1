/*
 * Plugs FRN into the shared login form. bindData relabels the user field and the button after the
 * base labels are set. login sends the typed values through FrnBusinessHelper with the base
 * LoginCallback. isWrongPassword recognises FRN's error payload, so the base failure dialog can
 * pick the wrong-password text.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication.presenter;

import com.cynovia.common.T;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.business.FrnErrorCodes;
import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.service.frn.FrnErrorWrapper;
import com.telnono.motoristphoenix.service.frn.login.LoginFrnParam;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;

/**
 * FRN sign-in with the member's e-mail and password.
 */
public class FrnAuthenticationPresenter extends AuthenticationPresenter {

    public FrnAuthenticationPresenter(AuthenticationActivity activity) {
        super(activity);
    }

    @Override
    public void bindData() {
        // The base call comes first so these two labels overwrite it, while the forgot-password
        // text from the base stays.
        super.bindData();
        userView.setHint(T.frnSignUp.placeholderEmail);
        loginButton.setText(T.frnNotLoggedIn.buttonLogIn);
    }

    @Override
    protected boolean isWrongPassword(WebServiceFailure error) {
        // The instanceof check guards the cast; any other payload, including none, is shown as a
        // general service error.
        return error.getResponseObject() instanceof FrnErrorWrapper
                && FrnErrorCodes.PASSWORD_INVALID.equals(((FrnErrorWrapper) error.getResponseObject()).getError().getCode());
    }

    @Override
    protected void login(String user, String password) {
        LoginFrnParam param = new LoginFrnParam();
        param.setUserId(user);
        param.setUserPassword(password);
        // Only onSuccess is supplied here; disabling the button during the call and the failure
        // dialog come from the base callback.
        FrnBusinessHelper.login(param, new LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is not read: any success closes the screen with RESULT_OK.
                onSignedIn();
            }
        });
    }
}
