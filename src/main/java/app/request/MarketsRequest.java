/*
 * Lists every market from getMarkets; it takes no input, so only the base params are sent, and
 * both the timeout and the cache time are 180.
 */
package app.request;

import com.cynovia.common.model.market.Market;

import java.util.List;

import request.annotations.Timeout;

@Timeout(180)
public class MarketsRequest extends BaseApiRequest<Void, List<Market>> {
    public MarketsRequest() {
        super("");
    }

    @Override
    public String getUrl(Void data) {
      return super.getUrl(data) + "getMarkets";
    }

    @Override
    public Integer getCacheTime() {
        return 180;
    }

}
