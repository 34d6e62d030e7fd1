/*
 * Asks the base API's getDashboardCards endpoint for a market's card order, adding lang set to the
 * market's ISO code.
 */
package app.request;

import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.market.Market;

import java.util.Map;

public class DashboardCardsRequest extends BaseApiRequest<Market, DashboardOrder> {
    public DashboardCardsRequest(String fullPath) {
        super(fullPath);
    }

    @Override
    public String getUrl(Market data) {
        return super.getUrl(data) + "getDashboardCards";
    }

    @Override
    public Map<String, String> getParams(Market market) {
        Map<String, String> map = super.getParams(market);
        // The market must be non-null; a null market throws NullPointerException here.
        map.put("lang", market.getIsoCode());
        return map;
    }
}
