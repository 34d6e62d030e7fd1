/*
 * Handles the logout redirect uri of the SSO flow. UriCallback.handle parses the uri's query, then
 * buildResult discards the parameters as null. handleResult then asks AuthStateSyncer to sync the
 * auth state, and closes the login activity once that sync reports either success or failure.
 * getLogoutUrl gives the redirect uri, marked by a logout=true query parameter.
 */
package com.telnono.motoristphoenix.ui.sso.callbacks;

import android.content.Context;
import android.content.Intent;

import org.apache.http.NameValuePair;
import com.telnono.motoristphoenix.business.auth.AuthStateSyncer;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;

import java.util.List;

public class LogoutCallback extends UriCallback<Void> {

    @Override
    protected Void parseResponse(List<NameValuePair> parameters) {
        return buildResult(parameters);
    }

    @Override
    protected boolean onResult(Context context, SSOLoginActivity loginActivity, Void params) {
        return handleResult(context, loginActivity, params);
    }

    public static String getLogoutUrl(){
        return "com.example.fuelapp://oauth2redirect/?logout=true";
    }

    /**
     * Builds the result of the logout.
     * The logout carries no parameters, so there is nothing to build.
     *
     * @param parameters Parameters found in the uri
     * @return Always null
     */
    protected Void buildResult(List<NameValuePair> parameters) {
        return null;
    }

    protected boolean handleResult(final Context context, final SSOLoginActivity loginActivity, Void params) {

        AuthStateSyncer.syncAuthState(context, new AuthStateSyncer.SyncCallback() {
            @Override
            public void onSuccess() {
                returnToApp(loginActivity);
            }

            @Override
            public void onFailure() {
                returnToApp(loginActivity);
            }
        });

        // Returns true at once, before either sync callback runs, so the uri counts as handled
        // even if the sync later fails.
        return true;
    }

    private void returnToApp(SSOLoginActivity loginActivity){
        // With no activity passed in, the sync still runs but nothing is closed.
        if(loginActivity != null) {
            Intent intent = new Intent();
            loginActivity.finishWithDelay(intent);
        }
    }

}
