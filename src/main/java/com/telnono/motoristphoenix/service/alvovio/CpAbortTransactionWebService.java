/*
 * Builds the PUT request that aborts a transaction at a site. The Parameter's siteId and
 * transactionId go into the URL path, and its other four fields are serialized by Gson as the JSON
 * body. Callers fill a Parameter through its setters before the request is built.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CpAbortTransactionResponse;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.mgcommon.webservice.HttpMethod;

@Instrumented
public class CpAbortTransactionWebService extends CpBaseWebService<CpAbortTransactionWebService.Parameter, CpAbortTransactionResponse> {
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.PUT;
    }

    public static class Parameter {
        @SerializedName("authorizationState")
        String authorizationState;

        @SerializedName("authorizationCode")
        String authorzationCode;

        @SerializedName("loyaltyAccountId")
        String loyaltyAccountId;

        @SerializedName("retailTransactionStatusCode")
        String retailTransactionStatusCode;

        /**
         * Gson skips transient fields by default, so siteId, like transactionId, never reaches the
         * body and the annotation has no effect. The value only feeds getUrl.
         */
        @SerializedName("siteId")
        transient String siteId;

        @SerializedName("transactionId")
        transient String transactionId;

        public void setAuthorizationState(String authorzationState) {
            this.authorizationState = authorzationState;
        }

        public void setAuthorzationCode(String authorzationCode) {
            this.authorzationCode = authorzationCode;
        }

        public void setLoyaltyAccountId(String loyaltyAccountId) {
            this.loyaltyAccountId = loyaltyAccountId;
        }

        public void setRetailTransactionStatusCode(String retailTransactionStatusCode) {
            this.retailTransactionStatusCode = retailTransactionStatusCode;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }

    @Override
    public String getBody(Parameter parameter) {
        return new GsonBuilder().create().toJson(parameter);
    }

    @Override
    public String getUrl(Parameter params) {
        // Appends /{siteId}/transactions/{transactionId} to the base sites URL, so both ids must
        // be set on the Parameter before the URL is built.
        return super.getUrl(params) + "/" + params.siteId + "/transactions/" + params.transactionId;
    }
}
