/*
 * Describes one discount on a payment: amounts, name, charge items and an integer type code. The
 * type code is classified against fixed lists, with isMoneyType checking membership in MONEY_TYPE
 * and isRewardCoupon testing for code 23. All fields are set through setters, and an unset type
 * stays 0, which matches no list.
 */
package com.telnono.motoristphoenix.model.alvovio;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * The class containing all imformation associated to a discount.
 */
public class CpPayloadDiscount implements Serializable {

    /**
     * Money type: 1, 2, 4, 8, 9, 10, 11, 13, 14, 15, 17, 20, 21, 22, 24.
     */
    protected static final List<Integer> MONEY_TYPE = Arrays.asList(1, 2, 4, 8, 9, 10,
            11, 13, 14, 15, 17, 20, 21, 22, 24);

    /**
     * Loyalty point type: 3, 16, 19, 25.
     */
    protected static final List<Integer> LOYALTY_POINTS_TYPE = Arrays.asList(3, 16, 19, 25);

    /**
     * Discount type 23.
     */
    protected static final List<Integer> UNKNOWN = Arrays.asList(23);

    /**
     * Discount amount.
     */
    private double discountAmount;

    /**
     * Discount applied.
     */
    private double discountApplied;
    /**
     * A list of discountChargeItems.
     */
    private List<CpPayloadDiscountChargeItems> discountChargeItems;
    /**
     * Discount name.
     */
    private String discountName;
    /**
     * Tender promotion.
     */
    private double tenderPromotion;

    /**
     * Type of discount.
     */
    private int type;

    /**
     * Code 19 also appears in LOYALTY_POINTS_TYPE, so a discount of this type is not a money type.
     */
    public static final int TYPE_POINT_EARNED_100 = 19;

    /**
     * Same code as the single entry of UNKNOWN; isRewardCoupon compares against this constant
     * directly.
     */
    public static final int TYPE_REWARD_COUPON = 23;


    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDiscountApplied() {
        return discountApplied;
    }

    public List<CpPayloadDiscountChargeItems> getDiscountChargeItems() {
        return discountChargeItems;
    }

    public String getDiscountName() {
        return discountName;
    }

    public double getTenderPromotion() {
        return tenderPromotion;
    }

    public int getType() {
        return type;
    }

    /**
     * To know if the discount type is in the MONEY_TYPE list.
     */
    public boolean isMoneyType() {
        // The int type is boxed to Integer for the list lookup. For example, type 4 gives true,
        // while 3 (a loyalty code) and 23 (the reward coupon) give false.
        return MONEY_TYPE.contains(type);
    }

    /**
     * This is the special type for reward coupon.
     */
    public boolean isRewardCoupon() {
        // Only code 23 returns true, and that code never overlaps the money types.
        return type == TYPE_REWARD_COUPON;
    }


    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountApplied(double discountApplied) {
        this.discountApplied = discountApplied;
    }

    public void setDiscountChargeItems(List<CpPayloadDiscountChargeItems> discountChargeItems) {
        this.discountChargeItems = discountChargeItems;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public void setTenderPromotion(double tenderPromotion) {
        this.tenderPromotion = tenderPromotion;
    }

    public void setType(int type) {
        this.type = type;
    }
}
