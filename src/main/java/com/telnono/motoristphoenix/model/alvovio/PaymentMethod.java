/*
 * Describes one payment option shown to the user: display name and text, tender code and sub code,
 * icon and logo resources, and an optional discount active between two timestamps. Instances are
 * filled through setters, as PaymentMethodFactory does. The isAlipay, isWeChat and similar checks
 * classify a method by comparing its name case-insensitively with the constants.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.cynovia.common.util.StringUtils;

import java.io.Serializable;

/**
 * The China payment methods definition.
 */
public class PaymentMethod implements Serializable {

    public static final String ALIPAY = "ALIPAY";
    public static final String CMB = "CMB";

    /**
     * Tender code used for WeChat, distinct from WECHAT, which is what isWeChat compares the name
     * with.
     */
    public static final String WECHAT_TENDER_CODE = "WECHATPAY";

    public static final String WECHAT = "WECHAT";
    public static final String UNIONPAY = "UNIONPAY";
    public static final String B2C = "B2C";

    private String analyticsName;

    /**
     * The name, say WeChat, Alipay, etc.
     */
    private String name;

    /**
     * tenderSubCode.
     */
    private String tenderSubCode;

    /**
     * description.
     */
    private String description;

    private String jv_id;

    /**
     * The text to show; falls back to the name when not set.
     */
    private String textToShow;

    /**
     * The discount. If it is empty, it means no discount.
     */
    private String discount;

    /**
     * Start time for the discount.
     */
    private long startTimeStamp;

    /**
     * End time for the discount.
     */
    private long endTimeStamp;

    /**
     * The image resource id of the payment icon.
     */
    private int iconResId;

    /**
     * The image resource id of the payment logo.
     */
    private int logoResId;

    /**
     * Payments unique identifier.
     */
    private int id;

    private String tenderName;

    private String value;

    /**
     * Check if a discount is applied if there is a valid timestamp.
     *
     * @return boolean
     */
    public boolean isDiscountValid() {
        // Timestamps are compared in seconds, so the current time in milliseconds is divided by
        // 1000. Both bounds are exclusive: with start 100 and end 200, a current time of 150 gives
        // true, while 100 or 200 gives false. Unset timestamps of 0 always give false.
        long currentTimestamp = System.currentTimeMillis() / 1000L;
        return currentTimestamp > startTimeStamp && currentTimestamp < endTimeStamp;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getJv_id() {
        return jv_id;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public String getName() {
        return name;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * Returns the tenderName field, which setTenderCode fills.
     */
    public String getTenderCode() {
        return tenderName;
    }

    public String getTenderSubCode() {
        return tenderSubCode;
    }

    public String getTextToShow() {
        // Falls back to getName() only when textToShow is null; any non-null value, even a blank
        // one, is returned as is.
        return textToShow == null ? getName() : textToShow;
    }

    public String getValue() {
        return value;
    }

    public boolean isAlipay() {
        // Upper-cases both sides so "Alipay" matches ALIPAY. name must be set before any of these
        // is* checks runs, because toUpperCase is called on it.
        return name.toUpperCase().equals(ALIPAY.toUpperCase());
    }

    public boolean isB2C() {
        return name.toUpperCase().equals(B2C.toUpperCase());
    }

    public boolean isCMB() {
        return name.toUpperCase().equals(CMB.toUpperCase());
    }

    public boolean isThereDiscount() {
        // True when discount is not blank. It does not check the timestamps, so pair it with
        // isDiscountValid.
        return !StringUtils.isBlank(discount);
    }

    public boolean isUnionPay() {
        return name.toUpperCase().equals(UNIONPAY.toUpperCase());
    }

    /**
     * Compares with WECHAT, not WECHAT_TENDER_CODE, so a name of "WeChat" matches while
     * "WeChatPay" would not.
     */
    public boolean isWeChat() {
        return name.toUpperCase().equals(WECHAT.toUpperCase());
    }

    public void setAnalyticsName(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setJv_id(String jv_id) {
        this.jv_id = jv_id;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setTenderCode(String tenderName) {
        this.tenderName = tenderName;
    }

    public void setTenderSubCode(String tenderSubCode) {
        this.tenderSubCode = tenderSubCode;
    }

    public void setTextToShow(String textToShow) {
        this.textToShow = textToShow;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
