/*
 * Receives a token refresh result started by TokenRefreshRunnable. It records the result in the
 * presenter's auth store, then checks user info with clear-on-failure set and the runnable's login
 * flag kept.
 */
package app.sso.login;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

class TokenRefreshCallback implements AuthorizationService.TokenResponseCallback {
    final TokenRefreshRunnable runnable;

    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        this.runnable.presenter.authManager.updateAfterTokenResponse(response, ex);
        runnable.presenter.checkUserInfoAfterRefresh(true, runnable.isLogin);
    }

    TokenRefreshCallback(TokenRefreshRunnable runnable) {
        this.runnable = runnable;
    }
}
