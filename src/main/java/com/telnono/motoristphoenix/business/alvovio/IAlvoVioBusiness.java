/*
 * Declares the operations for cancelling and paying a CpPayload, computing transaction and loyalty
 * offers for a goods list, listing payment methods, storing and clearing pending transactions, and
 * fetching FAQ rows, goods info, notices and receipt URLs. Every method except getFaqQuestions is
 * void and reports its outcome through a callback, so callers must continue their work inside that
 * callback.
 */
package com.telnono.motoristphoenix.business.alvovio;

import android.app.Activity;

import com.telnono.motoristphoenix.model.alvovio.CpFaqRow;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import com.telnono.motoristphoenix.model.alvovio.payments.CpPayment;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsBean;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpSendNoticeBean;

import java.util.List;

import callback.AnySuccessCallback;
import callback.DatabaseCallback;

public interface IAlvoVioBusiness {
    void cancelPayment(CpPayload cpPayload, AnySuccessCallback<CpPayload> callback);

    /**
     * Both offer methods take the goods list alongside the payload and report a CpPayload through
     * the callback.
     */
    void getTransactionAndLoyaltyOffer(CpPayload cpPayload, List<CpGoodsBean> cpGoodsBeanlist, AnySuccessCallback<CpPayload> callback);

    void getReCalculateOffer(CpPayload cpPayload, List<CpGoodsBean> cpGoodsBeanlist, AnySuccessCallback<CpPayload> callback);

    /**
     * This overload is scoped by a payload; the one below takes no payload, and the preload
     * variant takes a store id instead.
     */
    void retrievePaymentMethods(AnySuccessCallback<List<PaymentMethod>> anySuccessCallback, CpPayload cpPayload);

    void retrievePaymentMethods(AnySuccessCallback<List<PaymentMethod>> anySuccessCallback);

    void preloadRetrievePaymentMethods(AnySuccessCallback<List<PaymentMethod>> anySuccessCallback, String storeId);

    /**
     * Precondition problems go to the separate OnPreconditionsErrorCallback, apart from the
     * payload callback.
     */
    void pay(Activity activity, CpPayload cpPayload, CpPayment.OnPreconditionsErrorCallback callback, AnySuccessCallback<CpPayload> cpPayloadAnySuccessCallback);

    void removePendingTransactions(AnySuccessCallback<Void> voidAnySuccessCallback, boolean fromBulkActivity);

    void savePendingTransaction(CpPayload cpPayload, DatabaseCallback<Void> nothingDatabaseCallback);

    /**
     * This is the only synchronous method: the rows come back directly on the calling thread.
     */
    List<CpFaqRow> getFaqQuestions();

    void sendNotice(String outletName, List<CpSendNoticeBean> sendNoticeBeanList, AnySuccessCallback<String> sendNoticeCallback);

    void getGoodsInfo(String barCode, String outletCode, AnySuccessCallback<String> callback);

    void getReceiptsUrl(String orderId, AnySuccessCallback<String> callback);
}
