/*
 * Gson-mapped promotion summary for a transaction: a count, a list of Promotion entries and
 * several totals. Each Promotion carries its number, description, reward type and amount, charge
 * items and a list of CreditAccount entries with id, description and earned value. Reward amounts
 * arrive as text and are parsed on read. Of the summary totals, only the immediate rewards are
 * rescaled by 100.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The promotions of a transaction.
 */
public class CpPromotions implements Serializable {

    public static class CreditAccount implements Serializable {

        /**
         * Constant account ids for comparison with getId(), which returns the raw string from the
         * JSON id key.
         */
        public static final String ACCOUNT_100 = "100";
        public static final String ACCOUNT_102 = "102";

        @SerializedName(value = "description")
        private String description;
        @SerializedName(value = "earnValue")
        private String earnValue;
        @SerializedName(value = "id")
        private String id;

        public String getDescription() {
            return description;
        }

        public String getEarnValue() {
            return earnValue;
        }

        public String getId() {
            return id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEarnValue(String earnValue) {
            this.earnValue = earnValue;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class Promotion implements Serializable {

        @SerializedName(value = "promNumber")
        private String promNumber;

        @SerializedName(value = "description")
        private String description;

        @SerializedName(value = "accounts")
        private List<CreditAccount> accounts;

        /**
         * A missing rewardType key leaves the int at 0.
         */
        @SerializedName(value = "rewardType")
        private int rewardType;

        @SerializedName(value = "rewardAmount")
        private String rewardAmount;

        @SerializedName(value = "discountChargeItems")
        private List<CpPayloadDiscountChargeItems> discountChargeItems;

        public List<CreditAccount> getAccounts() {
            return accounts;
        }

        public String getDescription() {
            return description;
        }

        public List<CpPayloadDiscountChargeItems> getDiscountChargeItems() {
            return discountChargeItems;
        }

        public String getPromNumber() {
            return promNumber;
        }

        /**
         * Returns rewardAmount parsed as is, or 0 when StringUtils.isBlank reports it blank; for
         * "250" the result is 250.0. A non-numeric value makes Double.valueOf throw
         * NumberFormatException.
         */
        public double getRewardAmount() {
            if (!StringUtils.isBlank(rewardAmount))
                return Double.valueOf(rewardAmount);
            return 0;

        }

        /**
         * Same parse as getRewardAmount but divided by 100, so "250" gives 2.5; use one getter or
         * the other and never scale twice.
         */
        public double getRewardMoneyAmount() {
            if (!StringUtils.isBlank(rewardAmount))
                return Double.valueOf(rewardAmount) / 100;
            return 0;
        }

        public int getRewardType() {
            return rewardType;
        }

        /**
         * Promotion offers setters only for accounts and charge items; the other fields come
         * solely from deserialization.
         */
        public void setAccounts(List<CreditAccount> accounts) {
            this.accounts = accounts;
        }

        public void setDiscountChargeItems(List<CpPayloadDiscountChargeItems> discountChargeItems) {
            this.discountChargeItems = discountChargeItems;
        }
    }

    @SerializedName(value = "count")
    private int count;
    @SerializedName(value = "items")
    private List<Promotion> items;
    @SerializedName(value = "totalAmount")
    private double totalAmount;
    @SerializedName(value = "totalDeferredRewards")
    private double totalDeferredRewards;
    @SerializedName(value = "totalImmediateRewards")
    private double totalImmediateRewards;
    @SerializedName(value = "totalNetAmount")
    private double totalNetAmount;
    @SerializedName(value = "totalRebateAmount")
    private double totalRebateAmount;

    public int getCount() {
        return count;
    }

    public List<Promotion> getItems() {
        return items;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalDeferredRewards() {
        return totalDeferredRewards;
    }

    /**
     * Only this total is divided by 100 on read, so a parsed 1500 is returned as 15.0.
     * totalAmount, totalNetAmount, totalRebateAmount and totalDeferredRewards come back unchanged.
     */
    public double getTotalImmediateRewards() {
        return totalImmediateRewards / 100;
    }

    public double getTotalNetAmount() {
        return totalNetAmount;
    }

    public double getTotalRebateAmount() {
        return totalRebateAmount;
    }

}
