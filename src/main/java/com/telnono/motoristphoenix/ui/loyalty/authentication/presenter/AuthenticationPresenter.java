package com.telnono.motoristphoenix.ui.loyalty.authentication.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.business.ErrorCodes;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;

/**
 * The sign-in form of the loyalty login screen (card or member id and password) and what one
 * loyalty programme does with it. By default "forgot password" opens the market's forget-password
 * page.
 */
public abstract class AuthenticationPresenter {

    protected final AuthenticationActivity activity;
    protected EditText userView;
    protected EditText passwordView;
    protected TextView loginButton;
    protected TextView forgotPasswordView;

    protected AuthenticationPresenter(AuthenticationActivity activity) {
        this.activity = activity;
    }

    /** Signs in with what the user typed. */
    protected abstract void login(String user, String password);

    public void setupViews() {
        userView = (EditText) activity.findViewById(R.id.authentication_user);
        passwordView = (EditText) activity.findViewById(R.id.authentication_password);
        loginButton = (TextView) activity.findViewById(R.id.authentication_login_button);
        forgotPasswordView = (TextView) activity.findViewById(R.id.authentication_forgot_password);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user = userView.getText().toString().trim();
                String password = passwordView.getText().toString();
                if (!StringUtils.isEmpty(user) && !StringUtils.isEmpty(password) && activity.checkInternetWithDialog(null)) {
                    activity.hideKeyboard(passwordView);
                    login(user, password);
                }
            }
        });
        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPassword();
            }
        });
    }

    public void bindData() {
        userView.setHint(T.solForgotPassword.placeholderCardNumber);
        forgotPasswordView.setText(T.solRegisterCard.textPasswordForget);
        loginButton.setText(T.myOffersList.alertButtonSignIn);
    }

    protected void onForgotPassword() {
        String url = AppSettings.getLocalConfig().getForgetPasswordUrl();
        if (!StringUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void onPause() {
        activity.hideKeyboard(passwordView);
    }

    /** Whether the presenter consumed the back press. */
    public boolean handleBackPressed() {
        return false;
    }

    /** Whether the failed sign-in is the programme's answer to a wrong password (SmartOnline's code). */
    protected boolean isWrongPassword(WebServiceFailure error) {
        return error.getResponseObject() instanceof SmartOnlineErrorResponse
                && ErrorCodes.INVALID_PASSWORD.equals(((SmartOnlineErrorResponse) error.getResponseObject()).getResponseStatus());
    }

    /** The callback of a sign-in call: the login button shows the call, a failure a dialog (a wrong password its own). */
    protected abstract class LoginCallback extends ActivityWebServiceCallback<Object> {

        protected LoginCallback() {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            loginButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            loginButton.setEnabled(true);
        }

        @Override
        public void onFailure(WebServiceFailure error) {
            GenericDialogParam param = new GenericDialogParam();
            param.setDialogText(isWrongPassword(error) ? T.ssoSocialAccount.loginSsoErrorMessage : T.solRegisterCard.alertServiceError);
            param.setDialogPositiveButtonText(T.solRegisterCard.alertButtonOk);
            DialogUtils.showDialog(activity, param, null);
        }
    }

    /** Closes the login screen with RESULT_OK once signed in. */
    protected void onSignedIn() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
