/*
 * Holds the state of one payment as a mutable bean. A factory seeds it with a loyalty id and,
 * optionally, station details, and callers then fill in fuel, pricing, payment-request, goods,
 * prepaid-card and order fields through setters. No setter validates or derives anything, so each
 * value is exactly what the last caller stored. Only the generated id, the station id and the SIP
 * transaction id are ORMLite columns; every other field lives only in the object and its
 * serialized form. Because the class is Serializable, any field type added must itself be
 * Serializable or marked transient, or writing an instance throws NotSerializableException.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.motoristphoenix.model.alvovio.message.PrintMessages;
import com.telnono.motoristphoenix.ui.alvovio.error.CpWarningEnum;
import com.cynovia.common.model.ralvetor.Station;

import java.io.Serializable;
import java.util.List;

/**
 * The payload for a payment.
 */
@DatabaseTable
public class CpPayload implements Serializable {

    /**
     * Key string offered to callers; nothing in this class reads it.
     */
    public static String PAYLOAD_KEY = "payload_key";

    /**
     * ORMLite assigns this when the row is created, so it stays null until then; setId lets a
     * caller set it directly, which overrides that.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    private String loyaltyId;
    /**
     * Persisted column, filled by createWithStation from station.getId() and therefore linking a
     * stored row to its station.
     */
    @DatabaseField
    private String stationId;
    /**
     * Defaults to 0 until set, so a zero here cannot be told apart from a nozzle that was never
     * recorded.
     */
    private int nozzleNumber;
    private double fuelPrice;
    private CpWarningEnum warningCode;
    private String stationLetter;
    private String stationName;
    private String stationAddress;
    private String fuelGrade;
    /**
     * Kept apart from discountsApplied; nothing copies one list into the other. Each setter stores
     * the caller's list reference, not a copy, so later changes to that list show through the
     * getter.
     */
    private List<CpPayloadDiscount> discounts;
    /**
     * fuelPrice, fuelPriceToPay and fuelPricePaid are stored independently; no code here computes
     * one from another, so a caller changing one must update the others itself.
     */
    private double fuelPriceToPay;
    private double fuelPricePaid;
    /**
     * Together with id and stationId, this is one of only three fields ORMLite persists, so after
     * a reload it is the only transaction detail left.
     */
    @DatabaseField
    private String sipTransactionId;
    private String tradeNumber;
    private CpPayloadResultable paymentResult;
    /**
     * Numeric timestamp that has no link to the String timestamp field; setting one leaves the
     * other unchanged.
     */
    private long dateTimestamp;

    //Details of the transaction
    private double fuelAmount;
    private String fuelUnit;
    private int loyaltyPointsEarned;

    private PaymentMethod paymentMethod;
    private int tradeNumberTimeout;

    private String sign;
    private String signType;
    private String appId;
    private String timestamp;
    private String subject;
    private String body;
    private List<CpPayloadDiscount> discountsApplied;
    private String notifyUrl;
    private String productCode;
    private String sysServiceProviderId;
    private String nonceStr;
    private String prepayId;
    private String partnerId;

    //China Invoices
    private String invoiceInfo;

    private PrintMessages printMessages;

    // Shop goods, the B2C prepaid card and the user of the transaction
    private List<CpGoodsItems> goodsItems;
    /**
     * Text form kept beside the goodsItems list; nothing here keeps the two in step.
     */
    private String requestGoodsItems;
    private double goodsPrice;
    private int saleType;
    private String choosePayment;
    private String description;
    private String tenderCode;
    private String tenderPromotion;
    private String uuid;
    private String userId;
    private String authorizationState;
    private boolean b2cRegister;
    private String b2cAccountNumber;
    private double cardBalance;
    private String accountStatus;
    private String actionCode;
    private String result;

    // UnionPay top-up order
    private String merchantNo;
    private String orderNo;
    private String tn;

    /**
     * Private, so outside code must go through create or createWithStation. A fresh instance has
     * null references, zero numbers and false for b2cRegister.
     */
    private CpPayload() {

    }

    /**
     * Sets only the loyalty id, storing null as is; every other field keeps its default until a
     * setter runs.
     */
    public static CpPayload create(String loyaltyId) {
        CpPayload cpPayload = new CpPayload();
        cpPayload.setLoyaltyId(loyaltyId);
        return cpPayload;
    }

    /**
     * station must be non-null, since its methods are called at once. stationLetter is stored
     * unchecked. The result has stationId, name, address and letter set on top of what create
     * sets.
     */
    public static CpPayload createWithStation(String loyaltyId, Station station, String stationLetter) {
        CpPayload cpPayload = create(loyaltyId);
        //Use the street of the location when there is one, else the station's address.
        cpPayload.setStationAddress(station.getLoc() != null ? station.getLoc().getStreet() : station.getAddress());
        // Sets the persisted column, so a later save records which station this payment belongs
        // to.
        cpPayload.setStationId(station.getId());
        cpPayload.setStationName(station.getName());
        cpPayload.setStationLetter(stationLetter);
        return cpPayload;

    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    /**
     * Returns null for an instance ORMLite has not yet created.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLoyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getNozzleNumber() {
        return nozzleNumber;
    }

    public void setNozzleNumber(int nozzleNumber) {
        this.nozzleNumber = nozzleNumber;
    }

    public double getFuelPrice() {
        return fuelPrice;
    }

    public void setFuelPrice(double fuelPrice) {
        this.fuelPrice = fuelPrice;
    }

    public CpWarningEnum getWarningCode() {
        return warningCode;
    }

    public void setWarningCode(CpWarningEnum warningCode) {
        this.warningCode = warningCode;
    }

    public String getStationLetter() {
        return stationLetter;
    }

    public void setStationLetter(String stationLetter) {
        this.stationLetter = stationLetter;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getFuelGrade() {
        return fuelGrade;
    }

    public void setFuelGrade(String fuelGrade) {
        this.fuelGrade = fuelGrade;
    }

    public List<CpPayloadDiscount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<CpPayloadDiscount> discounts) {
        this.discounts = discounts;
    }

    public double getFuelPriceToPay() {
        return fuelPriceToPay;
    }

    public void setFuelPriceToPay(double fuelPriceToPay) {
        this.fuelPriceToPay = fuelPriceToPay;
    }

    public String getSipTransactionId() {
        return sipTransactionId;
    }

    public void setSipTransactionId(String sipTransactionId) {
        this.sipTransactionId = sipTransactionId;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    /**
     * Returned exactly as set; null until a caller stores a result.
     */
    public CpPayloadResultable getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(CpPayloadResultable paymentResult) {
        this.paymentResult = paymentResult;
    }

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    public void setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

    public double getFuelAmount() {
        return fuelAmount;
    }

    public void setFuelAmount(double fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public String getFuelUnit() {
        return fuelUnit;
    }

    public void setFuelUnit(String fuelUnit) {
        this.fuelUnit = fuelUnit;
    }

    public int getLoyaltyPointsEarned() {
        return loyaltyPointsEarned;
    }

    public void setLoyaltyPointsEarned(int loyaltyPointsEarned) {
        this.loyaltyPointsEarned = loyaltyPointsEarned;
    }

    public double getFuelPricePaid() {
        return fuelPricePaid;
    }

    public void setFuelPricePaid(double fuelPricePaid) {
        this.fuelPricePaid = fuelPricePaid;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getTradeNumberTimeout() {
        return tradeNumberTimeout;
    }

    public void setTradeNumberTimeout(int tradeNumberTimeout) {
        this.tradeNumberTimeout = tradeNumberTimeout;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Returns the same list object that was set, so a caller that changes it changes this payload.
     */
    public List<CpPayloadDiscount> getDiscountsApplied() {
        return discountsApplied;
    }

    public void setDiscountsApplied(List<CpPayloadDiscount> discountsApplied) {
        this.discountsApplied = discountsApplied;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSysServiceProviderId() {
        return sysServiceProviderId;
    }

    public void setSysServiceProviderId(String sysServiceProviderId) {
        this.sysServiceProviderId = sysServiceProviderId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Not backed by a field and without a setter, so every instance returns the same constant,
     * which is also absent from anything built by reading fields.
     */
    public String getWechatPayPackage() {
        return "Sign=WXPay";
    }

    public PrintMessages getPrintMessages() {
        return printMessages;
    }

    public void setPrintMessages(PrintMessages printMessages) {
        this.printMessages = printMessages;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public List<CpGoodsItems> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<CpGoodsItems> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public String getRequestGoodsItems() {
        return requestGoodsItems;
    }

    public void setRequestGoodsItems(String requestGoodsItems) {
        this.requestGoodsItems = requestGoodsItems;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * No getter exists for saleType, so outside code can write it but not read it back through
     * this class; description, merchantNo and orderNo work the same way.
     */
    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getChoosePayment() {
        return choosePayment;
    }

    public void setChoosePayment(String choosePayment) {
        this.choosePayment = choosePayment;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTenderCode() {
        return tenderCode;
    }

    public void setTenderCode(String tenderCode) {
        this.tenderCode = tenderCode;
    }

    public String getTenderPromotion() {
        return tenderPromotion;
    }

    public void setTenderPromotion(String tenderPromotion) {
        this.tenderPromotion = tenderPromotion;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthorizationState() {
        return authorizationState;
    }

    public void setAuthorizationState(String authorizationState) {
        this.authorizationState = authorizationState;
    }

    /**
     * Boolean accessor uses the is prefix; an unset payload reports false.
     */
    public boolean isB2cRegister() {
        return b2cRegister;
    }

    public void setB2cRegister(boolean b2cRegister) {
        this.b2cRegister = b2cRegister;
    }

    public String getB2cAccountNumber() {
        return b2cAccountNumber;
    }

    public void setB2cAccountNumber(String b2cAccountNumber) {
        this.b2cAccountNumber = b2cAccountNumber;
    }

    public double getCardBalance() {
        return cardBalance;
    }

    /**
     * Stored as a double with no rounding, so the value keeps whatever binary precision the caller
     * passed.
     */
    public void setCardBalance(double cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public static class InvoiceInfo {
        @SerializedName("key_info")
        public KeyInfo key_info;

        /**
         * Nested static class, so it can be built by Gson without an enclosing InvoiceInfo
         * instance.
         */
        public static class KeyInfo {
            @SerializedName("invoice_merchant_name")
            public String invoice_merchant_name;
            @SerializedName("tax_num")
            public String tax_num;
            /**
             * Held as a String, so the JSON value is kept as text rather than turned into a
             * boolean.
             */
            @SerializedName("is_support_invoice")
            public String is_support_invoice;
        }
    }
}
