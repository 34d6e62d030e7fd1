/*
 * Describes a GET request, with no parameter, to a URL the caller supplies, whose JSON response is
 * read into a StationsWrapper.
 */
package com.cynovia.common.service.shellmap;

import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.annotation.RequestPath;
import com.cynovia.mgcommon.webservice.annotation.Method;

@RequestPath(HttpDataType.JSON)
@Method(HttpMethod.GET)
public class StationsWebService extends WebService<Void, StationsWrapper, Object> {
    private String url;

    public StationsWebService(String url) {
        this.url = url;
    }

    @Override
    public String buildUrl(Void param) {
        // The parameter is ignored, so every call goes to the URL given to the constructor.
        return url;
    }

}
