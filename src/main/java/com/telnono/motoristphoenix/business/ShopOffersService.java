package com.telnono.motoristphoenix.business;

import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.mgcommon.business.callback.ResultCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.database.dao.offer.ShopOfferItemDao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import app.log.Logger;

/**
 * The state of a shop offer (activated, expired), the count of new offers and the "seen" mark kept
 * in the local database. Activating an offer needs the shop offer service, for which the app has no
 * request class or endpoint, so activation ends in the caller's failure path.
 */
public class ShopOffersService {

    private static final ShopOfferItemDao offerDao = new ShopOfferItemDao();

    public static boolean isActivated(ShopOfferItem offer) {
        return Boolean.TRUE.equals(offer.getAcceptedStatus());
    }

    public static boolean isExpired(ShopOfferItem offer) {
        Date endDate = offer.getEndDate();
        return endDate != null && endDate.before(new Date());
    }

    /**
     * The number of offers not seen yet.
     */
    public static int countOffers(List<ShopOfferItem> offers) {
        int count = 0;
        if (offers != null) {
            for (ShopOfferItem offer : offers) {
                if (Boolean.TRUE.equals(offer.isNew())) {
                    count++;
                }
            }
        }
        return count;
    }

    public static void markAsSeen(Long shopOfferId, ResultCallback<Void> callback) {
        try {
            offerDao.updateShopOfferAsOld(shopOfferId);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } catch (SQLException e) {
            Logger.logException("ShopOffersService", "markAsSeen failed", e);
            if (callback != null) {
                callback.onError(failure(MGFailureType.DATABASE_ERROR));
            }
        }
    }

    public static void activateOffer(String backendId, Long shopOfferId, ResultCallback<ShopOfferItem> callback) {
        callback.onStart();
        callback.onError(failure(MGFailureType.OTHER_ERROR));
        callback.onFinish();
    }

    private static WebServiceFailure failure(MGFailureType type) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(type);
        return failure;
    }
}
