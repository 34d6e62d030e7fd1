/*
 * Collects the alert texts used across payment pages, which Gson binds from one JSON section. Most
 * alerts are a title and subtitle pair, such as technical issue, time out, cancel by site, fuel
 * dispensed, invalid code, wallet issues and cancellation confirmed. These are followed by
 * location-timeout, location-disabled and GPS-needed alerts with their button labels. Any key that
 * is missing leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsPageAlerts {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("title_technical_issue")
    public String titleTechnicalIssue;

    @SerializedName("subtitle_technical_issue")
    public String subtitleTechnicalIssue;

    @SerializedName("title_time_out")
    public String titleTimeOut;

    @SerializedName("subtitle_time_out")
    public String subtitleTimeOut;

    @SerializedName("title_cancel_by_site")
    public String titleCancelBySite;

    @SerializedName("subtitle_cancel_by_site")
    public String subtitleCancelBySite;

    @SerializedName("title_fuel_dispensed")
    public String titleFuelDispensed;

    @SerializedName("subtitle_fuel_dispensed")
    public String subtitleFuelDispensed;

    @SerializedName("button_ok")
    public String buttonOk;

    @SerializedName("subtitle_cancelation_confirmed")
    public String subtitleCancelationConfirmed;

    @SerializedName("subtitle_invalid_code")
    public String subtitleInvalidCode;

    @SerializedName("title_invalid_code")
    public String titleInvalidCode;

    /**
     * The wallet issue alert has a title, a subtitle and a second subtitle,
     * subtitle_two_paypal_wallet_issue, each from its own key.
     */
    @SerializedName("subtitle_paypal_wallet_issue")
    public String subtitlePaypalWalletIssue;

    @SerializedName("title_paypal_wallet_issue")
    public String titlePaypalWalletIssue;

    @SerializedName("subtitle_two_paypal_wallet_issue")
    public String subtitleTwoPaypalWalletIssue;

    @SerializedName("title_cancelation_confirmed")
    public String titleCancelationConfirmed;

    /**
     * location_timeout_retry and location_timeout_cancel are separate keys from the
     * alert_location_timeout_alert_* button keys below, so the two sets of strings are bound
     * independently.
     */
    @SerializedName("location_timeout_retry")
    public String locationTimeoutRetry;

    @SerializedName("location_timeout_cancel")
    public String locationTimeoutCancel;

    /**
     * From here on, the Java names drop the alert_ prefix and reorder words, for example
     * title_location_disabled comes from alert_location_disabled_alert_title. The binding depends
     * only on the quoted key, so searching for a string by its JSON key means matching the
     * annotation, not the field name.
     */
    @SerializedName("alert_location_timeout_alert_retry_button")
    public String locationTimeoutRetryButton;

    @SerializedName("alert_location_timeout_alert_cancel_button")
    public String locationTimeoutCancelButton;

    @SerializedName("alert_location_timeout_alert_subtitle")
    public String locationTimeoutSubtitle;

    @SerializedName("alert_location_timeout_alert_title")
    public String locationTimeoutTitle;

    @SerializedName("alert_location_disabled_alert_title")
    public String titleLocationDisabled;

    /**
     * subtitleLocationDisabled is read from the key ending in _text, not _subtitle.
     */
    @SerializedName("alert_location_disabled_alert_text")
    public String subtitleLocationDisabled;

    @SerializedName("alert_location_button_gosettings")
    public String locationGoToSettings;

    /**
     * The GPS-needed alert is bound from four keys: a title, a subtitle, a turn-on button label
     * and a cancel button label.
     */
    @SerializedName("alert_gps_needed_title")
    public String titleGpsNeeded;

    @SerializedName("alert_gps_needed_subtitle")
    public String subtitleGpsNeeded;

    @SerializedName("alert_gps_needed_turn_on")
    public String gpsNeededTurnOn;

    @SerializedName("alert_gps_needed_cancel")
    public String gpsNeededCancel;
}
