/*
 * Binds the receipts list titles and the title and subtitle shown when no receipts exist.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsReceipts {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("title_no_receipts")
    public String titleNoReceipts;

    @SerializedName("subtitle_no_receipts")
    public String subtitleNoReceipts;
}
