/*
 * Keeps one SsoAccount in a static field shared across the process; it is null until set.
 */
package com.telnono.motoristphoenix.model.sso;

public class SsoData {

    private static SsoAccount ssoAccount;

    public static SsoAccount getSsoAccount() {
        return ssoAccount;
    }

    public static void setSsoAccount(SsoAccount ssoAccount) {
        SsoData.ssoAccount = ssoAccount;
    }
}
