/*
 * Holds an authorization value on top of the language parameters. The field is transient, so
 * default Java serialization leaves it out.
 */
package com.cynovia.common.service.robbins.credentials;

import com.cynovia.common.service.robbins.LanguageParam;

public class AuthorizationCredentials extends LanguageParam {

    private transient String authorization;

    public AuthorizationCredentials(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
