/*
 * Gson-mapped goods item inside a transaction response. It holds every value as a String,
 * including amounts, quantities, prices and the fuel flag, so callers parse or compare the text
 * themselves. Each field has a plain getter and setter with no checks. It is Serializable so it
 * can travel with the response that lists it.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The goods items.
 */
public class CpGoodsItems implements Serializable {

    /**
     * Every field gives its JSON key explicitly, so renaming a Java field leaves the wire name
     * unchanged, but changing a key value here breaks parsing of the server reply.
     */
    @SerializedName(value = "itemID")
    private String itemID;
    @SerializedName(value = "gradeName")
    private String gradeName;
    /**
     * Kept as text rather than boolean, so a missing key leaves it null and any check must compare
     * against the exact string the server sends.
     */
    @SerializedName(value = "isFuel")
    private String isFuel;
    /**
     * totalAmount, amount, quantity, unitPrice and balanceQty are numeric in meaning but stored as
     * strings. A missing key gives null, not zero, so parse them with a null check.
     */
    @SerializedName(value = "totalAmount")
    private String totalAmount;
    @SerializedName(value = "amount")
    private String amount;
    @SerializedName(value = "quantity")
    private String quantity;
    @SerializedName(value = "unitPrice")
    private String unitPrice;
    @SerializedName(value = "balanceQty")
    private String balanceQty;
    @SerializedName(value = "category")
    private String category;
    @SerializedName(value = "dept")
    private String dept;
    /**
     * Per-item error code; it is null when the server omits the key.
     */
    @SerializedName(value = "errorCode")
    private String errorCode;
    @SerializedName(value = "additionalProductCode")
    private String additionalProductCode;
    @SerializedName(value = "subDept")
    private String subDept;

    public String getAdditionalProductCode() {
        return additionalProductCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalanceQty() {
        return balanceQty;
    }

    public String getCategory() {
        return category;
    }

    public String getDept() {
        return dept;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getIsFuel() {
        return isFuel;
    }

    public String getItemID() {
        return itemID;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSubDept() {
        return subDept;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setAdditionalProductCode(String additionalProductCode) {
        this.additionalProductCode = additionalProductCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setIsFuel(String isFuel) {
        this.isFuel = isFuel;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSubDept(String subDept) {
        this.subDept = subDept;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

}
