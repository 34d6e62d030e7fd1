package com.telnono.motoristphoenix.model.frn;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Stored in the "memberFrn" table, one row per account number. Gson also builds it from JSON, so
 * each field serves both mappings at once.
 */
@DatabaseTable(tableName = "memberFrn")
public class FrnUser {
    /**
     * The account number of the member.
     */
    @DatabaseField(id = true)
    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * The username of the member.
     */
    @DatabaseField
    private String username;

    /**
     * The password of the member.
     */
    @DatabaseField
    private String password;

    @DatabaseField
    private String memberStatus;

    /**
     * Gson reads this from the JSON key "eCouponID", taken from the field name. The getter and
     * setter keep the lowercase "e" of the field.
     */
    @DatabaseField
    private String eCouponID;

    @DatabaseField
    @SerializedName("mallID")
    private String mallID;

    @DatabaseField
    @SerializedName("diningID")
    private String diningID;

    @DatabaseField
    @SerializedName("firstName")
    private String firstName;

    @DatabaseField
    @SerializedName("lastName")
    private String lastName;

    /**
     * Boxed Double, so an absent balance stays null. Callers that unbox it must check for null
     * first or a NullPointerException follows.
     */
    @DatabaseField
    @SerializedName("rewardBalance")
    private Double rewardBalance;

    @DatabaseField
    @SerializedName("expiringRewardsAmount")
    private Double expiringRewardsAmount;

    @DatabaseField
    @SerializedName("expiringRewardsDate")
    private Date expiringRewardsDate;

    /**
     * The JSON key starts with a capital letter, unlike the field, so keep the annotation if the
     * field is renamed. Boxed Boolean, so a missing key stays null rather than false.
     */
    @DatabaseField()
    @SerializedName("RedemptionCard")
    private Boolean redemptionCard;

    @DatabaseField
    private transient Date updateDate;

    /**
     * Gets the accountNumber.
     *
     * @return the account number
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the accountNumber
     *
     * @param accountNumber the new value
     */
    public void setAccountNumber(String accountNumber) {
        // This is the primary key of the table, not a generated one. It must be set before the row
        // is saved, and two users with the same number cannot both be stored.
        this.accountNumber = accountNumber;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the memberStatus
     */
    public String getMemberStatus() {
        return memberStatus;
    }

    /**
     * @param memberStatus the memberStatus to set
     */
    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * @return the eCouponID
     */
    public String geteCouponID() {
        return eCouponID;
    }

    /**
     * @param eCouponID the eCouponID to set
     */
    public void seteCouponID(String eCouponID) {
        this.eCouponID = eCouponID;
    }

    /**
     * @return the mallID
     */
    public String getMallID() {
        return mallID;
    }

    /**
     * @param mallID the mallID to set
     */
    public void setMallID(String mallID) {
        this.mallID = mallID;
    }

    /**
     * @return the diningID
     */
    public String getDiningID() {
        return diningID;
    }

    /**
     * @param diningID the diningID to set
     */
    public void setDiningID(String diningID) {
        this.diningID = diningID;
    }

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return the rewardBalance
     */
    public Double getRewardBalance() {
        return rewardBalance;
    }

    /**
     * @param rewardBalance the rewardBalance to set
     */
    public void setRewardBalance(Double rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    /**
     * @return the expiringRewardsAmount
     */
    public Double getExpiringRewardsAmount() {
        return expiringRewardsAmount;
    }

    /**
     * @param expiringRewardsAmount the expiringRewardsAmount to set
     */
    public void setExpiringRewardsAmount(Double expiringRewardsAmount) {
        this.expiringRewardsAmount = expiringRewardsAmount;
    }

    /**
     * @return the expiringRewardsDate
     */
    public Date getExpiringRewardsDate() {
        return expiringRewardsDate;
    }

    /**
     * @param expiringRewardsDate the expiringRewardsDate to set
     */
    public void setExpiringRewardsDate(Date expiringRewardsDate) {
        this.expiringRewardsDate = expiringRewardsDate;
    }

    /**
     * @return the redemptionCard
     */
    public Boolean getRedemptionCard() {
        return redemptionCard;
    }

    /**
     * @param redemptionCard the redemptionCard to set
     */
    public void setRedemptionCard(Boolean redemptionCard) {
        this.redemptionCard = redemptionCard;
    }

    /**
     * @return the updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * @param updateDate the updateDate to set
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
