/*
 * Supplies the shared URL root for these services: the configured APIM base URL plus a fixed sites
 * path for country cn. Subclasses extend it with site and transaction segments.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;

import app.business.AppConfigHelper;
import webservice.BaseRequest;

public class CpBaseWebService<P, L> extends BaseRequest<P, L, CpErrorResponse> {

    @Override
    public String getUrl(P parameter) {
        return AppConfigHelper.getApimBaseUrl() + "/shell/v1/countries/cn/sites";
    }
}
