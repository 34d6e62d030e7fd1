/*
 * Fetches fuel prices for one station from FuelPriceService. updateStationFuelPrices merges the
 * prices into the station's Fuel objects, and fetchStationFuels hands the raw FuelWrapper to the
 * caller. Both methods wrap the listener in a UiCallback and report failures to CrashReporting
 * with the station id as metadata. On failure, the first method forwards the failure to the
 * listener, and the second answers with a new FuelWrapper.
 */
package com.cynovia.common.business;

import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.service.fuel.FuelPriceService;
import com.cynovia.common.service.fuel.FuelWrapper;
import com.cynovia.common.ui.shellmap.FuelPrice;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.mgcommon.async.listener.FailureListener;
import callback.FlagCallback;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuelPriceBusiness {

	public static void updateStationFuelPrices(final Station station, final FlagCallback<Station> listener) {
		FuelPriceService fuelService = new FuelPriceService();
		fuelService.fetchFuelPrices(station.getId(), new UiCallback(listener) {
			@Override
			public void onSuccessUi(Object object) {
				applyFuelPrices((FuelWrapper) object);
			}

			// Copies the price together with the response-wide currency and volume unit onto each
			// fuel whose id matches. Fuels with no match, and every fuel when the response list is
			// empty, get a null price and empty currency and unit. The listener then receives the
			// same station object, changed in place.
			public void applyFuelPrices(FuelWrapper p_response) {
				if (p_response.getData().getFuels().isEmpty()) {
					// if the response is empty, clear fuels from station model object
					clearFuels(station.getFuels());
				} else {

					for (Fuel fuel : station.getFuels()) {
						boolean fuelFound = false;
						for (FuelPrice fuelPrice : p_response.getData().getFuels()) {
							// A null entry in the station list never matches, so it reaches
							// clearFuel, which ignores null.
							if (fuel != null && fuel.getId().equals(fuelPrice.getFuelId())) {
								fuel.setPrice(fuelPrice.getPrice());
								fuel.setCurrency(p_response.getData().getCurrency());
								fuel.setVolumeUnit(p_response.getData().getVolumeUnit());
								fuelFound = true;
								// If the response lists the same fuel id twice, the first price
								// wins.
								break;
							}
						}
						// if no fuel found in price service, clear price of that fuel
						if (!fuelFound) {
							clearFuel(fuel);
						}
					}
				}
				// The date comes from the response even when its fuel list was empty.
				station.setFuelPriceDate(p_response.getData().getDate());

				ListenerUtil.notifyResponse(listener, station);
			}

			private void clearFuels(List<Fuel> fuelList) {
				for (Fuel fuel : fuelList) {
					if (fuel != null) {
						clearFuel(fuel);
					}
				}
			}

			private void clearFuel(Fuel fuel) {
				if (fuel != null) {
					fuel.setPrice(null);
					fuel.setCurrency("");
					fuel.setVolumeUnit("");
				}
			}

			@Override
			public void onFailure(WebServiceFailure p_webServiceFailure) {
				ListenerUtil.fail((FailureListener) listener, p_webServiceFailure);

				Map<String, Object> metaFields = new HashMap<String, Object>();
				// Falls back to an empty string, so the metadata map never holds a null id.
				metaFields.put("stationId", (station != null && station.getId() != null) ? station.getId() : "");
				CrashReporting.getInstance().reportError("ralvetorFuelPricesError", p_webServiceFailure, metaFields);
			}
		});
	}

	public static void fetchStationFuels(final Station station, final FlagCallback<FuelWrapper> listener) {
		FuelPriceService fuelService = new FuelPriceService();
		fuelService.fetchFuelPrices(station.getId(), new UiCallback(listener) {
			@Override
			public void onSuccessUi(Object object) {
				deliverResult((FuelWrapper) object);
			}

			public void deliverResult(FuelWrapper p_response) {
				ListenerUtil.notifyResponse(listener, p_response);
			}

			@Override
			public void onFailure(WebServiceFailure p_webServiceFailure) {
				// return an empty object
				ListenerUtil.notifyResponse(listener, new FuelWrapper());

				Map<String, Object> metaFields = new HashMap<String, Object>();
				metaFields.put("stationId", (station != null && station.getId() != null) ? station.getId() : "");
				CrashReporting.getInstance().reportError("ralvetorFuelPricesError", p_webServiceFailure, metaFields);
			}
		});
	}
}
