/*
 * Builds the POST request that creates a merchant order for a transaction, including a return URL.
 * The transient siteId and transactionId shape the URL, and the remaining fields form the Gson
 * JSON body. The two amount setters take decimal values and store them as whole hundredths.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CmbBean;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.mgcommon.webservice.HttpMethod;

@Instrumented
public class CpCreateMerchantOrderCMBWebService extends CpBaseWebService<CpCreateMerchantOrderCMBWebService.Parameter, CmbBean> {
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    public static class Parameter {
        @SerializedName("authorizationCode")
        String authorizationCode;

        @SerializedName("authorizationState")
        String authorzationState;

        @SerializedName("loyaltyAccountId")
        String loyaltyAccountId;

        @SerializedName("returnUrl")
        String returnUrl;

        /**
         * Transient, so Gson leaves it out of the body; only getUrl reads it, together with
         * transactionId.
         */
        @SerializedName("siteId")
        transient String siteId;

        @SerializedName("tenderCode")
        String tenderCode;

        @SerializedName("tenderSubCode")
        String tenderSubCode;

        /**
         * Holds hundredths of the value passed to setTotalRebateAmount. It stays 0 when never set,
         * and Gson still writes that 0 into the body.
         */
        @SerializedName("totalRebateAmount")
        int totalRebateAmount;

        @SerializedName("transactionId")
        transient String transactionId;

        @SerializedName("transactionTotalAmount")
        int transactionTotalAmount;

        public void setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
        }

        public void setAuthorzationState(String authorzationState) {
            this.authorzationState = authorzationState;
        }

        public void setLoyaltyAccountId(String loyaltyAccountId) {
            this.loyaltyAccountId = loyaltyAccountId;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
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
            // Rounds to two decimals, then scales to hundredths and rounds again. For example,
            // 3.456 becomes 345.6, rounds to 346, divides to 3.46, scales back to 346.0 and is
            // stored as 346.
            this.totalRebateAmount = (int) Math.round(Math.round(totalRebateAmount * 100) / 100.0 * 100.0);
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setTransactionTotalAmount(double transactionTotalAmount) {
            // Applies the same two-step rounding as the rebate to the transaction total. For
            // example, 20.0 is stored as 2000.
            this.transactionTotalAmount = (int) Math.round(Math.round(transactionTotalAmount * 100) / 100.0 * 100.0);
        }
    }

    @Override
    public String getBody(Parameter parameter) {
        return new GsonBuilder().create().toJson(parameter);
    }

    @Override
    public String getUrl(Parameter params) {
        // Targets the merchantOrder resource beneath /{siteId}/transactions/{transactionId}.
        return super.getUrl(params) + "/" + params.siteId + "/transactions/" + params.transactionId + "/merchantOrder";
    }
}
