/*
 * Fetches a market's GlobalConfig from the base API's getAll endpoint, adding lang set to the
 * market's ISO code; a null market throws when that is read.
 */
package app.request;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;

import java.util.Map;

public class MarketGlobalConfigRequest extends BaseApiRequest<Market, GlobalConfig> {

    public MarketGlobalConfigRequest(String fullPath) {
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
