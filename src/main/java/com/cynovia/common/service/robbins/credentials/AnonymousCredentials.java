/*
 * Credentials that carry an anonymous user id alongside the parent's authorization value;
 * AccountsService sends both as headers.
 */
package com.cynovia.common.service.robbins.credentials;

public class AnonymousCredentials extends AuthorizationCredentials {

    protected String anonymousUserId;

    public AnonymousCredentials(String authorization, String anonymousUserId) {
        super(authorization);
        this.anonymousUserId = anonymousUserId;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }
}
