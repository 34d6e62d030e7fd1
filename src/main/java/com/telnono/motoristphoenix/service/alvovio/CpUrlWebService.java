/*
 * Picks the sites endpoint by the running app's environment group, for a generic service whose
 * errors parse as CpErrorResponse.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.telnono.motoristphoenix.ZalmevoAppBase;
import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.cynovia.common.Environment;
import com.cynovia.mgcommon.webservice.WebService;

public class CpUrlWebService<P, L> extends WebService<P, L, CpErrorResponse> {

    @Override
    public String buildUrl(P param) {
        // QA and UAT each get their own address, and every other group falls through to
        // production; param is never read.
        return ZalmevoAppBase.url((ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.QA)) ? "http://203.0.113.10/api/v1/countries/cn/sites" : (ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) ? "https://sites-uat.example/api/v1/countries/cn/sites/" : "https://sites-prod.example/api/v1/countries/cn/sites");
    }

}
