/*
 * Drives the home screen greeting through a weakly held home activity. Each refresh first shows
 * the greeting from the stored SSO account. It then asks SsoTokenRefresher for a token refresh and
 * reloads the account once that finishes. If the refresh fails, the loyalty token is marked as
 * pending refresh before the reload. showGreeting picks either the logged-in view with a display
 * name or the logged-out view.
 */
package com.telnono.motoristphoenix.ui.home.greeting;

import com.telnono.motoristphoenix.business.auth.SsoTokenRefresher;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.cynovia.common.util.StringHelper;
import callback.DatabaseCallback;

import java.lang.ref.WeakReference;

public class GreetingPresenter {

    /**
     * A weak reference, so the presenter does not keep the activity alive. Each use checks whether
     * it has been collected.
     */
    private WeakReference<ZalmevoHomeActivity> activityRef;

    public GreetingPresenter(ZalmevoHomeActivity homeActivity) {
        this.activityRef = new WeakReference<>(homeActivity);
    }

    public void start() {
        refresh(true);
    }

    public void refresh(boolean attemptRefresh) {
        // Loading before the refresh gives an immediate greeting, and each refresh outcome loads
        // the account again, so getAccount runs twice per refresh.
        loadAccount(false);
        SsoTokenRefresher.requestRefresh(getActivity(), attemptRefresh, new SsoTokenRefresher.RefreshCallback() {
            @Override
            public void onSuccess() {
                loadAccount(false);
            }

            @Override
            public void onError() {
                loadAccount(true);
            }
        });
    }

    public void loadAccount(final boolean refreshFailed) {
        // Once the activity has been collected, nothing happens, not even the pending-refresh
        // mark.
        if (isActivityAlive()) {
            if (refreshFailed) {
                // The SSO refresh failed, so mark the loyalty token as outdated
                LoyaltyBusiness.markPendingRefresh();
            }


            SsoAccountHelper.getAccount(new DatabaseCallback() {
                @Override
                public void onDatabaseSuccess(Object data) {
                    onAccount((SsoAccount) data);
                }

                public void onAccount(SsoAccount data) {
                    showGreeting(data);
                }
            });
        }
    }

    /**
     * Synchronized so that greetings from overlapping account callbacks are applied one at a time.
     * The activity is fetched again because it may have gone since the callback was scheduled.
     */
    private synchronized void showGreeting(SsoAccount ssoAccount) {
        final ZalmevoHomeActivity activity = getActivity();
        if (activity != null) {
            if (ssoAccount != null) {
                activity.showLoggedIn(greetingName(ssoAccount));
            } else {
                activity.showLoggedOut();
            }

        }
    }

    private String greetingName(SsoAccount data) {
        String name = "";
        if (data != null && data.getProfile() != null) {
            SsoProfile profile = data.getProfile();
            // Uses the first name, or the phone number when the first name is blank. For example,
            // a first name of " " shows the phone number. An account with no profile gives an
            // empty name.
            name = StringHelper.isBlank(profile.getFirstName()) ? profile.getPhoneNumber() : profile.getFirstName();
        }


        return name;
    }

    private ZalmevoHomeActivity getActivity() {
        return activityRef.get();
    }

    private boolean isActivityAlive() {
        return getActivity() != null;
    }

}
