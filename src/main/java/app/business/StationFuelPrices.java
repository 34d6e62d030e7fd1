package app.business;

import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.service.fuel.FuelWrapper;
import com.cynovia.common.ui.shellmap.FuelPrice;
import com.cynovia.common.util.crashreporting.CrashReporting;

import app.log.ListenerDispatcher;
import app.garrotia.SuccessGarroTia;
import ralvetor.fuel.FuelPriceListRequest;
import callback.FlagCallback;
import error.ApiError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationFuelPrices {

    /**
     * Loads the fuel prices for the selected station. If there are no prices available
     * (not there but empty) the prices are set to "" when showing.
     *
     * @param stationToLoad the station to load the prices from. Passed by reference.
     * @param listener      returns the loaded station with the fuel prices included.
     */
    public static void loadFuelPrices(final Station stationToLoad, final FlagCallback<Station> listener) {
        // A new request is created per call. stationToLoad and its id are used directly here.
        FuelPriceListRequest request = new FuelPriceListRequest();

        request.execute(stationToLoad.getId(), new SuccessGarroTia<FuelWrapper>(listener) {
            // A cleared fuel has a null price and empty currency and volume unit.
            private void clearFuelPrice(Fuel fuel) {
                if (fuel != null) {
                    fuel.setPrice(null);
                    fuel.setCurrency("");
                    fuel.setVolumeUnit("");
                }
            }

            private void clearFuelPrices(List<Fuel> fuels) {
                for (Fuel f : fuels) {
                    if (f != null) {
                        clearFuelPrice(f);
                    }
                }
            }

            @Override
            public void onSuccessUi(FuelWrapper fuelWrapper) {
                // getData() must be non-null. An empty price list clears every fuel of the
                // station.
                if (fuelWrapper.getData().getFuels().isEmpty()) {
                    clearFuelPrices(stationToLoad.getFuels());
                } else {
                    // set prices on fuels
                    for (Fuel fuel : stationToLoad.getFuels()) {
                        boolean found = false;
                        for (FuelPrice price : fuelWrapper.getData().getFuels()) {
                            // Matches by fuel id, and the first matching price wins. A non-null
                            // fuel must have a non-null id. Currency and unit come from the
                            // wrapper, so they are shared by all fuels.
                            if (fuel != null && fuel.getId().equals(price.getFuelId())) {
                                // fuel is the same, save price
                                fuel.setPrice(price.getPrice());
                                fuel.setCurrency(fuelWrapper.getData().getCurrency());
                                fuel.setVolumeUnit(fuelWrapper.getData().getVolumeUnit());
                                found = true;
                                break;
                            }
                        }
                        // Fuels with no matching price are cleared, so a price from an earlier
                        // load does not remain.
                        if (!found) {
                            clearFuelPrice(fuel);
                        }
                    }
                }

                // Set also date
                stationToLoad.setFuelPriceDate(fuelWrapper.getData().getDate());

                ListenerDispatcher.notifyServerSuccess(listener, stationToLoad);
            }

            @Override
            public void onFailure(ApiError apiError) {
                // The listener is notified before the error is recorded.
                ListenerDispatcher.notifyFailure(listener, apiError);
                Map<String, Object> data = new HashMap<>();
                // The station id is recorded as "" when it is missing.
                data.put("stationId", stationToLoad != null && stationToLoad.getId() != null ? stationToLoad.getId() : "");
                CrashReporting.getInstance().recordNetworkException("ralvetorFuelPricesError", apiError, data);
            }
        });
    }

    /**
     * Loads the fuel prices wrapper for the selected station.
     *
     * @param stationToLoad the station to load the prices from.
     * @param listener      returns the loaded fuelWrapper, or an empty one on failure.
     */
    public static void loadFuelWrapper(final Station stationToLoad, final FlagCallback<FuelWrapper> listener) {
        FuelPriceListRequest request = new FuelPriceListRequest();
        request.execute(stationToLoad.getId(), new SuccessGarroTia<FuelWrapper>(listener) {
            @Override
            public void onSuccessUi(FuelWrapper fuelWrapper) {
                ListenerDispatcher.notifyServerSuccess(listener, fuelWrapper);
            }

            @Override
            public void onFailure(ApiError apiError) {
                // notify listener success with an empty wrapper
                ListenerDispatcher.notifyServerSuccess(listener, new FuelWrapper());
                Map<String, Object> data = new HashMap<>();
                data.put("stationId", stationToLoad != null && stationToLoad.getId() != null ? stationToLoad.getId() : "");
                CrashReporting.getInstance().recordNetworkException("ralvetorFuelPricesError", apiError, data);
            }
        });
    }
}
