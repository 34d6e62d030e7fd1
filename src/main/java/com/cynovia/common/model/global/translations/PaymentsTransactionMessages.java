/*
 * Gson fills each of these twenty-seven Strings from the JSON key in its annotation, and a key
 * missing from the input leaves its field null. Most entries come in title_ and subtitle_ pairs,
 * one pair per case. The class only stores them, so choosing which pair to show belongs to its
 * callers.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsTransactionMessages {
    @SerializedName("button_ok")
    public String buttonOk;
    /**
     * The four location_timeout_ keys sit outside the title and subtitle pairs and share that
     * prefix instead.
     */
    @SerializedName("location_timeout_cancel")
    public String locationTimeoutCancel;
    @SerializedName("location_timeout_message")
    public String locationTimeoutMessage;
    @SerializedName("location_timeout_retry")
    public String locationTimeoutRetry;
    @SerializedName("location_timeout_title")
    public String locationTimeoutTitle;
    @SerializedName("subtitle_cancel_by_site")
    public String subtitleCancelBySite;
    /**
     * The keys spell cancelation with one l here and cancellation with two below. Each must match
     * the JSON exactly as written.
     */
    @SerializedName("subtitle_cancelation_confirmed")
    public String subtitleCancelationConfirmed;
    @SerializedName("subtitle_cancellation_completed")
    public String subtitleCancellationCompleted;
    @SerializedName("subtitle_connectivity_issue")
    public String subtitleConnectivityIssue;
    @SerializedName("subtitle_fuel_dispensed")
    public String subtitleFuelDispensed;
    /**
     * This key is distinct from subtitle_connectivity_issue; the two are separate entries, and so
     * are their titles.
     */
    @SerializedName("subtitle_fueling_connectivity_issue")
    public String subtitleFuelingConnectivityIssue;
    @SerializedName("subtitle_invalid_code")
    public String subtitleInvalidCode;
    @SerializedName("subtitle_paypal_wallet_issue")
    public String subtitlePaypalWalletIssue;
    @SerializedName("subtitle_technical_issue")
    public String subtitleTechnicalIssue;
    @SerializedName("subtitle_time_out")
    public String subtitleTimeOut;
    @SerializedName("title_cancel_by_site")
    public String titleCancelBySite;
    @SerializedName("title_cancelation_confirmed")
    public String titleCancelationConfirmed;
    @SerializedName("title_cancellation_completed")
    public String titleCancellationCompleted;
    @SerializedName("title_connectivity_issue")
    public String titleConnectivityIssue;
    @SerializedName("title_fuel_dispensed")
    public String titleFuelDispensed;
    @SerializedName("title_fueling_connectivity_issue")
    public String titleFuelingConnectivityIssue;
    @SerializedName("title_invalid_code")
    public String titleInvalidCode;
    @SerializedName("title_paypal_wallet_issue")
    public String titlePaypalWalletIssue;
    @SerializedName("title_technical_issue")
    public String titleTechnicalIssue;
    @SerializedName("title_time_out")
    public String titleTimeOut;
    /**
     * The top_ keys stand apart from the paired case texts above.
     */
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsTransactionMessages() {}
}
