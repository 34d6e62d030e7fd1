/*
 * Holds the texts of an in-car fuelling flow. They cover the splash and station search, amount
 * selection, authorisation, confirmation and cancellation, receipts and error prompts. Gson fills
 * each public field from the JSON key named in its annotation, so the Java name can differ from
 * the key, as with loadingLocation or dontShowMeAgain. A key missing from the payload leaves its
 * field null, and Gson ignores keys that no field declares. No field is read, checked or formatted
 * in this class.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class ConnectedCar {

    /**
     * The splash has a title plus one loading line for each background step, location and
     * payments.
     */
    @SerializedName("splash_title")
    public String splashTitle;

    /**
     * The field name drops the "splash_" prefix of its key. Renaming the field is harmless, but
     * editing the annotation string binds it to a different key.
     */
    @SerializedName("splash_loading_location")
    public String loadingLocation;

    @SerializedName("splash_loading_payments")
    public String loadingPayments;

    @SerializedName("receipt_button_text")
    public String receiptButtonText;

    @SerializedName("safety_message_title")
    public String safetyMessageTitle;

    @SerializedName("safety_message_subtitle")
    public String safetyMessageSubtitle;

    @SerializedName("safety_message_content")
    public String safetyMessageContent;

    /**
     * This field holds only the label of an opt-out choice; the class keeps no flag for the choice
     * itself.
     */
    @SerializedName("safety_message_dont_show_me_again")
    public String dontShowMeAgain;

    @SerializedName("nearest_station_title")
    public String nearestStationTitle;

    /**
     * The text is stored as received, and no distance value is inserted into it here.
     */
    @SerializedName("nearest_station_within")
    public String nearestStationWithin;

    @SerializedName("locating_title")
    public String locatingTitle;

    @SerializedName("locating_subtitle")
    public String locatingSubtitle;

    @SerializedName("generic_error_title")
    public String genericErrorTitle;

    /**
     * The field is spelled genericErrorSubitle, and code that reads it must use that exact
     * identifier, because the annotation fixes only the JSON key.
     */
    @SerializedName("generic_error_subtitle")
    public String genericErrorSubitle;

    /**
     * The connected-car service and the payments service each have their own "not available"
     * subtitle, and no shared title field is mapped for them.
     */
    @SerializedName("service_not_available_connectedcar_subtitle")
    public String serviceNotAvailableConnectedcarSubtitle;

    @SerializedName("service_not_available_payments_subtitle")
    public String serviceNotAvailablePaymentsSubtitle;

    @SerializedName("back_button")
    public String backButton;

    /**
     * Two texts serve the amount step: a label for configuring the fuelling value and the cancel
     * button label.
     */
    @SerializedName("configure_fuelling_value")
    public String configureFuellingValue;

    @SerializedName("fuelling_cancel_button")
    public String fuellingCancelButton;

    @SerializedName("closest_station_bottom_text")
    public String closestStationBottomText;

    /**
     * Three title and subtitle pairs cover station lookup failures: no station found, stations not
     * retrieved, and an error finding stations. Each pair has its own keys, so a payload may fill
     * any subset of them.
     */
    @SerializedName("no_station_found_title")
    public String noStationFoundTitle;

    @SerializedName("no_station_found_subtitle")
    public String noStationFoundSubtitle;

    @SerializedName("didnt_retrieve_stations_title")
    public String didntRetrieveStationsTitle;

    @SerializedName("didnt_retrieve_stations_subtitle")
    public String didntRetrieveStationsSubtitle;

    @SerializedName("error_not_found_stations_title")
    public String errorNotFoundStationsTitle;

    @SerializedName("error_not_found_stations_subtitle")
    public String errorNotFoundStationsSubtitle;

    @SerializedName("no_selected_market_title")
    public String noSelectedMarketTitle;

    @SerializedName("no_selected_market_subtitle")
    public String noSelectedMarketSubtitle;

    /**
     * The cancel popup has only a title field; no subtitle key is mapped for it.
     */
    @SerializedName("cancel_fuelling_popup_title")
    public String cancelFuellingPopupTitle;

    @SerializedName("fuelling_value_title")
    public String fuellingValueTitle;

    @SerializedName("fuelling_value_subtitle")
    public String fuellingValueSubtitle;

    /**
     * The start, request-failed, cancelling and vehicle-moving texts follow the title and subtitle
     * pattern, except that the cancelling screen has a title only.
     */
    @SerializedName("start_fuelling_title")
    public String startFuellingTitle;

    @SerializedName("start_fuelling_subtitle")
    public String startFuellingSubtitle;

    @SerializedName("request_failed_title")
    public String requestFailedTitle;

    @SerializedName("request_failed_subtitle")
    public String requestFailedSubtitle;

    @SerializedName("cancelling_screen_title")
    public String cancellingScreenTitle;

    @SerializedName("vehicle_moving_title")
    public String vehicleMovingTitle;

    @SerializedName("vehicle_moving_subtitle")
    public String vehicleMovingSubtitle;

    /**
     * The authorising step has a "please wait" line and a subtitle instead of a title and
     * subtitle.
     */
    @SerializedName("authorising_please_wait")
    public String authorisingPleaseWait;

    @SerializedName("authorising_subtitle")
    public String authorisingSubtitle;

    /**
     * Confirmation texts come in a "more" variant and a "one" variant under separate keys. Nothing
     * here counts anything or picks a variant.
     */
    @SerializedName("confirmation_more_title")
    public String confirmationMoreTitle;

    @SerializedName("confirmation_more_subtitle")
    public String confirmationMoreSubtitle;

    @SerializedName("confirmation_one_title")
    public String confirmationOneTitle;

    @SerializedName("confirmation_one_subtitle")
    public String confirmationOneSubtitle;

    @SerializedName("thank_you_title")
    public String thankYouTitle;

    @SerializedName("thank_you_subtitle")
    public String thankYouSubtitle;

    /**
     * Both cancellation outcomes, confirmed and failed, have their own title and subtitle.
     */
    @SerializedName("cancellation_confirmed_title")
    public String cancellationConfirmedTitle;

    @SerializedName("cancellation_confirmed_subtitle")
    public String cancellationConfirmedSubtitle;

    @SerializedName("cancellation_failed_title")
    public String cancellationFailedTitle;

    @SerializedName("cancellation_failed_subtitle")
    public String cancellationFailedSubtitle;

    /**
     * The range, connectivity and navigation-app errors each map a title and a subtitle.
     */
    @SerializedName("out_of_range_title")
    public String outOfRangeTitle;

    @SerializedName("out_of_range_subtitle")
    public String outOfRangeSubtitle;

    @SerializedName("no_internet_connection_title")
    public String noInternetConnectionTitle;

    @SerializedName("no_internet_connection_subtitle")
    public String noInternetConnectionSubtitle;

    @SerializedName("no_navigation_app_title")
    public String noNavigationAppTitle;

    @SerializedName("no_navigation_app_subtitle")
    public String noNavigationAppSubtitle;

    /**
     * These prompts pair a title with a description instead of a subtitle, matching keys that end
     * in "_description".
     */
    @SerializedName("not_payment_method_prompt_title")
    public String notPaymentMethodPromptTitle;

    @SerializedName("not_payment_method_prompt_description")
    public String notPaymentMethodPromptDescription;

    @SerializedName("disabled_location_prompt_title")
    public String disabledLocationPromptTitle;

    @SerializedName("disabled_location_prompt_description")
    public String disabledLocationPromptDescription;

    /**
     * The blocked-account prompt has a description but no title field.
     */
    @SerializedName("blocked_account_prompt_description")
    public String blockedAccountPromptDescription;

    @SerializedName("not_authenticated_user_prompt_title")
    public String notAuthenticatedUserPromptTitle;

    @SerializedName("not_authenticated_user_prompt_description")
    public String notAuthenticatedUserPromptDescription;

    /**
     * The receipt on the transaction details view has its own title and safety message, separate
     * from the safety message texts further up.
     */
    @SerializedName("transaction_details_receipt_title")
    public String transactionDetailsReceiptTitle;

    @SerializedName("transaction_details_receipt_safety_message")
    public String transactionDetailsReceiptSafetyMessage;
}
