/*
 * A GET request for JSON data whose URL is the base URL given at construction; the Void parameter
 * is ignored. RequestBuilder reads StationsWrapper from the type arguments as the response class
 * and Object as the third argument.
 */
package stations;

import com.cynovia.common.service.shellmap.StationsWrapper;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import request.annotations.HttpDataTypeAnnotation;
import request.annotations.HttpMethodAnnotation;
import webservice.BaseRequest;

@HttpDataTypeAnnotation(HttpDataType.JSON)
@HttpMethodAnnotation(HttpMethod.GET)
public class StationsRequest extends BaseRequest<Void, StationsWrapper, Object>
{
    private String url;

    public StationsRequest(String baseUrl)
    {
        this.url = baseUrl;
    }

    @Override
    public String getUrl(Void param)
    {
        return url;
    }
}
