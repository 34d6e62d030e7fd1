package com.telnono.motoristphoenix.service.sso;

import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.callback.UiCallback;

import app.business.AppConfigHelper;

/**
 * Base of the SSO services: URLs start at the configured SSO base URL, and the parameter is
 * prepared just before the request is sent.
 */
public class ScrollCallbacks<P, L> extends WebService<P, L, Object> {

    @Override
    public String getUrl(P param) {
        return AppConfigHelper.getSsoBaseUrl();
    }

    public void prepareParameters(P param) {
    }

    @Override
    public void resolveUrl(P param, UiCallback callback) {
        prepareParameters(param);
        super.resolveUrl(param, callback);
    }
}
