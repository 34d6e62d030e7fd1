package com.cynovia.common.service.apigee;

import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;
import com.cynovia.mgcommon.webservice.annotation.RequestPath;

import java.util.Map;

/**
 * Retrieves stations from the station locator endpoint.
 *
 * @param <P>
 *            The POJO that holds the request parameters.
 * @param <L>
 *            The POJO that holds the response.
 */
@RequestPath(HttpDataType.JSON)
@Method(HttpMethod.GET)
public class RalveTorService<P, L> extends ApigeeService<P, L, Fault> {

    /**
     * The station locator endpoint sits under the same versioned path on the base host.
     */
    @Override
    public String getUrl(P param) {
        return getBaseUrl() + "/api/v2/ralvetor";
    }

    /**
     * Sends the same apikey and env_type headers as the base service. Add any extra headers to the
     * returned map.
     */
    @Override
    public Map<String, String> getHeaders(P param) {

        Map<String, String> headers = super.getHeaders(param);
        return headers;
    }

}
