/*
 * Drives a payment built on two server calls. pay() checks the subclass preconditions, creates a
 * merchant order, copies the order details into the shared payload, then lets the subclass run the
 * provider payment with paymentListener. When the provider reports success, the returned payload
 * replaces the stored one, the subclass hook runs and the transaction is finalized. The finalize
 * response becomes discounts, print messages and loyalty points before the caller's listener
 * receives the payload. A failing stage tags its ApiError with that stage's failure type and
 * forwards it to the caller, ending the flow.
 */
package com.telnono.motoristphoenix.model.alvovio.payments;

import android.app.Activity;
import android.text.TextUtils;

import com.telnono.motoristphoenix.model.alvovio.CpCreateMerchantOrderResponse;
import com.telnono.motoristphoenix.model.alvovio.CpFinalizeTransactionResponse;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.telnono.motoristphoenix.model.alvovio.CpPromotions;
import com.telnono.motoristphoenix.service.alvovio.CpCreateMerchantOrderWebService;
import com.telnono.motoristphoenix.service.alvovio.CpFinalizeTransactionWebService;
import com.telnono.motoristphoenix.utils.constants.AppConstants;
import callback.AnySuccessCallback;
import app.garrotia.SuccessGarroTia;
import error.ApiError;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.ArrayList;
import java.util.List;

public abstract class CpPayment {

    private Activity activity;
    private CpPayload payload;

    private AnySuccessCallback<CpPayload> listener;
    /**
     * Subclasses get this through getPaymentListener so the provider reports back here. Success
     * must replace the payload first, because onPaymentSuccess and
     * createFinalizeTransactionParameter read the payment result from the new payload.
     */
    private AnySuccessCallback<CpPayload> paymentListener = new AnySuccessCallback<CpPayload>() {
        @Override
        public void onAnySuccess(CpPayload payload) {
            CpPayment.this.payload = payload;
            onPaymentSuccess();
            finalizeTransaction();
        }

        @Override
        public void onFailure(ApiError e) {
            // The failure type comes from the subclass, so the caller can tell a provider failure
            // from a failed server call.
            e.setFailureType(getPaymentFailureType());
            listener.onFailure(e);
        }
    };

    /**
     * Optional; it is set through preconditionsErrorCallback(), which returns this so it can be
     * chained before pay().
     */
    private OnPreconditionsErrorCallback preconditionsErrorCallback;

    protected abstract boolean checkPreconditions();

    protected abstract void onPreconditionsError();

    protected abstract void doPayment();

    protected abstract MGFailureType getPaymentFailureType();

    public CpPayment(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> listener) {
        this.activity = activity;
        this.payload = payload;
        this.listener = listener;
    }

    public CpPayment preconditionsErrorCallback(OnPreconditionsErrorCallback callback) {
        this.preconditionsErrorCallback = callback;
        return this;
    }

    /**
     * Entry point for one payment; set any callback before calling it. When preconditions fail,
     * the subclass hook runs first, then the external callback, and no web call is made.
     */
    public void pay() {
        if (checkPreconditions()) {
            createMerchantOrder();
        } else {
            onPreconditionsError();
            if (preconditionsErrorCallback != null) {
                preconditionsErrorCallback.onPreconditionsError();
            }
        }
    }

    protected CpCreateMerchantOrderWebService.Parameter createMerchantOrderParameter() {
        CpCreateMerchantOrderWebService.Parameter parameter = new CpCreateMerchantOrderWebService.Parameter();
        parameter.setSiteId(payload.getStationId());
        parameter.setLoyaltyAccountId(payload.getLoyaltyId());
        parameter.setTenderCode(payload.getPaymentMethod().getTenderCode());
        parameter.setTenderSubCode(payload.getPaymentMethod().getTenderSubCode());
        parameter.setTransactionTotalAmount(payload.getFuelPrice());
        parameter.setTotalRebateAmount(payload.getFuelPriceToPay());
        parameter.setTransactionId(payload.getSipTransactionId());
        return parameter;
    }

    protected void createMerchantOrder() {
        new CpCreateMerchantOrderWebService().execute(createMerchantOrderParameter(), new SuccessGarroTia<CpCreateMerchantOrderResponse>() {
            @Override
            public void onSuccessUi(CpCreateMerchantOrderResponse serviceResponse) {
                onCreateMerchantOrderSuccess(serviceResponse);
                // The order fields are copied before doPayment, so the subclass finds the trade
                // number, sign and ids in the payload when it starts the provider payment.
                doPayment();
            }

            @Override
            public void onFailure(ApiError e) {
                e.setFailureType(MGFailureType.CREATE_MERCHANT_ORDER);
                listener.onFailure(e);
            }
        });
    }

    protected void onCreateMerchantOrderSuccess(CpCreateMerchantOrderResponse response) {
        payload.setTradeNumber(response.getOutTradeNo());
        payload.setTradeNumberTimeout(response.getOutTradeTimeout());
        payload.setSign(response.getSign());
        payload.setSignType(response.getSignType());
        payload.setAppId(response.getAppId());
        payload.setSubject(response.getSubject());
        payload.setBody(response.getBody());
        payload.setNotifyUrl(response.getNotifyUrl());
        // Both the price to pay and the price paid take the server's rebate amount, so the
        // finalize call later sends back this server value rather than the amount sent in the
        // order request.
        payload.setFuelPriceToPay(response.getTotalRebateAmount());
        payload.setFuelPricePaid(response.getTotalRebateAmount());
        payload.setSysServiceProviderId(response.getSysServiceProviderId());
        payload.setTimestamp(response.getTimestamp());
        payload.setNonceStr(response.getNonceStr());
        payload.setPrepayId(response.getPrepayId());
        payload.setPartnerId(response.getPartnerId());
        payload.setInvoiceInfo(response.getInvoiceInfo());
    }

    /**
     * Hook that runs after the provider succeeds and before finalizeTransaction starts.
     */
    protected void onPaymentSuccess() {
        // nothing by default
    }

    protected CpFinalizeTransactionWebService.Parameter createFinalizeTransactionParameter() {
        CpFinalizeTransactionWebService.Parameter parameter = new CpFinalizeTransactionWebService.Parameter();
        parameter.setTransactionTotalAmount(payload.getFuelPrice());
        parameter.setTenderSubCode(payload.getPaymentMethod().getTenderSubCode());
        parameter.setTenderCode(payload.getPaymentMethod().getTenderCode());
        parameter.setLoyaltyAccountId(payload.getLoyaltyId());
        parameter.setRetailTransactionStatusCode(AppConstants.LETTERS);
        parameter.setTotalRebateAmount(payload.getFuelPriceToPay());
        parameter.setTransactionId(payload.getSipTransactionId());
        parameter.setSiteId(payload.getStationId());
        // This reads the payment result stored by paymentListener, so the parameter can only be
        // built after the provider payment has succeeded.
        parameter.setOutTradeNo(getPayload().getPaymentResult().getOutTradeNumber());
        return parameter;
    }

    protected void finalizeTransaction() {
        new CpFinalizeTransactionWebService().execute(createFinalizeTransactionParameter(), new SuccessGarroTia<CpFinalizeTransactionResponse>() {
            @Override
            public void onSuccessUi(CpFinalizeTransactionResponse response) {
                onFinalizeTransationSuccess(response);
            }

            @Override
            public void onFailure(ApiError e) {
                e.setFailureType(MGFailureType.FINALIZE_TRANSACTION);
                listener.onFailure(e);
            }
        });
    }

    protected void onFinalizeTransationSuccess(CpFinalizeTransactionResponse finalizeTransactionResponse) {
        // Records the device's current time in milliseconds as the transaction time.
        payload.setDateTimestamp(System.currentTimeMillis());
        payload.setFuelPricePaid(finalizeTransactionResponse.getTotalRebateAmount());
        List<CpPayloadDiscount> discounts = new ArrayList<>();
        // convert promotions to discounts
        if ((finalizeTransactionResponse.getPromotions() != null) && (finalizeTransactionResponse.getPromotions().getItems() != null)) {
            for (CpPromotions.Promotion promotion : finalizeTransactionResponse.getPromotions().getItems()) {
                CpPayloadDiscount payloadDiscount = new CpPayloadDiscount();
                payloadDiscount.setDiscountName(promotion.getDescription());
                // The type must be set before the amount, because isMoneyType() uses it to pick
                // the money amount or the plain reward amount.
                payloadDiscount.setType(promotion.getRewardType());
                payloadDiscount.setDiscountAmount(payloadDiscount.isMoneyType() ? promotion.getRewardMoneyAmount() : promotion.getRewardAmount());
                // The applied amount always equals the full discount amount.
                payloadDiscount.setDiscountApplied(payloadDiscount.getDiscountAmount());
                discounts.add(payloadDiscount);
            }
        }
        // This runs even when the response has no promotions, so the payload then holds an empty
        // list instead of keeping earlier discounts.
        payload.setDiscounts(discounts);
        payload.setPrintMessages(finalizeTransactionResponse.getPrintMessages());
        setAccount100PointEarned(finalizeTransactionResponse, payload);
        // Last step of a successful flow; the caller's listener receives the updated payload
        // through ListenerUtil.
        ListenerUtil.notifyResponse(listener, payload);
    }

    /**
     * Sums the earn values of credit accounts with id "100" across promotions whose reward type is
     * 19, and stores the total as loyalty points. Points are reset to 0 first, so each early
     * return leaves 0. Each value is parsed as a double and truncated per account: "12.7" and
     * "3.9" give 12 + 3 = 15. Empty values are skipped, and an unparseable one throws
     * NumberFormatException.
     */
    private void setAccount100PointEarned(CpFinalizeTransactionResponse finalizeTransactionResponse, CpPayload cpPayload) {
        int entireAccountPoint = 0;
        cpPayload.setLoyaltyPointsEarned(entireAccountPoint);
        if (finalizeTransactionResponse == null || cpPayload == null) {
            return;
        }
        if (finalizeTransactionResponse.getPromotions() == null || finalizeTransactionResponse.getPromotions().getItems() == null) {
            return;
        }
        List<CpPromotions.Promotion> promotionList = finalizeTransactionResponse.getPromotions().getItems();

        if (promotionList.size() == 0) {
            return;
        }

        for (CpPromotions.Promotion promotion : promotionList) {
            if (promotion.getAccounts() == null || promotion.getAccounts().size() == 0) {
                continue;
            }
            if (promotion.getRewardType() != 19) {
                continue;
            }

            for (CpPromotions.CreditAccount creditAccount : promotion.getAccounts()) {
                final String fuelAccountId = "100";
                if (TextUtils.equals(fuelAccountId, creditAccount.getId())) {
                    String point = creditAccount.getEarnValue();
                    if (!TextUtils.isEmpty(point)) {
                        entireAccountPoint += (int) Double.parseDouble(point);
                    }
                }
            }
        }
        cpPayload.setLoyaltyPointsEarned(entireAccountPoint);
    }

    protected Activity getActivity() {
        return activity;
    }

    protected CpPayload getPayload() {
        return payload;
    }

    protected AnySuccessCallback<CpPayload> getPaymentListener() {
        return paymentListener;
    }

    /**
     * Lets the caller react to failed preconditions without subclassing.
     */
    public interface OnPreconditionsErrorCallback {
        void onPreconditionsError();
    }

}
