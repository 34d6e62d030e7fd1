/*
 * Drives the screen that invites the user into a service. begin sets the button text for a
 * signed-in or signed-out user and shows Skip only for dismissable screens. onActionButtonClicked
 * picks the web flow or migration screen. onActivityResult closes the screen with RESULT_OK when
 * the web flow succeeded; otherwise it runs begin again to reset the screen.
 */
package com.telnono.motoristphoenix.ui.sso.presenter;

import android.app.Activity;

import com.telnono.motoristphoenix.business.SessionBusiness;
import com.telnono.motoristphoenix.ui.sso.util.SsoHtmlWidgetFlow;
import com.telnono.motoristphoenix.ui.sso.util.SsoServiceAccessAction;
import com.telnono.motoristphoenix.ui.sso.util.SsoServiceAccessParameter;
import com.telnono.motoristphoenix.ui.sso.view.SsoHtmlWidgetActivity;
import com.telnono.motoristphoenix.ui.sso.view.SsoMigrationActivity;
import com.telnono.motoristphoenix.ui.sso.view.SsoServiceAccessActivity;

/**
 * Asks the user into a service: a signed-out user signs in or registers, a signed-in one connects
 * the service to the account. The screen closes with RESULT_OK once the web flow succeeded.
 */
public class SsoServiceAccessPresenter {

    private final SsoServiceAccessActivity activity;
    private final SsoServiceAccessAction action;
    private final SsoServiceAccessParameter parameter;

    public SsoServiceAccessPresenter(SsoServiceAccessActivity activity, SsoServiceAccessAction action, SsoServiceAccessParameter parameter) {
        this.activity = activity;
        this.action = action;
        this.parameter = parameter;
    }

    /**
     * Runs at the start and again after a web flow ends without RESULT_OK, so the texts match the
     * current login state.
     */
    public void begin() {
        if (SessionBusiness.isLoggedIn()) {
            activity.setButtonTextLoggedIn();
        } else {
            activity.setButtonTextLoggedOut();
        }
        if (parameter.isDismissable()) {
            activity.showReadMoreAndSkip();
        } else {
            activity.showReadMoreOnly();
        }
    }

    /**
     * The order of checks matters. Migration always wins. A signed-out user then always gets
     * registration and login, whatever the action: Payments while signed out opens
     * REGISTRATION_LOGIN. Only a signed-in user reaches the connect flows, and any other action
     * falls through to CONNECT_DRIVE.
     */
    public void onActionButtonClicked() {
        activity.showButtonLoading();
        if (action == SsoServiceAccessAction.Migration) {
            SsoMigrationActivity.start(activity);
            // The access screen closes right away because the migration screen takes over.
            activity.finish();
        } else if (!SessionBusiness.isLoggedIn() || action == SsoServiceAccessAction.Login) {
            SsoHtmlWidgetActivity.start(activity, SsoHtmlWidgetFlow.REGISTRATION_LOGIN);
        } else if (action == SsoServiceAccessAction.Loyalty) {
            SsoHtmlWidgetActivity.start(activity, SsoHtmlWidgetFlow.CONNECT_LOYALTY);
        } else if (action == SsoServiceAccessAction.Payments) {
            SsoHtmlWidgetActivity.start(activity, SsoHtmlWidgetFlow.CONNECT_PAYMENTS);
        } else {
            SsoHtmlWidgetActivity.start(activity, SsoHtmlWidgetFlow.CONNECT_DRIVE);
        }
    }

    public void onReadMoreClicked() {
        // A signed-in user gets the old-user read-more page and a signed-out user gets the
        // new-user page.
        SsoHtmlWidgetActivity.start(activity, SessionBusiness.isLoggedIn() ? SsoHtmlWidgetFlow.READ_MORE_OLD_USER : SsoHtmlWidgetFlow.READ_MORE_NEW_USER);
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, leaves the screen open and resets it
     * through begin.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            begin();
        }
    }

    /**
     * On a screen that is not dismissable, back does nothing, so the user has to finish the flow.
     */
    public void onBackPressed() {
        if (parameter.isDismissable()) {
            activity.finish();
        }
    }
}
