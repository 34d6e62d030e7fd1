package app.request;

import com.cynovia.common.service.robbins.credentials.AnonymousCredentials;

/**
 * Credentials of the Accounts request: the access token, and the anonymous user id sent as the
 * general user id.
 */
public class AccountCredentials extends AnonymousCredentials {

    public AccountCredentials(String authorization, String anonymousUserId) {
        super(authorization, anonymousUserId);
    }

    public String getGeneralUserId() {
        return anonymousUserId;
    }
}
