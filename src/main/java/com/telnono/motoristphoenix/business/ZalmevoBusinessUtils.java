package com.telnono.motoristphoenix.business;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.List;

import app.locator.StationLoader;
import callback.FlagCallback;
import error.ApiError;
import stationsearch.StationsRequestParam;

/**
 * Station look-ups the screens share.
 */
public class ZalmevoBusinessUtils {

    /**
     * The station nearest to the parameters' position within their radius (the search answers by
     * distance); a search without stations ends in the callback's failure.
     */
    public static void findNearestStation(StationsRequestParam params, final ActivityWebServiceCallback<Station> callback) {
        StationLoader.searchStationsByCoords(params, new FlagCallback<List<Station>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onServerSuccess(List<Station> stations) {
                if (stations != null && !stations.isEmpty()) {
                    callback.onSuccess(stations.get(0));
                } else {
                    WebServiceFailure failure = new WebServiceFailure();
                    failure.setFailureType(MGFailureType.OTHER_ERROR);
                    callback.onFailure(failure);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
