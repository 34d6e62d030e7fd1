package com.cynovia.common.service.fuel;

import android.net.Uri;

import com.cynovia.common.service.apigee.RalveTorService;
import com.cynovia.mgcommon.webservice.callback.UiCallback;

/**
 * Loads the fuel price list of one station from the station locator.
 */
public class FuelPriceService extends RalveTorService<String, FuelWrapper> {

    @Override
    public String getUrl(String stationId) {
        return super.getUrl(stationId) + "/fuelPriceLists/?m=search&stationid=" + Uri.encode(stationId);
    }

    public void fetchFuelPrices(String stationId, UiCallback callback) {
        resolveUrl(stationId, callback);
    }
}
