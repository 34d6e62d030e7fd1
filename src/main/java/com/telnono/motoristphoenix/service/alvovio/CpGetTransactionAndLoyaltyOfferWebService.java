/*
 * Builds the request that either opens a transaction at a site or recalculates an existing one;
 * the transactionId given to the constructor decides which. Values reach the server as request
 * parameters built in getParams. There, the device id and the event start time come from the
 * device and the clock rather than from the Parameter.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CpGetTransactionAndLoyaltyOfferResponse;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.LegalTermsUtils;

import java.util.Map;

public class CpGetTransactionAndLoyaltyOfferWebService extends CpBaseWebService<CpGetTransactionAndLoyaltyOfferWebService.Parameter, CpGetTransactionAndLoyaltyOfferResponse> {
    public static class Parameter {


        @SerializedName("authorizationState")
        String authorizationState;

        /**
         * Mapped to the JSON name authorzationCode as spelled, while getParams sends the value
         * under authorizationCode.
         */
        @SerializedName("authorzationCode")
        String authorzationCode;

        @SerializedName("cardAccountNo")
        String cardAccountNo;

        @SerializedName("currencyIsoCode")
        String currencyIsoCode;

        @SerializedName("eventStartDate")
        String eventStartDate;

        /**
         * Sent as decimal text by getParams, and as "0" when never set.
         */
        @SerializedName("fuelPositionIdNumber")
        int fuelPositionIdNumber;

        @SerializedName("siteId")
        String siteId;

        @SerializedName("transactionTotalAmount")
        int transactionTotalAmount;

        @SerializedName("loyaltyAccountId")
        String loyaltyAccountId;

        @SerializedName("userId")
        String userId;

        @SerializedName("goodsItems")
        String goodsItems;

        @SerializedName("tenderCode")
        String tenderCode;

        @SerializedName("type")
        String type;

        @SerializedName("uuid")
        String uuid;

        public String getAuthorizationState() {
            return authorizationState;
        }

        public String getAuthorzationCode() {
            return authorzationCode;
        }

        public String getGoodsItems() {
            return goodsItems;
        }

        public String getTenderCode() {
            return tenderCode;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public void setAuthorizationState(String authorizationState) {
            this.authorizationState = authorizationState;
        }

        public void setAuthorzationCode(String authorzationCode) {
            this.authorzationCode = authorzationCode;
        }

        public void setCardAccountNo(String cardAccountNo) {
            this.cardAccountNo = cardAccountNo;
        }

        public void setCurrencyIsoCode(String currencyIsoCode) {
            this.currencyIsoCode = currencyIsoCode;
        }

        public void setEventStartDate(String eventStartDate) {
            this.eventStartDate = eventStartDate;
        }

        public void setFuelPositionIdNumber(int fuelPositionIdNumber) {
            this.fuelPositionIdNumber = fuelPositionIdNumber;
        }

        public void setGoodsItems(String goodsItems) {
            this.goodsItems = goodsItems;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setTenderCode(String tenderCode) {
            this.tenderCode = tenderCode;
        }

        public void setTransactionTotalAmount(double transactionTotalAmount) {
            // Uses a single rounding to hundredths, unlike the two-step rounding in the order and
            // finalize requests. For example, 12.34 becomes 1234.
            this.transactionTotalAmount = (int) Math.round(transactionTotalAmount * 100.0);
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setLoyaltyAccountId(String loyaltyAccountId) {
            this.loyaltyAccountId = loyaltyAccountId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Null or empty means no transaction exists yet. Only the constructor sets it, so an instance
     * stays tied to one transaction or to none.
     */
    private String transactionId;

    public CpGetTransactionAndLoyaltyOfferWebService(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Map<String, String> getParams(Parameter parameter) {
        // Extends the base parameter map. The loyalty account, pump position, total in hundredths
        // and currency are added on every call.
        Map<String, String> map = super.getParams(parameter);
        map.put("loyaltyAccountId", parameter.loyaltyAccountId);
        map.put("fuelPositionIdNumber", String.valueOf(parameter.fuelPositionIdNumber));
        map.put("transactionTotalAmount", String.valueOf(parameter.transactionTotalAmount));
        map.put("currencyIsoCode", parameter.currencyIsoCode);
        // Taken from the clock when the map is built, in milliseconds since the epoch. The
        // eventStartDate field is never read here.
        map.put("eventStartDate", String.valueOf(System.currentTimeMillis()));
        // The card account number, a device type of "1" and the user id are added only when the
        // card number is not "0". A null card number also counts as not "0" and adds them.
        if (!CpResponseValidatingService.SUCCESS_CODE.equals(parameter.cardAccountNo)) {
            map.put("cardAccountNo", parameter.cardAccountNo);
            map.put("userDeviceType", "1");
            map.put("userId", parameter.getUserId());
        }
        // The device id always comes from AppDeviceInfo, not from the uuid field.
        map.put("uuid", AppDeviceInfo.getEncryptedDeviceId());
        map.put("expand", "offers");
        // Follows the same rule as the merchant order request: the authorization code and state
        // are sent only when the code is not "0".
        if (!CpResponseValidatingService.SUCCESS_CODE.equals(parameter.getAuthorzationCode())) {
            map.put("authorizationCode", parameter.getAuthorzationCode());
            map.put("authorizationState", parameter.getAuthorizationState());
        }
        // Both keys are put on every call, even when the Parameter never had them set.
        map.put("goodsItems", parameter.getGoodsItems());
        map.put("tenderCode", parameter.getTenderCode());
        // Type is optional, so when it is empty the request carries no type key at all.
        if (!LegalTermsUtils.isEmpty(parameter.getType())) {
            map.put("type", parameter.getType());
        }
        return map;
    }

    @Override
    public String getUrl(Parameter parameter) {
        // Without a known transaction a new one is requested, otherwise the existing one is recalculated
        if (LegalTermsUtils.isEmpty(transactionId)) {
            return super.getUrl(parameter) + "/" + parameter.siteId + "/transactions";
        } else {
            // Puts the recalculate action in the URL itself, as a query string, rather than in the
            // parameter map.
            return super.getUrl(parameter) + "/" + parameter.siteId + "/transactions/" + transactionId + "/actions?type=recalculate";
        }
    }
}
