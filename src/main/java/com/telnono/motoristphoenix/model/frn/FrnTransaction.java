/*
 * ORMLite row in transactionsFrn that stores one loyalty transaction with its retailer, site,
 * amounts, card and type. The three dates are persisted as longs. getReward folds the earned and
 * redeemed amounts into a single signed number chosen by the transaction type. Every field is a
 * nullable wrapper, and nothing validates it on set.
 */
package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable (tableName = "transactionsFrn")
public class FrnTransaction {

    // Generated by ORMLite on insert and separate from referenceId, which arrives with the
    // transaction data.
    @DatabaseField (generatedId = true)
    private Integer id;

    @DatabaseField
    private String retailerId;

    @DatabaseField
    private String retailerName;

    @DatabaseField
    private String referenceId;

    // DATE_LONG stores the date as epoch milliseconds in a long column, so it round-trips without
    // string formatting and sorts numerically; the same applies to postDateTime and
    // expirationDate.
    @DatabaseField (dataType = DataType.DATE_LONG)
    private Date transactionDateTime;

    @DatabaseField (dataType = DataType.DATE_LONG)
    private Date postDateTime;

    @DatabaseField
    private String siteId;

    @DatabaseField
    private Double transactionAmount;

    @DatabaseField
    private Double rewardEarned;

    @DatabaseField
    private Double rewardRedeemed;

    @DatabaseField (dataType = DataType.DATE_LONG)
    private Date expirationDate;

    @DatabaseField
    private String cardNumber;

    // ORMLite persists the enum by its constant name, so renaming a FrnTransactionType constant
    // breaks rows already stored.
    @DatabaseField
    private FrnTransactionType transactionType;

    @DatabaseField
    private String siteName;

    @DatabaseField
    private String categoryType;

    // A Boolean rather than a boolean, so an unknown state stays null.
    @DatabaseField
    private Boolean siteNameFlag;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public Date getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(Date transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public Date getPostDateTime() {
        return postDateTime;
    }

    public void setPostDateTime(Date postDateTime) {
        this.postDateTime = postDateTime;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Double getRewardEarned() {
        return rewardEarned;
    }

    public void setRewardEarned(Double rewardEarned) {
        this.rewardEarned = rewardEarned;
    }

    public Double getRewardRedeemed() {
        return rewardRedeemed;
    }

    public void setRewardRedeemed(Double rewardRedeemed) {
        this.rewardRedeemed = rewardRedeemed;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public FrnTransactionType getTransactionType() { return transactionType; }

    public void setTransactionType(FrnTransactionType transactionType) { this.transactionType = transactionType; }

    public String getSiteName() { return siteName; }

    public void setSiteName(String siteName) { this.siteName = siteName; }

    public String getCategoryType() { return categoryType; }

    public void setCategoryType(String categoryType) { this.categoryType = categoryType; }

    public Boolean getSiteNameFlag() { return siteNameFlag; }

    public void setSiteNameFlag(Boolean siteNameFlag) { this.siteNameFlag = siteNameFlag; }

    // A redemption returns the negated rewardRedeemed. Every other type, null included, returns
    // rewardEarned. Example: a redemption with rewardRedeemed 5.0 returns -5.0, and an issuance
    // with rewardEarned 2.5 returns 2.5. For a redemption, rewardRedeemed must be non-null, or
    // unboxing throws NullPointerException. The earned branch can return null.
    public Double getReward() {
        return FrnTransactionType.REDEMPTION_TYPE == transactionType ? Double.valueOf(-getRewardRedeemed().doubleValue()) : getRewardEarned();
    }
}
