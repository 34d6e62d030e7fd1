package com.telnono.motoristphoenix.business;

import com.cynovia.mgcommon.business.callback.ResultCallback;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.database.dao.offer.LoyaltyOfferDao;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import app.log.Logger;

/**
 * The state of a loyalty offer (activated, awarded, expired) read from its promotion, the count of
 * new offers, and the "seen" mark kept in the local database. Fetching one offer or validating
 * offers needs the loyalty offer service, for which the app has no request class or endpoint, so
 * those calls end in the caller's failure path.
 */
public class LoyaltyOffersService {

    private static final LoyaltyOfferDao offerDao = new LoyaltyOfferDao();

    public static boolean isActivated(LoyaltyOffer offer) {
        return offer.getSmartOnlinePromotion() != null && offer.getSmartOnlinePromotion().getAcceptedStatus();
    }

    public static boolean isAwarded(LoyaltyOffer offer) {
        return offer.getSmartOnlinePromotion() != null && offer.getSmartOnlinePromotion().getAwarded();
    }

    /**
     * Expired once its last valid day (see LoyaltyOffer.getEndDate) is over.
     */
    public static boolean isExpired(LoyaltyOffer offer) {
        Date endDate = offer.getEndDate();
        return endDate != null && endDate.before(new Date());
    }

    /**
     * The number of offers not seen yet.
     */
    public static int countOffers(List<LoyaltyOffer> offers) {
        int count = 0;
        if (offers != null) {
            for (LoyaltyOffer offer : offers) {
                if (Boolean.TRUE.equals(offer.isNew())) {
                    count++;
                }
            }
        }
        return count;
    }

    public static void markAsSeen(String promotionId, ResultCallback<Void> callback) {
        try {
            offerDao.updateLoyaltyOfferAsOld(promotionId);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } catch (SQLException e) {
            Logger.logException("LoyaltyOffersService", "markAsSeen failed", e);
            if (callback != null) {
                callback.onError(failure(MGFailureType.DATABASE_ERROR));
            }
        }
    }

    public static void fetchOffer(String promotionId, ResultCallback<LoyaltyOffer> callback) {
        callback.onStart();
        callback.onError(failure(MGFailureType.OTHER_ERROR));
        callback.onFinish();
    }

    public static void validateOffers(List<LoyaltyOffer> offers, ActivityWebServiceCallback<List<LoyaltyOffer>> callback) {
        callback.onStart();
        callback.onFailure(failure(MGFailureType.OTHER_ERROR));
        callback.onFinish();
    }

    private static WebServiceFailure failure(MGFailureType type) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(type);
        return failure;
    }
}
