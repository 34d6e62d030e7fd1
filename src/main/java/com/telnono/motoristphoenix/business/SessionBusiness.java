package com.telnono.motoristphoenix.business;

import android.app.Activity;

import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.ui.sso.util.SsoServiceAccessAction;
import com.telnono.motoristphoenix.ui.sso.util.SsoServiceAccessParameter;
import com.telnono.motoristphoenix.ui.sso.view.SsoServiceAccessActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.util.StringUtils;

import app.session.AppSession;

/**
 * The signed-in state of the app: the SSO account of the session (SsoData), the MiGarage account
 * linked to it, and what the market config allows.
 */
public class SessionBusiness {

    private SessionBusiness() {
    }

    public static boolean isLoggedIn() {
        return SsoData.getSsoAccount() != null;
    }

    /**
     * The signed-in user has Drive activated on the SSO account.
     */
    public static boolean hasSsoAccess() {
        SsoAccount account = SsoData.getSsoAccount();
        return account != null && account.getDrive() != null && account.getDrive().isActivated();
    }

    /**
     * A MiGarage account is linked to the session.
     */
    public static boolean hasLinkedAccount() {
        return AppSession.getRobbinsAccount() != null;
    }

    public static boolean isSsoEnabled() {
        LocalConfig config = AppSession.getLocalConfig();
        return config != null && config.getEnableSso();
    }

    /**
     * With SSO the account comes with the login, so no MiGarage account is fetched after it.
     */
    public static boolean isAccountFetchDisabled() {
        return isSsoEnabled();
    }

    /**
     * The market offers no in-app registration.
     */
    public static boolean isRegistrationDisabled() {
        LocalConfig config = AppSession.getLocalConfig();
        return config == null || StringUtils.isBlank(config.getInappRegistrationUrl());
    }

    /**
     * Opens the screen that asks the user to sign in to, or activate, the service.
     */
    public static void requestServiceAccess(Activity activity, SsoServiceAccessAction action) {
        SsoServiceAccessActivity.start(activity, SsoServiceAccessParameter.create()
                .setTitle(T.ssoServiceAccess.getDriveTextTitle())
                .setTextTop(T.ssoServiceAccess.getDriveTextDescription())
                .setButtonIfLoggedIn(T.ssoServiceAccess.getDriveButtonLoggedIn(), action)
                .setButtonIfLoggedOut(T.ssoServiceAccess.getDriveButtonLoggedOut(), action)
                .setPopup(T.ssoServiceAccess.getDriveDialogText(), T.ssoServiceAccess.getDriveDialogButtonYes(), T.ssoServiceAccess.getDriveDialogButtonNo()));
    }
}
