/*
 * Builds the POST request that creates a merchant order for a transaction, with the site and
 * transaction ids in the URL and the other fields in a Gson JSON body. Unlike the CMB variant, it
 * carries no return URL. When the authorization code differs from the success code "0", getParams
 * also repeats the code and state as request parameters.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CpCreateMerchantOrderResponse;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

@Instrumented
public class CpCreateMerchantOrderWebService extends CpBaseWebService<CpCreateMerchantOrderWebService.Parameter, CpCreateMerchantOrderResponse> {
    @Override
    public Map<String, String> getParams(Parameter parameter) {
        // Starts from the base parameter map and adds the authorization pair only when the code is
        // not "0". Calling equals on the constant keeps a null code from throwing; a null code
        // counts as not "0", so it also adds the pair.
        Map<String, String> map = super.getParams(parameter);
        if (!CpResponseValidatingService.SUCCESS_CODE.equals(parameter.getAuthorzationCode())) {
            map.put("authorizationCode", parameter.getAuthorzationCode());
            map.put("authorizationState", parameter.getAuthorzationState());
        }
        return map;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    public static class Parameter {
        @SerializedName("authorizationState")
        String authorzationState;

        @SerializedName("authorizationCode")
        String authorzationCode;

        @SerializedName("loyaltyAccountId")
        String loyaltyAccountId;

        /**
         * Transient, like transactionId, so Gson keeps it out of the JSON body and only getUrl
         * uses it.
         */
        @SerializedName("siteId")
        transient String siteId;

        @SerializedName("tenderCode")
        String tenderCode;

        @SerializedName("tenderSubCode")
        String tenderSubCode;

        @SerializedName("totalRebateAmount")
        int totalRebateAmount;

        @SerializedName("transactionId")
        transient String transactionId;

        @SerializedName("transactionTotalAmount")
        int transactionTotalAmount;

        public String getAuthorzationCode() {
            return authorzationCode;
        }

        public String getAuthorzationState() {
            return authorzationState;
        }

        public void setAuthorzationCode(String authorzationCode) {
            this.authorzationCode = authorzationCode;
        }

        public void setAuthorzationState(String authorzationState) {
            this.authorzationState = authorzationState;
        }

        public void setLoyaltyAccountId(String loyaltyAccountId) {
            this.loyaltyAccountId = loyaltyAccountId;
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
            // Rounds to two decimals first, then converts to hundredths. For example, 12.5 becomes
            // 1250, then 12.5 again, and is stored as 1250.
            this.totalRebateAmount = (int) Math.round(Math.round(totalRebateAmount * 100) / 100.0 * 100.0);
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setTransactionTotalAmount(double transactionTotalAmount) {
            // Uses the same two-step rounding for the total. For example, 3.456 ends up as 346.
            this.transactionTotalAmount = (int) Math.round(Math.round(transactionTotalAmount * 100) / 100.0 * 100.0);
        }

    }

    @Override
    public String getBody(Parameter parameter) {
        return new GsonBuilder().create().toJson(parameter);
    }

    @Override
    public String getUrl(Parameter params) {
        // Uses the same URL as the CMB merchant order request: the merchantOrder resource under
        // the site's transaction.
        return super.getUrl(params) + "/" + params.siteId + "/transactions/" + params.transactionId + "/merchantOrder";
    }
}
