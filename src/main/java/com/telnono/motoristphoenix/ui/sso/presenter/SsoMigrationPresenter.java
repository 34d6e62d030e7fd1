/*
 * Runs the MiGarage-to-SSO migration screen. loadItems rebuilds the list with a single Drive
 * entry; its texts and click action depend on SessionBusiness.hasSsoAccess(). startMigration opens
 * the migration web flow. handleActivityResult closes the screen once a web flow returned OK and
 * SSO access now exists.
 */
package com.telnono.motoristphoenix.ui.sso.presenter;

import android.app.Activity;

import com.telnono.motoristphoenix.business.SessionBusiness;
import com.telnono.motoristphoenix.ui.sso.util.SsoHtmlWidgetFlow;
import com.telnono.motoristphoenix.ui.sso.view.SsoHtmlWidgetActivity;
import com.telnono.motoristphoenix.ui.sso.view.SsoMigrationActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.robbins.RobbinsAccount;

import app.session.AppSession;

/**
 * Moves the old MiGarage account to SSO and lists the services (Drive) with their connection.
 */
public class SsoMigrationPresenter {

    private final SsoMigrationActivity activity;

    public SsoMigrationPresenter(SsoMigrationActivity activity) {
        this.activity = activity;
    }

    public void loadItems() {
        // Cleared first so calling loadItems again, for example after a result, does not repeat
        // the entry.
        activity.clearItems();
        if (SessionBusiness.hasSsoAccess()) {
            // When Drive is already connected, the entry's click action does nothing.
            activity.addItem(T.ssoMigration.getDriveConnectedTitle(), T.ssoMigration.getDriveConnectedSubtitle(), true, new Runnable() {
                @Override
                public void run() {
                }
            });
            activity.setStatusText(T.ssoMigration.getTextDescriptionAllServicesConnected());
        } else {
            activity.addItem(T.ssoMigration.getDriveNotConnectedTitle(), T.ssoMigration.getDriveNotConnectedSubtitle(), false, new Runnable() {
                @Override
                public void run() {
                    // Connecting Drive opens the web flow; its outcome comes back through
                    // handleActivityResult.
                    SsoHtmlWidgetActivity.start(activity, SsoHtmlWidgetFlow.CONNECT_DRIVE);
                }
            });
            activity.setStatusText(T.ssoMigration.getTextDescriptionDriveNotConnected());
        }
    }

    /**
     * Opens the migration page for the email of the old account.
     */
    public void startMigration() {
        RobbinsAccount account = AppSession.getRobbinsAccount();
        // With no account or no email, an empty string is passed and the migration page still
        // opens.
        String email = account != null && account.getEmailAddress() != null ? account.getEmailAddress() : "";
        SsoHtmlWidgetActivity.startWithData(activity, SsoHtmlWidgetFlow.MIGRATION, email);
    }

    public void handleActivityResult(int requestCode, int resultCode) {
        // The loading state stops on every result, including a cancelled flow.
        activity.stopLoading();
        // RESULT_OK alone is not enough: the screen closes only if SSO access now exists.
        // Otherwise it stays open.
        if (resultCode == Activity.RESULT_OK && SessionBusiness.hasSsoAccess()) {
            activity.finish();
        }
    }
}
