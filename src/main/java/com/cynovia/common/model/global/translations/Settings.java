/*
 * Holds the localized strings for the settings screens. Gson fills them from a JSON object,
 * matching each key to the name given in the field's @SerializedName annotation rather than to the
 * Java field name. Gson sets the public fields directly, and any field whose key is absent from
 * the JSON stays null. Callers can read any field directly. Nine of the fields also have getter
 * methods, which return that field as stored, with no fallback value or conversion.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * The class is final, so it cannot be subclassed. Every serialized name must be unique within it:
 * Gson refuses to build an adapter for a class in which two fields claim the same JSON name, and
 * deserialization would then fail for the whole object.
 */
public final class Settings {

    /**
     * The annotation text is the JSON key, so a field can be renamed freely. Editing the
     * annotation instead changes which key fills the field, and the field silently stays null if
     * the JSON has no such key.
     */
    @SerializedName("link_help")
    public String linkHelp;
    @SerializedName("link_privacy")
    public String linkPrivacy;
    @SerializedName("link_terms_conditions")
    public String linkTermsConditions;
    @SerializedName("link_share_app")
    public String linkShareApp;
    @SerializedName("link_about")
    public String linkAbout;
    @SerializedName("link_more_apps")
    public String linkMoreApps;
    @SerializedName("link_update_personal_details")
    public String linkUpdatePersonalDetails;
    @SerializedName("link_change_password")
    public String linkChangePassword;
    @SerializedName("title_alert_shop_offers")
    public String titleAlertShopOffers;
    @SerializedName("text_alert_shop_offers")
    public String textAlertShopOffers;
    @SerializedName("text_alert_offers")
    public String textAlertOffers;
    @SerializedName("title_alert_offers")
    public String titleAlertOffers;
    /**
     * switch_on and switch_off are read as separate keys, so the JSON can supply one while the
     * other stays null. Code that shows either label should not assume both arrived.
     */
    @SerializedName("switch_on")
    public String switchOn;
    @SerializedName("switch_off")
    public String switchOff;
    @SerializedName("link_twitter_connection")
    public String linkTwitterConnection;
    @SerializedName("link_select_language")
    public String linkSelectLanguage;
    @SerializedName("link_change_email")
    public String linkChangeEmail;
    @SerializedName("title_menu_drivers_club")
    public String titleMenuDriversClub;
    /**
     * The four unit labels (litres, gallons, miles, kilometers) are independent keys with no check
     * tying them together. A partial translation can leave any subset of them null.
     */
    @SerializedName("button_litres")
    public String buttonLitres;
    @SerializedName("button_gallons")
    public String buttonGallons;
    @SerializedName("button_miles")
    public String buttonMiles;
    @SerializedName("button_kilometers")
    public String buttonKilometers;
    @SerializedName("check_shell_notifications")
    public String checkShellNotifications;
    @SerializedName("check_challenges_notifications")
    public String checkChallengesNotifications;
    @SerializedName("check_personalised_offers")
    public String checkPersonalisedOffers;
    @SerializedName("check_general_offers")
    public String checkGeneralOffers;
    @SerializedName("check_personalised_communications")
    public String checkPersonalisedCommunications;
    @SerializedName("push_notifications")
    public String pushNotifications;
    @SerializedName("title_country_metrics")
    public String titleCountryMetrics;
    @SerializedName("country_metrics")
    public String countryMetrics;
    @SerializedName("email_marketing_notification")
    public String emailMarketingNotification;
    @SerializedName("title_notifications")
    public String titleNotifications;
    @SerializedName("title_offers")
    public String titleOffers;
    @SerializedName("header_country_language")
    public String headerCountryLanguage;
    @SerializedName("header_metrics_measurements")
    public String headerMetricsMeasurements;
    @SerializedName("title_general_settings")
    public String titleGeneralSettings;
    @SerializedName("title_app_settings")
    public String titleAppSettings;
    /**
     * Only logged-out title and subtitle keys and a logged-in subtitle key are mapped here. This
     * class has no profile_logged_in_title field.
     */
    @SerializedName("profile_logged_out_title")
    public String profileLoggedOutTitle;
    @SerializedName("profile_logged_out_subtitle")
    public String profileLoggedOutSubtitle;
    @SerializedName("profile_logged_in_subtitle")
    public String profileLoggedInSubtitle;
    @SerializedName("log_out_success")
    public String logOutSuccess;
    @SerializedName("accept_shell_notifications_text")
    public String acceptShellNotificationsText;
    @SerializedName("accept_shell_notifications_text_yes")
    public String acceptShellNotificationsTextYes;
    @SerializedName("accept_shell_notifications_text_no")
    public String acceptShellNotificationsTextNo;
    @SerializedName("accept_badges_collect_title")
    public String acceptBadgesCollectTitle;
    @SerializedName("accept_badges_collect_text")
    public String acceptBadgesCollectText;
    @SerializedName("accept_badges_collect_button_yes")
    public String acceptBadgesCollectButtonYes;
    @SerializedName("accept_badges_collect_button_no")
    public String acceptBadgesCollectButtonNo;
    @SerializedName("accept_badges_collect_switch_label")
    public String acceptBadgesCollectSwitchLabel;
    @SerializedName("update_account_error_text")
    public String updateAccountErrorText;

    /**
     * Returns the field exactly as Gson set it, so the result is null when title_general_settings
     * was missing. Each getter below behaves the same way for its own key.
     */
    public String getTitleGeneralSettings() {
        return this.titleGeneralSettings;
    }

    public String getProfileLoggedOutTitle() {
        return this.profileLoggedOutTitle;
    }

    public String getProfileLoggedInSubtitle() {
        return this.profileLoggedInSubtitle;
    }

    public String getProfileLoggedOutSubtitle() {
        return this.profileLoggedOutSubtitle;
    }

    /**
     * getCountryMetrics and getTitleCountryMetrics read different keys, country_metrics and
     * title_country_metrics, so swapping them shows the wrong text with no error.
     */
    public String getCountryMetrics() {
        return this.countryMetrics;
    }

    public String getTitleCountryMetrics() {
        return this.titleCountryMetrics;
    }

    public String getHeaderMetricsMeasurements() {
        return this.headerMetricsMeasurements;
    }

    public String getHeaderCountryLanguage() {
        return this.headerCountryLanguage;
    }

    public String getEmailMarketingNotification() {
        return this.emailMarketingNotification;
    }
}
