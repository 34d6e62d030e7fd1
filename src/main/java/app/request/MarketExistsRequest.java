/*
 * Sends HEAD to the same getAll endpoint and lang param that MarketGlobalConfigRequest uses,
 * typing the result as Boolean. The HEAD annotation replaces the base class's GET.
 */
package app.request;

import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

import request.annotations.HttpMethodAnnotation;

@HttpMethodAnnotation(HttpMethod.HEAD)
public class MarketExistsRequest extends BaseApiRequest<Market, Boolean> {
    public MarketExistsRequest(String fullPath) {
        super(fullPath);
    }

    @Override
    public String getUrl(Market data) {
        return super.getUrl(data) + "getAll";
    }

    @Override
    public Map<String, String> getParams(Market market) {
        Map<String, String> map = super.getParams(market);
        map.put("lang", market.getIsoCode());
        return map;
    }
}
