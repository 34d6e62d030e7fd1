/*
 * Handles the logout redirect. It ignores the query parameters, syncs the auth state, and then
 * finishes SSOLoginActivity with an "islogout" extra of "true" whether that sync succeeds or
 * fails. handleParams always returns true.
 */
package com.telnono.motoristphoenix.ui.sso.callbacks;

import android.content.Context;
import android.content.Intent;

import com.telnono.motoristphoenix.business.auth.AuthStateSyncer;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;

import org.apache.http.NameValuePair;

import java.util.List;

public class SignOutCallback extends BaseSSOCallback<Void> {

    @Override
    protected Void parseParams(List<NameValuePair> params) {
        return null;
    }

    /**
     * A null activity skips finishing, so nothing is returned to the caller.
     */
    private void finishLogout(SSOLoginActivity instance){
        if (instance != null) {
            Intent intent = new Intent();
            intent.putExtra("islogout","true");
            instance.finishWithDelay(intent);
        }
    }

    @Override
    protected boolean handleParams(Context context, final SSOLoginActivity instance, Void params) {
        AuthStateSyncer.syncAuthState(context, new AuthStateSyncer.SyncCallback() {
            @Override
            public void onSuccess() {
                finishLogout(instance);
            }

            @Override
            public void onFailure() {
                finishLogout(instance);
            }
        });
        return true;
    }

    /**
     * Used by SSOCallback as the SIGN_OUT key, so changing it changes which redirect is treated as
     * logout.
     */
    public static String logoutSchema(){
        return "com.example.fuelapp://oauth2redirect/?logout=true";
    }
}
