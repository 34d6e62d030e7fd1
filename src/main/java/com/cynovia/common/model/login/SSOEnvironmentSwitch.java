/*
 * Chooses the SSO token URL once, when the class loads, from the environment name that
 * ApigeeConfig returns, and exposes it as URL.
 */
package com.cynovia.common.model.login;

import com.cynovia.common.service.apigee.ApigeeConfig;

/**
 * Picks the SSO token URL for the configured environment.
 */
public class SSOEnvironmentSwitch {

    public static final String URL = getUrl(ApigeeConfig.getEnvironment());

    /**
     * "qa" and "dev" get their own hosts, while "uat" and any unmatched name share the default
     * URL; a null name makes the String switch throw NullPointerException.
     */
    private static String getUrl(String switcher) {
        switch (switcher) {
            case "qa":
                return "https://qa.sso-auth.example:8443/faas/auth/oauth/v2/token";
            case "uat":
                return "https://www.sso-auth.example:8443/faas/auth/oauth/v2/token";
            case "dev":
                return "https://dev.sso-auth.example:8443/faas/auth/oauth/v2/token";
            default:
                return "https://www.sso-auth.example:8443/faas/auth/oauth/v2/token";
        }
    }

}
