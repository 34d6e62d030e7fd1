package com.telnono.motoristphoenix.business;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesActivateGiftWrapper;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesGift;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesOffer;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesOffersWrapper;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesWrapper;
import com.telnono.motoristphoenix.service.loyalty.SolWebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.business.AppConfigHelper;

/**
 * The Smiles gift offers of the signed-in loyalty card and the activation of one gift: JSON POSTs
 * with the card and its password to the Smiles service under the loyalty host of the environment
 * (the paths are chosen here: the code names none). An answer whose Respons_Foutmelding is not E00
 * ends in the caller's failure path.
 */
public class SmilesGiftActivation {

    /** The gifts of every offer, each with its offer's number, use and end date, in item-number order. */
    public static void requestOffers(final ActivityWebServiceCallback<SmilesGiftOffers> callback) {
        new SmilesCall<SmilesOffersWrapper>("giftsoffers") {}.send(LoyaltyBusiness.credentials(), new ForwardingCallback<SmilesOffersWrapper>(callback) {
            @Override
            public void onSuccess(SmilesOffersWrapper result) {
                if (failed(result, this)) {
                    return;
                }
                List<SmilesGift> gifts = new ArrayList<>();
                for (SmilesOffer offer : result.getOffers() != null ? result.getOffers() : new ArrayList<SmilesOffer>()) {
                    if (offer.getGifts() == null) {
                        continue;
                    }
                    for (SmilesGift gift : offer.getGifts()) {
                        gift.setOfferNr(offer.getOfferNr());
                        gift.setOfferUsed(offer.getOfferUsed());
                        gift.setValidTo(offer.getOfferValidTo());
                        gifts.add(gift);
                    }
                }
                Collections.sort(gifts, new SmilesGift.ItemNrComparator());
                callback.onSuccess(new SmilesGiftOffers(gifts));
            }
        });
    }

    public static void activateGift(SmilesGift gift, final ActivityWebServiceCallback<Object> callback) {
        Map<String, String> param = LoyaltyBusiness.credentials();
        param.put("OfferNr", gift.getOfferNr());
        param.put("ItemNr", gift.getItemNr());
        param.put("ProductID", gift.getProductId());
        new SmilesCall<SmilesActivateGiftWrapper>("activategift") {}.send(param, new ForwardingCallback<SmilesActivateGiftWrapper>(callback) {
            @Override
            public void onSuccess(SmilesActivateGiftWrapper result) {
                if (!failed(result, this)) {
                    if (result.isActivationSuccess()) {
                        callback.onSuccess(result.getActivationMessage());
                    } else {
                        onFailure(failure(result.getActivationMessage()));
                    }
                }
            }
        });
    }

    /** Hands a missing answer or a Smiles error to the callback's failure path. */
    private static boolean failed(SmilesWrapper result, ActivityWebServiceCallback<?> callback) {
        if (result != null && result.isResponseSuccess()) {
            return false;
        }
        callback.onFailure(failure(result != null ? result.getError().getMessage() : null));
        return true;
    }

    private static WebServiceFailure failure(String message) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.OTHER_ERROR);
        failure.setThrowable(new IllegalStateException(message));
        return failure;
    }

    /** A Smiles call: sent as the SmartOnline calls are, under the Smiles path of the loyalty host. */
    private abstract static class SmilesCall<L> extends SolWebService<L> {

        private final String path;

        SmilesCall(String path) {
            super(path);
            this.path = path;
        }

        @Override
        public String buildUrl(Object param) {
            return AppConfigHelper.getLoyaltyBaseUrl() + "/smiles/" + path;
        }
    }
}
