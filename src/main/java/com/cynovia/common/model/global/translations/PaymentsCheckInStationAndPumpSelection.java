/*
 * Holds strings for picking a station and pump, filled by Gson from one JSON object with each
 * public field bound to its @SerializedName key. Texts come in title and subtitle pairs for
 * searching, found, not-found and error states, plus button labels and GPS and pump-number-length
 * dialogs. The class holds no logic, so every field is whatever the JSON supplied, or null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsCheckInStationAndPumpSelection {
    @SerializedName("subtitle_enter_pump_number")
    public String subtitleEnterPumpNumber;
    @SerializedName("title_enter_pump_number")
    public String titleEnterPumpNumber;

    @SerializedName("loading_text")
    public String loadingText;

    @SerializedName("title_searching")
    public String titleSearching;
    @SerializedName("subtitle_searching")
    public String subtitleSearching;

    @SerializedName("title_multiple_stations_found")
    public String titleMultipleStationsFound;
    @SerializedName("subtitle_multiple_stations_found")
    public String subtitleMultipleStationsFound;

    @SerializedName("title_choose_station")
    public String titleChooseStation;
    @SerializedName("subtitle_choose_station")
    public String subtitleChooseStation;

    @SerializedName("title_one_station_found")
    public String titleOneStationFound;
    @SerializedName("subtitle_one_station_found")
    public String subtitleOneStationFound;

    /**
     * The popup subtitle pairs with the separate title_no_station_found_popup key below, not with
     * title_no_station_found.
     */
    @SerializedName("title_no_station_found")
    public String titleNoStationFound;
    @SerializedName("subtitle_no_station_found_popup")
    public String subtitleNoStationFoundPopup;

    @SerializedName("title_no_station_found_popup")
    public String titleNoStationFoundPopup;
    /**
     * The payment-station popup has its own subtitle and title keys, listed subtitle first; field
     * order has no effect on how Gson reads them.
     */
    @SerializedName("subtitle_no_payment_station_found_popup")
    public String subtitleNoPaymentStationFoundPopup;
    @SerializedName("title_no_payment_station_found_popup")
    public String titleNoPaymentStationFoundPopup;

    @SerializedName("unknown_error")
    public String unknownError;
    @SerializedName("title_unknown_error")
    public String titleUnknownError;

    @SerializedName("button_confirm_pump_number")
    public String buttonConfirmPumpNumber;
    @SerializedName("button_back")
    public String buttonBack;
    @SerializedName("button_try_again")
    public String buttonTryAgain;
    @SerializedName("title_location_not_found")
    public String titleLocationNotFound;
    @SerializedName("text_gps_disabled")
    public String textGpsDisabled;
    /**
     * GPS dialog texts cover a title, a body and two buttons; each is read on its own and may be
     * null.
     */
    @SerializedName("title_gps_disabled")
    public String titleGpsDisabled;
    @SerializedName("button_gps_disabled_cancel")
    public String buttonGpsDisabledCancel;
    @SerializedName("button_gps_disabled_turn_on")
    public String buttonGpsDisabledTurnOn;

    @SerializedName("pump_number_length_exceeded_title")
    public String pumpNumberLengthExceededTitle;
    @SerializedName("pump_number_length_exceeded_subtitle")
    public String pumpNumberLengthExceededSubtitle;
    @SerializedName("pump_number_length_exceeded_dismiss")
    public String pumpNumberLengthExceededDismiss;

}
