/*
 * Groups one child object per JSON section key under a single root. Each field is bound twice:
 * Gson fills it from the nested object under its key, and ORMLite keeps it as a foreign reference
 * to that child's own table. When a root is created, ORMLite first inserts each non-null child
 * that has no id yet. Only that id is written into this row. When a root is queried, every
 * reference is loaded back into a full object, so callers read the public fields directly and must
 * expect any of them to be null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * There is no declared constructor, so the implicit public no-arg one is what ORMLite uses to
 * build each row it reads back; adding a constructor with parameters would also need an explicit
 * no-arg one. The class is final, so every section must be declared here rather than in a
 * subclass. Gson handles all fields because none is static or transient, and it rejects a class in
 * which two fields carry the same serialized name, so each key below must stay unique.
 */
public final class Translation {

    /**
     * Because the field is foreign, no BackendCheck data lives in this table, only a column named
     * backendCheck_id holding the child's id. The field name plus the _id suffix forms that column
     * name. ORMLite can only set up this reference when the child type is itself persistable with
     * an id field.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("backend_check")
    public BackendCheck backendCheck;

    /**
     * "bottom_bar" and "dashboard_bottom_bar" are separate keys with separate types and columns. A
     * payload that carries only one of them leaves the other field null.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("bottom_bar")
    public BottomBar bottomBar;

    /**
     * The key "cf_logout" shares only the logout part with this field, so searching the payload
     * for the field name finds nothing. The stored column is chinaSSOCFLogout_id, taken from the
     * field and not from the key.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("cf_logout")
    public ChinaSSOCFLogout chinaSSOCFLogout;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("china_sso_login_state")
    public ChinaSSOLoginState chinaSSOLoginState;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("china_sso_logout")
    public ChinaSSOLogout chinaSSOLogout;

    /**
     * Like "payments_logout" below, this key has no china prefix, while the type, field and column
     * all do. Gson matches only the annotated string, so the field name is free to differ.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("loyalty_logout")
    public ChinaSSOLoyaltyLogout chinaSSOLoyaltyLogout;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_logout")
    public ChinaSSOPaymentsLogout  chinaSSOPaymentsLogout;

    /**
     * This field is filled from a payments key, yet the field and its column connectedCar_id carry
     * no payments prefix. Look it up by the key string, not among the paymentsX fields.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_connected_car")
    public ConnectedCar connectedCar;

    /**
     * When a Translation is created through its DAO, a non-null crmOfferReminder whose id is still
     * unset (null or zero) is inserted first, and its new id goes into this row. A child that
     * already has an id is neither inserted nor updated, so edits to it must be saved through its
     * own DAO.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("crm_offer_reminder")
    public CrmOfferReminder crmOfferReminder;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("dashboard_bottom_bar")
    public DashboardBottomBar dashboardBottomBar;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("dashboard_cards")
    public DashboardCards dashboardCards;

    /**
     * On every query that returns a Translation, ORMLite reads the Dashboard row by the stored id
     * and fills this field, costing one extra lookup per non-null reference. Without
     * foreignAutoRefresh the field would hold an object with only its id set. If a child type has
     * auto-refreshed foreign fields of its own, ORMLite stops refreshing past a fixed nesting
     * depth.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("dashboard")
    public Dashboard dashboard;

    /**
     * Filled from "payments_enter_fuel_info", but the field, and therefore the column
     * enterFuelInfo_id, drops the payments prefix that the type keeps. Renaming the field to match
     * the key would change the column name.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_enter_fuel_info")
    public PaymentsEnterFuelInfo enterFuelInfo;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("gender_robbins")
    public GenderRobbins genderRobbins;

    /**
     * Distinct from "drive_general_alerts" further down. The two keys fill different types, and a
     * payload with only one of them leaves the other field null.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("general_alerts")
    public GeneralAlerts generalAlerts;

    /**
     * If the payload has "legal_agreement": null or lacks the key, Gson leaves this field null.
     * ORMLite then stores a null foreign id without creating any child row, so code that reads
     * legalAgreement has to null-check it.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("legal_agreement")
    public LegalAgreement legalAgreement;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("lubematch_recommendations")
    public LubematchRecommendations lubematchRecommendations;

    /**
     * "lubematch_search" and "lubematch_recommendations" share a prefix, but Gson matches whole
     * keys, so each nested object reaches only its own field.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("lubematch_search")
    public LubematchSearch lubematchSearch;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("menu")
    public Menu menu;

    /**
     * This key splits "mi_garage" with an underscore, while the vehicle keys below begin with
     * "migarage_". Each field follows its own key's casing, so the two spellings must not be
     * merged when searching.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("mi_garage_connection")
    public MiGarageConnection miGarageConnection;

    /**
     * The field is spelled motorsportaDashboard while the key and the type say motorsports. The
     * column follows the field spelling, motorsportaDashboard_id, so renaming the field would move
     * the column and leave stored ids under the old name.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("motorsports_dashboard")
    public MotorsportsDashboard motorsportaDashboard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("motorsports_experience_details")
    public MotorsportsExperienceDetails motorsportsExperienceDetails;

    /**
     * "motorsports_experience_list" and "motorsports_experience_details" are separate keys with
     * separate types. Filling one never fills the other.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("motorsports_experience_list")
    public MotorsportsExperienceList motorsportsExperienceList;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("motorsports_video_preparation")
    public MotorsportsVideoPreparation motorsportsVideoPreparation;

    /**
     * The three "migarage_add_vehicle" keys differ only by suffix. Gson does no prefix matching,
     * so a nested object under "migarage_add_vehicle_photo" never lands in this field.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_add_vehicle")
    public MigarageAddVehicle migarageAddVehicle;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_add_vehicle_photo")
    public MigarageAddVehiclePhoto migarageAddVehiclePhoto;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_add_vehicle_search")
    public MigarageAddVehicleSearch migarageAddVehicleSearch;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_alerts")
    public MigarageAlerts migarageAlerts;

    /**
     * Read from "zalmevo_vehicle_details", while the column follows migarageCvpVehicleDetails.
     * The JSON key and the stored name can be changed independently, but each change breaks its
     * own side until the data matches.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("zalmevo_vehicle_details")
    public MigarageCvpVehicleDetails migarageCvpVehicleDetails;

    /**
     * The edit and add vehicle sections are separate children with separate rows. Saving one
     * through its DAO does not touch the other, even when both are referenced from the same
     * Translation.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_edit_vehicle")
    public MigarageEditVehicle migarageEditVehicle;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_login")
    public MigarageLogin migarageLogin;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_overview")
    public MigarageOverview migarageOverview;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("migarage_profile_completion")
    public MigarageProfileCompletion migarageProfileCompletion;

    /**
     * Here the key and the field agree on the zalmevo prefix. Its column is
     * zalmevoRecommendations_id, and its child rows live in the table for ZalmevoRecommendations.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("zalmevo_recommendations")
    public ZalmevoRecommendations zalmevoRecommendations;

    /**
     * The key and field say "messages" while the type says MyMessageDetails. The column
     * myMessagesDetails_id follows the field, and the child table follows the type unless that
     * type sets its own table name.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("my_messages_details")
    public MyMessageDetails myMessagesDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("my_offers_interaction")
    public MyOffersInteraction myOffersInteraction;

    /**
     * "my_offers_list", "my_offers_interaction" and "my_offers_offer_details" are three
     * independent references. A Translation can be stored with any subset of them null.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("my_offers_list")
    public MyOffersList myOffersList;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("my_offers_offer_details")
    public MyOffersOfferDetails myOffersOfferDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("news_products")
    public NewsProducts newsProducts;

    /**
     * The key and field use "permissions" while the type uses PermissionDetails. Renaming the type
     * changes the child table but not this column.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("permissions_details")
    public PermissionDetails permissionsDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("rate_me")
    public RateMe rateMe;

    /**
     * "safety_message" is separate from "payments_qr_safety_message" further down. Each has its
     * own type and column.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("safety_message")
    public SafetyMessage safetyMessage;

    /**
     * This key uses the singular "setting_" while the neighbouring keys use "settings_". Gson
     * needs the exact string, so a payload using "settings_terms_conditions" would leave this
     * field null.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("setting_terms_conditions")
    public SettingTermsConditions settingTermsConditions;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("settings_about")
    public SettingsAbout settingsAbout;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("settings_account_personal_details")
    public SettingsAccountPersonalDetails settingsAccountPersonalDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("settings_change_email")
    public SettingsChangeEmail settingsChangeEmail;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("settings_change_password")
    public SettingsChangePassword settingsChangePassword;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("settings_language")
    public SettingsLanguage settingsLanguage;

    /**
     * Only the bare "settings" key fills this field. The "settings_" keys around it and
     * "payments_settings" below each feed their own reference.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("settings")
    public Settings settings;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("shake_feedback")
    public ShakeFeedback shakeFeedback;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("shortcut_items")
    public ShortcutItems shortcutItems;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("smiles_dashboard")
    public SmilesDashboard smilesDashboard;

    /**
     * "smiles_gifts" and "smiles_gift_detail" differ in plural and suffix. Each feeds only its own
     * type.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("smiles_gifts")
    public SmilesGifts smilesGifts;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("smiles_gift_detail")
    public SmilesGiftDetail smilesGiftDetail;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("social")
    public Social social;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("splash_screen")
    public SplashScreen splashScreen;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_no_internet")
    public SsoNoInternet ssoNoInternet;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_drive_display_name")
    public SsoDriveDisplayName ssoDriveDisplayName;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_drive_driver_type")
    public SsoDriveDriverType ssoDriveDriverType;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_migration")
    public SsoMigration ssoMigration;

    /**
     * "sso_migration_start" and "sso_migration" are separate keys. A payload with only the shorter
     * one leaves ssoMigrationStart null, and ORMLite then stores a null id for it.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_migration_start")
    public SsoMigrationStart ssoMigrationStart;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_profile")
    public SsoProfile ssoProfile;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_service_access")
    public SsoServiceAccess ssoServiceAccess;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_setup_completed")
    public SsoSetupCompleted ssoSetupCompleted;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sso_social_account")
    public SsoSocialAccount ssoSocialAccount;

    /**
     * The "station_locator" keys from here on fill RalveTor-named fields, so the JSON and the
     * stored columns use different words for the same data. Find a field by its key string, not by
     * its name.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator_saved")
    public RalveTorSaved ralveTorSaved;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator_list")
    public RalveTorList ralveTorList;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator_filters")
    public RalveTorFilters ralveTorFilters;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator_search")
    public RalveTorSearch ralveTorSearch;

    /**
     * Only the bare "station_locator" key fills ralveTor. Every longer key in this group goes to
     * its own RalveTor field.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator")
    public RalveTor ralveTor;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator_station_details")
    public RalveTorStationDetails ralveTorStationDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator_interaction")
    public RalveTorInteraction ralveTorInteraction;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_locator_station_feedback")
    public RalveTorStationFeedback ralveTorStationFeedback;

    /**
     * "station_types" sits outside the station_locator prefix, and its field takes the key's own
     * wording rather than a RalveTor name.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("station_types")
    public StationTypes stationTypes;

    /**
     * The four keys from here to the dashboard one share a prefix and fill the JalreVio fields.
     * Only the application and dashboard keys echo the field name; the loyalty and mpp keys fill
     * jalreVioLormeTix and jalreVioBranoRix.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("tell_shell_application_feedback")
    public JalreVioApplicationFeedback jalreVioApplicationFeedback;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("tell_shell_loyalty_feedback")
    public JalreVioLormeTix jalreVioLormeTix;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("tell_shell_mpp_feedback")
    public JalreVioBranoRix jalreVioBranoRix;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("tell_shell_dashboard")
    public JalreVioDashboard jalreVioDashboard;

    /**
     * Only the exact "user_profiling" key fills this field. The longer key that extends it below
     * feeds a separate type and column.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("user_profiling")
    public UserProfiling userProfiling;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("user_profiling_eurocard")
    public UserProfilingEurocard userProfilingEurocard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("vehicle_change_image")
    public VehicleChangeImage vehicleChangeImage;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("walkthrough_location_alert")
    public WalkthroughLocationAlert walkthroughLocationAlert;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("welcome_language_select")
    public WelcomeLanguageSelect welcomeLanguageSelect;

    /**
     * An auto-refreshed reference is loaded on every Translation query, including when the caller
     * never reads this section.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("whats_new")
    public WhatsNew whatsNew;

    /**
     * From here the payments keys mostly map to fields by camel-casing the key, so a column name
     * can usually be read off the key plus the _id suffix. "payments_station_detail" below is an
     * exception.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_account_locked")
    public PaymentsAccountLocked paymentsAccountLocked;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_android_pay")
    public PaymentsAndroidPay paymentsAndroidPay;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_attach_loyalty_card_overlay")
    public PaymentsAttachLoyaltyCardOverlay paymentsAttachLoyaltyCardOverlay;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_check_in_station_and_pump_selection")
    public PaymentsCheckInStationAndPumpSelection paymentsCheckInStationAndPumpSelection;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_confirm_payment")
    public PaymentsConfirmPayment paymentsConfirmPayment;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_create_pin")
    public PaymentsCreatePin paymentsCreatePin;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_enter_code")
    public PaymentsEnterCode paymentsEnterCode;

    /**
     * Like every field here, this holds a separate child row. Deleting a Translation through its
     * DAO does not remove PaymentsError rows, because ORMLite only cascades inserts as configured
     * here.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_error")
    public PaymentsError paymentsError;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_faq")
    public PaymentsFaq paymentsFaq;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_forgot_password")
    public PaymentsForgotPassword paymentsForgotPassword;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_fuelling_value")
    public PaymentsFuellingValue paymentsFuellingValue;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_general")
    public PaymentsGeneral paymentsGeneral;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_geofences_actions")
    public PaymentsGeofencesActions paymentsGeofencesActions;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_geofences_notifications")
    public PaymentsGeofencesNotifications paymentsGeofencesNotifications;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_gps_confirmation")
    public PaymentsGpsConfirmation paymentsGpsConfirmation;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_help_center")
    public PaymentsHelpCenter paymentsHelpCenter;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_login")
    public PaymentsLogin paymentsLogin;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_main_menu")
    public PaymentsMainMenu paymentsMainMenu;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_multiple_loyalty_card_overlay")
    public PaymentsMultipleLoyaltyCardOverlay paymentsMultipleLoyaltyCardOverlay;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_page_alerts")
    public PaymentsPageAlerts paymentsPageAlerts;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_personalised_comunications_alert")
    public PaymentsPersonalisedComunicationsAlert paymentsPersonalisedComunicationsAlert;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_pin_verification")
    public PaymentsPinVerification paymentsPinVerification;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_qr_safety_message")
    public PaymentsQrSafetyMessage paymentsQrSafetyMessage;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_qr_scan_code")
    public PaymentsQrScanCode paymentsQrScanCode;

    /**
     * "payments_receipt" and "payments_receipts" differ by one letter but map to different types
     * and columns. A payload with only the plural key leaves paymentsReceipt null.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_receipt")
    public PaymentsReceipt paymentsReceipt;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_receipts")
    public PaymentsReceipts paymentsReceipts;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_reconnect_paypal")
    public PaymentsReconnectPaypal paymentsReconnectPaypal;

    /**
     * "payments_register" and its edit, pin and review variants are four independent keys. Gson
     * fills only those present, and ORMLite creates only the children that are non-null and lack
     * an id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_register")
    public PaymentsRegister paymentsRegister;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_register_edit")
    public PaymentsRegisterEdit paymentsRegisterEdit;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_register_pin")
    public PaymentsRegisterPin paymentsRegisterPin;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_register_review")
    public PaymentsRegisterReview paymentsRegisterReview;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_safety_video")
    public PaymentsSafetyVideo paymentsSafetyVideo;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_safety_walkthrough")
    public PaymentsSafetyWalkthrough paymentsSafetyWalkthrough;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_search_station_overlay")
    public PaymentsSearchStationOverlay paymentsSearchStationOverlay;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_security_questions")
    public PaymentsSecurityQuestions paymentsSecurityQuestions;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_select_payment")
    public PaymentsSelectPayment paymentsSelectPayment;

    /**
     * "payments_select_payment_method" is separate from "payments_select_payment" just above.
     * Neither key fills the other's field.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_select_payment_method")
    public PaymentsSelectPaymentMethod paymentsSelectPaymentMethod;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_send_message")
    public PaymentsSendMessage paymentsSendMessage;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_set_password")
    public PaymentsSetPassword paymentsSetPassword;

    /**
     * Separate from the top-level "settings" key. This section and its "payments_settings_"
     * siblings each have their own type, table and column.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings")
    public PaymentsSettings paymentsSettings;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_change_loyalty")
    public PaymentsSettingsChangeLoyalty paymentsSettingsChangeLoyalty;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_change_pin")
    public PaymentsSettingsChangePin paymentsSettingsChangePin;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_details")
    public PaymentsSettingsDetails paymentsSettingsDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_email")
    public PaymentsSettingsEmail paymentsSettingsEmail;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_last_name")
    public PaymentsSettingsLastName paymentsSettingsLastName;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_loyalty_login")
    public PaymentsSettingsLoyaltyLogin paymentsSettingsLoyaltyLogin;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_name")
    public PaymentsSettingsName paymentsSettingsName;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_password")
    public PaymentsSettingsPassword paymentsSettingsPassword;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_settings_payment_methods")
    public PaymentsSettingsPaymentMethods paymentsSettingsPaymentMethods;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_start_fuelling")
    public PaymentsStartFuelling paymentsStartFuelling;

    /**
     * Breaks the payments pattern: the key carries the payments prefix, but the field, and so the
     * column stationDetail_id, does not.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_station_detail")
    public PaymentsStationDetail stationDetail;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_toolbar")
    public PaymentsToolbar paymentsToolbar;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_transaction_details")
    public PaymentsTransactionDetails paymentsTransactionDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_transaction_loading")
    public PaymentsTransactionLoading paymentsTransactionLoading;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_transaction_messages")
    public PaymentsTransactionMessages paymentsTransactionMessages;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_walkthrough")
    public PaymentsWalkthrough paymentsWalkthrough;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("payments_payment_method_wechat")
    public PaymentsPaymentMethodWeChat paymentsPaymentMethodWeChat;

    /**
     * The badges keys map to fields by camel-casing. Each keeps its own reference column in this
     * row.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("badges_detail_screen")
    public BadgesDetailScreen badgesDetailScreen;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("badges_filter_screen")
    public BadgesFilterScreen badgesFilterScreen;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("badges_general")
    public BadgesGeneral badgesGeneral;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("badges_home_screen")
    public BadgesHomeScreen badgesHomeScreen;

    /**
     * The drive keys from here map to fields by camel-casing, with "drive_sign_in" the exception.
     * Each is a separate child that can be null independently.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_active_journey")
    public DriveActiveJourney driveActiveJourney;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_challenge")
    public DriveChallenge driveChallenge;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_challenge_details")
    public DriveChallengeDetails driveChallengeDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_challenge_leaderboard")
    public DriveChallengeLeaderboard driveChallengeLeaderboard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_challenges_overview")
    public DriveChallengesOverview driveChallengesOverview;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_compare_users")
    public DriveCompareUsers driveCompareUsers;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_general")
    public DriveGeneral driveGeneral;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_general_alerts")
    public DriveGeneralAlerts driveGeneralAlerts;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_home_screen")
    public DriveHomeScreen driveHomeScreen;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_journey_analysis")
    public DriveJourneyAnalysis driveJourneyAnalysis;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_journey_details")
    public DriveJourneyDetails driveJourneyDetails;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_personalize_vehicle")
    public DrivePersonalizeVehicle drivePersonalizeVehicle;

    /**
     * "drive_leaderboard" and "drive_challenge_leaderboard" are distinct keys with distinct types.
     * Gson fills each only from its exact key.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_leaderboard")
    public DriveLeaderboard driveLeaderboard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_performance_overview")
    public DrivePerformanceOverview drivePerformanceOverview;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_performance_tier_explanation")
    public DrivePerformanceTierExplanation drivePerformanceTierExplanation;

    /**
     * "drive_ranking" and "drive_ranking_overview" are separate references, so a Translation can
     * hold one without the other.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_ranking")
    public DriveRanking driveRanking;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_ranking_overview")
    public DriveRankingOverview driveRankingOverview;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_select_business")
    public DriveSelectBusiness driveSelectBusiness;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_settings")
    public DriveSettings driveSettings;

    /**
     * The field is spelled driveSingIn while the key and type say sign in. The column follows the
     * field, as driveSingIn_id, so renaming the field moves the column away from the stored ids.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_sign_in")
    public DriveSignIn driveSingIn;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("drive_walkthrough")
    public DriveWalkthrough driveWalkthrough;

    /**
     * Only the bare "frn" key fills this field. Each "frn_" key below fills its own field.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn")
    public Frn frn;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_how_to_join")
    public FrnHowToJoin frnHowToJoin;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_log_in")
    public FrnLogIn frnLogIn;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_no_card")
    public FrnNoCard frnNoCard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_not_logged_in")
    public FrnNotLoggedIn frnNotLoggedIn;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_request_card")
    public FrnRequestCard frnRequestCard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_rewards_in_progress")
    public FrnRewardsInProgress frnRewardsInProgress;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_sign_up")
    public FrnSignUp frnSignUp;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_signed_in")
    public FrnSignedIn frnSignedIn;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("frn_transactions")
    public FrnTransactions frnTransactions;

    /**
     * The "sol_" keys below map to fields by camel-casing. Each child is inserted on create only
     * when it is non-null and has no id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_award_types")
    public SolAwardTypes solAwardTypes;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_catalog")
    public SolCatalog solCatalog;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_forgot_password")
    public SolForgotPassword solForgotPassword;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_gift_catalogue")
    public SolGiftCatalogue solGiftCatalogue;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_log_in")
    public SolLogIn solLogIn;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_no_card")
    public SolNoCard solNoCard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_register_card")
    public SolRegisterCard solRegisterCard;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_setup_password")
    public SolSetupPassword solSetupPassword;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_shell_shop")
    public SolShellShop solShellShop;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_signed_in")
    public SolSignedIn solSignedIn;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_transaction_detail")
    public SolTransactionDetail solTransactionDetail;

    /**
     * "sol_transactions" and "sol_transaction_detail" are separate keys and types. A payload
     * carrying only the detail key leaves this last reference null.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @SerializedName("sol_transactions")
    public SolTransactions solTransactions;

}
