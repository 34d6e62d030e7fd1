package app.sso.login;

import java.util.HashMap;

/**
 * Decides on the UI thread whether the stored access token can be reused. If its expiry has not
 * passed and no force is asked, user info is checked directly. Otherwise the authorization service
 * is rebuilt and a refresh request with no extras is sent, and TokenRefreshCallback handles the
 * result.
 */
class TokenRefreshRunnable implements Runnable {
    final SsoLoginPresenter presenter;
    final boolean force;
    final boolean isLogin;

    public void run() {
        // Both sides are epoch milliseconds, so an expiry equal to now still counts as valid;
        // force set to true always refreshes.
        if (this.presenter.authManager.getState().getAccessTokenExpirationTime() >= System.currentTimeMillis() && !this.force) {
            this.presenter.checkUserInfoAfterRefresh(false, isLogin);
        } else {
            this.presenter.recreateAuthorizationService();
            HashMap tokenExtras = new HashMap();
            this.presenter.performAuthorizationRequest(this.presenter.authManager.getState().createTokenRefreshRequest(tokenExtras), new TokenRefreshCallback(this));
        }

    }

    TokenRefreshRunnable(SsoLoginPresenter presenter, boolean force, boolean isLogin) {
        this.presenter = presenter;
        this.force = force;
        this.isLogin = isLogin;
    }
}
