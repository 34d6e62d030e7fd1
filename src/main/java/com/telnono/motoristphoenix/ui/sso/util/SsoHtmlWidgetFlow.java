/*
 * Maps each single sign-on web page to a path and builds its full address from the environment's
 * host, that path and shared query parameters such as market and device ids. PROFILE and
 * HELP_LOGGED_IN get the stored account tokens filled in here. MIGRATION and RESET_PASSWORD keep
 * one %s in the returned string, which the caller must fill.
 */
package com.telnono.motoristphoenix.ui.sso.util;

import com.telnono.motoristphoenix.model.sso.SsoData;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppState;
import com.cynovia.common.Environment;
import com.cynovia.common.business.robbins.EurocardBusiness;
import com.cynovia.common.util.StringUtils;

import java.io.Serializable;

public enum SsoHtmlWidgetFlow implements Serializable
{
    MIGRATION("/migration?user=%s&"),
    REGISTRATION_LOGIN("/?"),
    CONNECT_DRIVE("/sso/check_email?"),
    CONNECT_LOYALTY("/sso/check_email?"),
    CONNECT_PAYMENTS("/sso/check_email?"),
    PROFILE("/profile?accessToken=%s&refreshToken=%s&"),
    HELP_LOGGED_IN("/help?accessToken=%s&refreshToken=%s&"),
    HELP_LOGGED_OUT("/help?"),
    READ_MORE_OLD_USER("/whatisnew?type=old_users&"),
    READ_MORE_NEW_USER("/whatisnew?type=new_users&"),
    RESET_PASSWORD("/resetpassword?code=%s&");

    private String url;

    SsoHtmlWidgetFlow(String url)
    {
        this.url = url;
    }

    public final String getUrl()
    {
        // Every path ends in ? or &, so the market parameter below can be appended directly.
        String baseUrl = getBaseUrl() + url;

        if(equals(PROFILE) || equals(HELP_LOGGED_IN))
        {
            baseUrl = StringUtils.format(baseUrl, SsoData.getSsoAccount().getAccessToken(), SsoData.getSsoAccount().getRefreshToken());
        }

        baseUrl +="market=" + AppState.market.getIsoCode();
        baseUrl += "&udid=" + EurocardBusiness.getUdid();

        // guid is added only when one is set, while udid is appended in every case.
        if( EurocardBusiness.getGuid() != null )
            baseUrl += "&guid=" + EurocardBusiness.getGuid();

        baseUrl += "&webview=1";

        return baseUrl;
    }

    public final String getCallback()
    {
        return "sso://";
    }

    public final String getBaseUrl()
    {
        // The QA, UAT and PROD groups each get their own host, and any other group falls back to
        // the QA host.
        if(AppConfig.environment.getGroup() == Environment.EnvironmentGroup.QA)
            return "https://sso-qa.example";
        else if(AppConfig.environment.getGroup() == Environment.EnvironmentGroup.UAT)
            return "https://test.login.example";
        else if(AppConfig.environment.getGroup() == Environment.EnvironmentGroup.PROD)
            return "https://login.example";

        return "https://sso-qa.example";
    }
}
