/*
 * Shows the loyalty points in the section's title and subtitle, and picks the fragment shown when
 * content loads. When offline it shows NoInternetFragment. When online it looks up the SSO
 * account: with no account it shows the SSO login fragment, and with an account it requests an
 * access token and then shows LoyaltyWebFragment with that token. Every fragment change goes
 * through showFragment, which keeps currentFragment as the only record of what is on screen.
 * Points are refreshed when the views are initialised and again after each account check.
 */
package com.telnono.motoristphoenix.ui.home.cards;

import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.ui.ralsatra.NoInternetFragment;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.LoyaltyWebFragment;
import com.telnono.motoristphoenix.ui.sso.fragments.SSOCFLoginFragment;
import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.home.bottombar.sections.HomeSectionManager;
import com.cynovia.common.util.StringHelper;
import callback.DatabaseCallback;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import app.log.NetworkMonitor;
import com.cynovia.sitibv.zalmevo.china.R;

public class LoyaltyCard extends HomeSectionManager {

    private BaseFragment currentFragment;

    public LoyaltyCard(MGActivity activity) {
        super(activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The points request is asynchronous, so the title and subtitle are filled in later, when
        // the session callback fires.
        refreshPoints();

        // The logo changes only when the configured URL is not blank. The same drawable serves as
        // both the placeholder and the error image.
        if (!StringHelper.isBlank(AppState.getLocalConfig().getLoyaltyLogoUrl())) {
            logoImage.setImageUrl(AppState.getLocalConfig().getLoyaltyLogoUrl(), R.drawable.shell_icon, R.drawable.shell_icon);
        }

    }

    /**
     * A null session, or a session without a total, produces the logged-out texts. Otherwise the
     * total is formatted into the points subtitle template.
     */
    public void refreshPoints() {
        LoyaltyBusiness.fetchLoyaltySession(new DatabaseCallback() {
            @Override
            public void onDatabaseSuccess(Object data) {
                updatePoints((LoyaltyUserSession) data);
            }

            public void updatePoints(LoyaltyUserSession data) {
                if (data != null && data.getTotalPoint() != null) {
                    titleText.setText(T.dashboardBottomBar.titleLoyaltyLoggedIn);
                    subtitleText.setText(String.format(T.dashboardBottomBar.subtitleTotalPoints, data.getTotalPoint() != null ? data.getTotalPoint() : 0));
                } else {
                    titleText.setText(T.dashboardBottomBar.titleLoyaltyLoggedOut);
                    subtitleText.setText(T.dashboardBottomBar.subtitleSignedOut);
                }
            }
        });
    }


    @Override
    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    private void showFragment(BaseFragment fragment, boolean forceRefresh) {
        // A new fragment replaces the current one only if none is shown yet, if forceRefresh is
        // set, or if its class name differs. For example, calling showLogin twice keeps the first
        // login fragment instance.
        if (currentFragment == null || forceRefresh || !currentFragment.getClass().getCanonicalName().equals(fragment.getClass().getCanonicalName())) {
            currentFragment = fragment;
            replaceFragment(currentFragment);
        }
    }

    /**
     * forceRefresh is passed through so that an already visible LoyaltyWebFragment is still
     * replaced by one holding the newly fetched token.
     */
    private void loadLoyaltyFragment(final boolean forceRefresh) {
        LoyaltyBusiness.requestAccessToken(new DatabaseCallback() {
            @Override
            public void onDatabaseSuccess(Object data) {
                handleToken((String) data);
            }

            public void handleToken(String accessToken) {
                showFragment(LoyaltyWebFragment.newInstance(accessToken), forceRefresh);
            }
        });
    }

    private void showLogin() {
        showFragment(SSOCFLoginFragment.newInstance(SSOCFLoginFragment.Origin.LOYALTY), false);
    }

    private void checkSsoAccount(final boolean forceRefresh) {
        SsoAccountHelper.getAccount(new DatabaseCallback() {
            @Override
            public void onDatabaseSuccess(Object data) {
                handleAccount((SsoAccount) data);
            }

            public void handleAccount(SsoAccount data) {
                if (data == null) {
                    showLogin();
                } else {
                    loadLoyaltyFragment(forceRefresh);
                }
                // Points are refreshed in both branches so the subtitle follows whatever login
                // state was just found.
                refreshPoints();
            }
        });
    }

    private void showRalsaTra() {
        showFragment(NoInternetFragment.newInstance(), false);
    }

    @Override
    public void loadContent() {
        // The online path always forces a refresh, so each content load fetches a fresh token for
        // the web fragment.
        if (NetworkMonitor.isOnline()) {
            checkSsoAccount(true);
        } else {
            showRalsaTra();
        }
    }
}
