/*
 * Serves the CRM offer list from the local database when rows exist, and from the loyalty backend
 * otherwise. Read and seen marks are kept per offer uid in two status tables. Every list handed
 * out first passes through applyStatus, which sets isRead and isNew from those tables. Storing
 * goes the other way: it writes the offer and adds any missing status row. Database work runs in
 * AsyncTasks, so results reach the callback on the main thread.
 */
package com.telnono.motoristphoenix.business;

import android.os.AsyncTask;

import com.cynovia.common.model.global.CrmOffer;
import com.cynovia.common.model.global.CrmOfferOldStatus;
import com.cynovia.common.model.global.CrmOfferReadStatus;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.database.MGBaseDao;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.service.loyalty.SolWebService;
import com.telnono.motoristphoenix.service.loyaltymessage.LoyaltyMessagesWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.log.Logger;

/**
 * The CRM offers (loyalty messages): fetched from the loyalty backend, stored locally with which
 * ones were read and which were already seen.
 */
public final class CrmOfferService {

    private CrmOfferService() {
    }

    /**
     * Without forceRefresh, stored offers are answered when there are any; otherwise the offers are
     * fetched from the backend.
     */
    public static void fetchOffers(boolean forceRefresh, final SingleResponseCallback<List<CrmOffer>> callback) {
        if (forceRefresh) {
            fetchFromBackend(callback);
            return;
        }
        // The stored offers load off the main thread; onPostExecute then chooses between them and
        // the backend.
        new AsyncTask<Void, Void, List<CrmOffer>>() {
            @Override
            protected List<CrmOffer> doInBackground(Void... params) {
                return loadStoredOffers();
            }

            @Override
            protected void onPostExecute(List<CrmOffer> stored) {
                // An empty table falls through to the backend, and so does a failed load, because
                // loadStoredOffers answers an empty list on SQLException.
                if (stored.isEmpty()) {
                    fetchFromBackend(callback);
                } else {
                    callback.onStart();
                    callback.onSuccess(stored);
                    callback.onFinish();
                }
            }
        }.execute();
    }

    private static void fetchFromBackend(final SingleResponseCallback<List<CrmOffer>> callback) {
        new SolWebService<LoyaltyMessagesWrapper>("loyaltymessages") {
        }.send(null, new ActivityWebServiceCallback<LoyaltyMessagesWrapper>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(LoyaltyMessagesWrapper result) {
                // A null wrapper or message list becomes an empty list, so the caller gets success
                // with no offers rather than null.
                final List<CrmOffer> offers = result != null && result.getMessages() != null ? result.getMessages() : new ArrayList<CrmOffer>();
                // The status lookups query the database, so they run in the background; success
                // and finish reach the caller only after every offer is marked.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        for (CrmOffer offer : offers) {
                            applyStatus(offer);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void unused) {
                        callback.onSuccess(offers);
                        callback.onFinish();
                    }
                }.execute();
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                // The caller's onFinish comes only from these explicit calls: here on failure, and
                // after marking on success.
                callback.onFailure(error);
                callback.onFinish();
            }
        });
    }

    private static List<CrmOffer> loadStoredOffers() {
        try {
            List<CrmOffer> offers = new MGBaseDao<>(CrmOffer.class).selectAll();
            for (CrmOffer offer : offers) {
                applyStatus(offer);
            }
            return offers;
        } catch (SQLException e) {
            Logger.logException("CrmOfferService", "loadStoredOffers", e);
            return new ArrayList<>();
        }
    }

    private static void applyStatus(CrmOffer offer) {
        // isRead is true when a read-status row exists for the uid, and isNew is true when no
        // old-status row does. An offer with no uid, or one whose lookup fails, reads as unread
        // and new, since hasStatus then returns false.
        offer.setIsRead(hasStatus(CrmOfferReadStatus.class, CrmOfferReadStatus.CRM_OFFER_UID, offer.getUid()));
        offer.setIsNew(!hasStatus(CrmOfferOldStatus.class, CrmOfferOldStatus.CRM_OFFER_UID, offer.getUid()));
    }

    private static boolean hasStatus(Class<?> statusClass, String column, String uid) {
        try {
            return uid != null && !new MGBaseDao<>(statusClass).getDao().queryForEq(column, uid).isEmpty();
        } catch (SQLException e) {
            Logger.logException("CrmOfferService", "hasStatus", e);
            return false;
        }
    }

    public static void markAsRead(CrmOffer offer) {
        // Only the object changes here; the mark reaches the database when the offer is passed to
        // saveOffer or saveOffers.
        offer.setIsRead(true);
    }

    public static void saveOffers(List<CrmOffer> offers) {
        // The list is copied, so later changes to the caller's list do not affect the background
        // loop.
        store(new ArrayList<>(offers));
    }

    public static void saveOffer(CrmOffer offer) {
        store(Collections.singletonList(offer));
    }

    /**
     * Stores the offers and their read / seen state in the background.
     */
    private static void store(final List<CrmOffer> offers) {
        // There is no onPostExecute, so callers learn neither when storing ends nor whether it
        // failed; errors are only logged per offer.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (CrmOffer offer : offers) {
                    storeOffer(offer);
                }
                return null;
            }
        }.execute();
    }

    private static void storeOffer(CrmOffer offer) {
        try {
            // Reusing the stored row's dbId makes createOrUpdate update that row instead of
            // inserting a second row with the same uid.
            CrmOffer stored = offer.getUid() != null ? findByUid(offer.getUid()) : null;
            if (stored != null) {
                offer.setDbId(stored.getDbId());
            }
            new MGBaseDao<>(CrmOffer.class).createOrUpdate(offer);
            // A status row is added only when the flag is set and no row exists yet, so repeated
            // saves do not duplicate it; a null flag adds nothing.
            if (Boolean.TRUE.equals(offer.getIsRead()) && !hasStatus(CrmOfferReadStatus.class, CrmOfferReadStatus.CRM_OFFER_UID, offer.getUid())) {
                new MGBaseDao<>(CrmOfferReadStatus.class).create(new CrmOfferReadStatus(offer.getUid()));
            }
            if (Boolean.FALSE.equals(offer.getIsNew()) && !hasStatus(CrmOfferOldStatus.class, CrmOfferOldStatus.CRM_OFFER_UID, offer.getUid())) {
                new MGBaseDao<>(CrmOfferOldStatus.class).create(new CrmOfferOldStatus(offer.getUid()));
            }
        } catch (SQLException e) {
            Logger.logException("CrmOfferService", "saveOffer", e);
        }
    }

    private static CrmOffer findByUid(String uid) throws SQLException {
        List<CrmOffer> found = new MGBaseDao<>(CrmOffer.class).getDao().queryForEq("uid", uid);
        return found.isEmpty() ? null : found.get(0);
    }
}
