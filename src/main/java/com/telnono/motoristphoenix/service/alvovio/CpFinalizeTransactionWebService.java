/*
 * Builds the PUT request that finalizes a transaction at a site. It shares the abort request's
 * URL, /{siteId}/transactions/{transactionId}, but its body also carries the trade number, tender
 * codes and the amounts in hundredths. The transient siteId and transactionId stay out of the
 * JSON.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CpFinalizeTransactionResponse;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.mgcommon.webservice.HttpMethod;

@Instrumented
public class CpFinalizeTransactionWebService extends CpBaseWebService<CpFinalizeTransactionWebService.Parameter, CpFinalizeTransactionResponse> {
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.PUT;
    }

    public static class Parameter {
        @SerializedName("authorizationState")
        String authorizationState;

        @SerializedName("authorizationCode")
        String authorizationCode;

        @SerializedName("loyaltyAccountId")
        String loyaltyAccountId;

        @SerializedName("outTradeNo")
        String outTradeNo;

        /**
         * Transient, so Gson leaves it out of the body; getUrl places it in the path instead.
         */
        @SerializedName("siteId")
        transient String siteId;

        @SerializedName("retailTransactionStatusCode")
        String retailTransactionStatusCode;

        @SerializedName("tenderCode")
        String tenderCode;

        @SerializedName("tenderSubCode")
        String tenderSubCode;

        /**
         * Holds whole hundredths. Gson always writes primitive ints, so an unset amount goes out
         * as 0, not as a missing key.
         */
        @SerializedName("totalRebateAmount")
        int totalRebateAmount;

        @SerializedName("transactionId")
        transient String transactionId;

        @SerializedName("transactionTotalAmount")
        int transactionTotalAmount;

        public void setAuthorizationState(String authorizationState) {
            this.authorizationState = authorizationState;
        }

        public void setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
        }

        public void setLoyaltyAccountId(String loyaltyAccountId) {
            this.loyaltyAccountId = loyaltyAccountId;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setRetailTransactionStatusCode(String retailTransactionStatusCode) {
            this.retailTransactionStatusCode = retailTransactionStatusCode;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setTenderCode(String tenderCode) {
            this.tenderCode = tenderCode;
        }

        public void setTenderSubCode(String tenderSubCode) {
            this.tenderSubCode = tenderSubCode;
        }

        public void setTotalRebateAmount(double totalRebateAmount) {
            // Applies two-step rounding. For example, 7.891 gives 789.1, rounds to 789, divides to
            // 7.89, scales back and is stored as 789.
            this.totalRebateAmount = (int) Math.round(Math.round(totalRebateAmount * 100) / 100.0 * 100.0);
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setTransactionTotalAmount(double transactionTotalAmount) {
            // Rounds the same way as the rebate, so both amounts share one scale of hundredths.
            this.transactionTotalAmount = (int) Math.round(Math.round(transactionTotalAmount * 100) / 100.0 * 100.0);
        }
    }

    @Override
    public String getBody(Parameter parameter) {
        // Creates a new Gson with default settings on each call. Null string fields are left out
        // of the JSON, while the int amounts are always written.
        return new GsonBuilder().create().toJson(parameter);
    }

    @Override
    public String getUrl(Parameter params) {
        return super.getUrl(params) + "/" + params.siteId + "/transactions/" + params.transactionId;
    }
}
