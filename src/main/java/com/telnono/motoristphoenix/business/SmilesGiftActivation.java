package com.telnono.motoristphoenix.business;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesGift;

/**
 * The Smiles gift offers of the user and the activation of one gift. The app has no request class
 * or endpoint for the Smiles gift service, so both calls end in the caller's failure path.
 */
public class SmilesGiftActivation {

    public static void requestOffers(ActivityWebServiceCallback<SmilesGiftOffers> callback) {
        unavailable(callback);
    }

    public static void activateGift(SmilesGift gift, ActivityWebServiceCallback<Object> callback) {
        unavailable(callback);
    }

    private static void unavailable(ActivityWebServiceCallback<?> callback) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.OTHER_ERROR);
        callback.onStart();
        callback.onFailure(failure);
        callback.onFinish();
    }
}
