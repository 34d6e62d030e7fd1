/*
 * Carries the loyalty and new-products texts of a bottom bar. Gson fills each public field from
 * the JSON key in its annotation, and a key absent from the payload leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class BottomBar {

    /**
     * The signed-in and signed-out variants arrive as separate keys, and nothing in this class
     * chooses between them.
     */
    @SerializedName("title_loyalty_signed_in")
    public String titleLoyaltySignedIn;

    @SerializedName("title_loyalty_signed_out")
    public String titleLoyaltySignedOut;

    @SerializedName("subtitle_total_points")
    public String subtitleTotalPoints;

    @SerializedName("subtitle_last_transaction")
    public String subtitleLastTransaction;

    @SerializedName("last_transaction_discount")
    public String lastTransactionDiscount;

    @SerializedName("subtitle_loyalty_signed_out")
    public String subtitleLoyaltySignedOut;

    @SerializedName("label_point_balance")
    public String labelPointBalance;

    @SerializedName("subtitle_no_transactions")
    public String subtitleNoTransactions;

    @SerializedName("title_news_product")
    public String titleNewsProduct;

    @SerializedName("subtitle_new_products")
    public String subtitleNewProducts;
}
