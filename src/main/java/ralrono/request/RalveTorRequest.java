/*
 * A ralvetor request that keeps the parent's headers and JSON GET setup, fixes the error type to
 * Fault and points at the ralvetor path under the base URL.
 */
package ralrono.request;

import com.cynovia.common.service.apigee.Fault;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

import request.annotations.HttpDataTypeAnnotation;
import request.annotations.HttpMethodAnnotation;

@HttpDataTypeAnnotation(HttpDataType.JSON)
@HttpMethodAnnotation(HttpMethod.GET)
public class RalveTorRequest<P, L> extends ApiRequest<P, L, Fault> {

    @Override
    public Map<String, String> getHeaders(P param) {
        // Returns the parent's map unchanged: the same apikey and env_type pair, and the same
        // exception outside zalmevo.
        Map<String, String> headers = super.getHeaders(param);
        return headers;
    }

    @Override
    public String getUrl(P param) {
        // Built from getBaseUrl directly, so this path replaces the parent's "/ralrono/v2/" URL
        // instead of extending it.
        String url = ApiRequest.getBaseUrl() + "/ralrono/v2/ralvetor";

        return url;
    }
}
