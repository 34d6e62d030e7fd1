/*
 * Holds the text for a receipt and for a completion overview, which Gson binds from JSON. The
 * receipt fields give labels for the date, fuel amount, price, total, nozzle and loyalty points,
 * plus a warning and a thanks line.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsReceipt {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("warning")
    public String warning;
    @SerializedName("date")
    public String date;
    @SerializedName("fuel_amount")
    public String fuelAmount;
    @SerializedName("price")
    public String price;
    @SerializedName("total_to_pay")
    public String totalToPay;
    @SerializedName("loyalty_points_earned")
    public String loyaltyPointsEarned;
    @SerializedName("thanks")
    public String thanks;
    @SerializedName("nozzle_number")
    public String nozzleNumber;
    /**
     * Singular and plural point words are separate keys, and nothing in this class chooses between
     * them.
     */
    @SerializedName("point")
    public String point;
    @SerializedName("points")
    public String points;
    
    /**
     * The completionOverview* fields are bound from keys beginning with receipts_overview_, so the
     * key names and the field names do not match. Renaming a field is harmless, but the quoted key
     * must stay as it is.
     */
    @SerializedName("receipts_overview_title")
    public String completionOverviewTitle;
    @SerializedName("receipts_overview_price")
    public String completionOverviewPrice;
    @SerializedName("receipts_overview_total_amount")
    public String completionOverviewTotalAmount;
    @SerializedName("receipts_overview_total_savings")
    public String completionOverviewTotalSavings;
    @SerializedName("receipts_overview_view_receipt")
    public String completionOverviewReceipt;
    @SerializedName("receipts_overview_done_button")
    public String completionOverviewDone;
}
