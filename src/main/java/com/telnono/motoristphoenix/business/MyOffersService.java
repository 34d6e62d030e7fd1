/*
 * Fetches the signed-in card's active loyalty promotions into the local database and reads the
 * stored loyalty and shop offers back for the "My offers" screen. loadOffers asks LoyaltyBusiness
 * for the promotions and wraps each one in a LoyaltyOffer. It merges them into the local table on
 * a DatabaseTask and hands the stored list to the callback. getOffers reads both tables in one
 * DatabaseTask and bundles them with the activation flags. Both methods share the static DAOs and
 * depend on ZalmevoConfig.solUser.
 */
package com.telnono.motoristphoenix.business;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.database.dao.offer.LoyaltyOfferDao;
import com.telnono.motoristphoenix.database.dao.offer.ShopOfferItemDao;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.model.smartonline.SmartOnlinePromotion;
import com.telnono.motoristphoenix.service.loyalty.listactivepromotions.LoyaltyListActivePromotionsParam;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import error.ApiError;

/**
 * The offers of the "My offers" screen: the signed-in card's active loyalty promotions, fetched from
 * the loyalty backend and kept (with their "seen" marks) in the local database, and the shop offers
 * stored there.
 */
public class MyOffersService {

    /** The stored offers and whether each kind is active for the user. */
    public static class MyOffersResult {
        public final List<LoyaltyOffer> loyaltyOffers;
        public final List<ShopOfferItem> shopOffers;
        public final boolean loyaltyActivated;
        public final boolean shopActivated;

        /**
         * Both flags are read when the result is built, which in getOffers happens inside the
         * database task, so they reflect the config at that moment.
         */
        MyOffersResult(List<LoyaltyOffer> loyaltyOffers, List<ShopOfferItem> shopOffers) {
            this.loyaltyOffers = loyaltyOffers;
            this.shopOffers = shopOffers;
            this.loyaltyActivated = ZalmevoConfig.solUser != null;
            this.shopActivated = AppSettings.isFeatureEnabled(FeatureEnum.ShopOffers);
        }
    }

    private static final LoyaltyOfferDao loyaltyOfferDao = new LoyaltyOfferDao();
    private static final ShopOfferItemDao shopOfferDao = new ShopOfferItemDao();

    /**
     * Refreshes the stored offers with a callback that overrides nothing, so the outcome reaches
     * only ActivityWebServiceCallback's own methods.
     */
    public static void loadOffers() {
        loadOffers(new ActivityWebServiceCallback<List<LoyaltyOffer>>() {
        });
    }

    /** Fetches the card's active promotions and stores them as its loyalty offers. */
    public static void loadOffers(final ActivityWebServiceCallback callback) {
        // With no SOL user there is no card to ask for, so this returns without calling any
        // callback method, not even onFailure.
        if (ZalmevoConfig.solUser == null) {
            return;
        }
        LoyaltyListActivePromotionsParam param = new LoyaltyListActivePromotionsParam();
        // The locale is read at call time, so a later locale change needs another call.
        param.setCardId(ZalmevoConfig.solUser.getAvailableCardId());
        param.setCountryCode(AppSettings.currentLocale.getCountryCode());
        param.setLanguageCode(AppSettings.currentLocale.getLanguageCode());
        LoyaltyBusiness.listActivePromotions(param, new ActivityWebServiceCallback<List<SmartOnlinePromotion>>() {
            @Override
            public void onSuccess(List<SmartOnlinePromotion> promotions) {
                final List<LoyaltyOffer> offers = new ArrayList<>();
                // A null list from the service counts as no promotions, and the empty list is
                // still merged.
                if (promotions != null) {
                    for (SmartOnlinePromotion promotion : promotions) {
                        // Each offer takes its promotion's id as its own id.
                        offers.add(new LoyaltyOffer(promotion.getPromotionId(), promotion));
                    }
                }
                // The merge runs as a DatabaseTask started through AsyncTaskInstrumentation, and
                // the caller hears back only from the listener below.
                AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<LoyaltyOffer>>(new DbListener<List<LoyaltyOffer>>() {
                    @Override
                    public void onSuccess(List<LoyaltyOffer> stored) {
                        callback.onSuccess(stored);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error);
                    }
                }) {
                    @Override
                    protected List<LoyaltyOffer> dbOperation(Void... params) throws SQLException {
                        // The callback gets the list mergeAndUpdate returns, not the fetched one,
                        // so it sees what the database holds after merging.
                        return loyaltyOfferDao.mergeAndUpdate(offers);
                    }
                }, new Void[0]);
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                // A web service failure never reaches the database, and the stored offers stay as
                // they were.
                callback.onFailure(error);
            }
        });
    }

    /** The stored loyalty and shop offers. */
    public static void getOffers(final ActivityWebServiceCallback<MyOffersResult> callback) {
        // onStart comes before the task, and each outcome below ends with onFinish, so every
        // onStart is paired with exactly one onFinish.
        callback.onStart();
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, MyOffersResult>(new DbListener<MyOffersResult>() {
            @Override
            public void onSuccess(MyOffersResult result) {
                callback.onSuccess(result);
                callback.onFinish();
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
                callback.onFinish();
            }
        }) {
            @Override
            protected MyOffersResult dbOperation(Void... params) throws SQLException {
                // One task reads both tables, so one result carries both lists.
                return new MyOffersResult(loyaltyOfferDao.selectAll(), shopOfferDao.selectAll());
            }
        }, new Void[0]);
    }
}
