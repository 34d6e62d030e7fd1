/*
 * Holds every block of on-screen text for the app as one public static field per screen or
 * feature, each tagged with the Gson @SerializedName string that names its block in a translations
 * JSON object. Reading that object with Gson onto this class assigns each field whose key appears.
 * From then on any code reads text directly, as in T.settings, with no instance to pass around.
 * Because the fields are static, there is one process-wide set of text, and a later read replaces
 * blocks in place. Fields are matched only by key string, so the grouping comments and the order
 * of declarations have no effect on loading.
 */
package com.cynovia.common;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.global.translations.BackendCheck;
import com.cynovia.common.model.global.translations.BottomBar;
import com.cynovia.common.model.global.translations.ChinaSSOCFLogout;
import com.cynovia.common.model.global.translations.ChinaSSOLoginState;
import com.cynovia.common.model.global.translations.ChinaSSOLogout;
import com.cynovia.common.model.global.translations.ChinaSSOLoyaltyLogout;
import com.cynovia.common.model.global.translations.ChinaSSOPaymentsLogout;
import com.cynovia.common.model.global.translations.ConnectedCar;
import com.cynovia.common.model.global.translations.CrmOfferReminder;
import com.cynovia.common.model.global.translations.Dashboard;
import com.cynovia.common.model.global.translations.DashboardBottomBar;
import com.cynovia.common.model.global.translations.DashboardCards;
import com.cynovia.common.model.global.translations.GenderRobbins;
import com.cynovia.common.model.global.translations.GeneralAlerts;
import com.cynovia.common.model.global.translations.LegalAgreement;
import com.cynovia.common.model.global.translations.LubematchRecommendations;
import com.cynovia.common.model.global.translations.LubematchSearch;
import com.cynovia.common.model.global.translations.Menu;
import com.cynovia.common.model.global.translations.MiGarageConnection;
import com.cynovia.common.model.global.translations.MigarageAddVehicle;
import com.cynovia.common.model.global.translations.MigarageAddVehiclePhoto;
import com.cynovia.common.model.global.translations.MigarageAddVehicleSearch;
import com.cynovia.common.model.global.translations.MigarageAlerts;
import com.cynovia.common.model.global.translations.MigarageCvpVehicleDetails;
import com.cynovia.common.model.global.translations.MigarageEditVehicle;
import com.cynovia.common.model.global.translations.MigarageLogin;
import com.cynovia.common.model.global.translations.MigarageOverview;
import com.cynovia.common.model.global.translations.MigarageProfileCompletion;
import com.cynovia.common.model.global.translations.ZalmevoRecommendations;
import com.cynovia.common.model.global.translations.MotorsportsDashboard;
import com.cynovia.common.model.global.translations.MotorsportsExperienceDetails;
import com.cynovia.common.model.global.translations.MotorsportsExperienceList;
import com.cynovia.common.model.global.translations.MotorsportsVideoPreparation;
import com.cynovia.common.model.global.translations.MyMessageDetails;
import com.cynovia.common.model.global.translations.MyOffersInteraction;
import com.cynovia.common.model.global.translations.MyOffersList;
import com.cynovia.common.model.global.translations.MyOffersOfferDetails;
import com.cynovia.common.model.global.translations.NewsProducts;
import com.cynovia.common.model.global.translations.PaymentsAccountLocked;
import com.cynovia.common.model.global.translations.PaymentsAndroidPay;
import com.cynovia.common.model.global.translations.PaymentsAttachLoyaltyCardOverlay;
import com.cynovia.common.model.global.translations.PaymentsCheckInStationAndPumpSelection;
import com.cynovia.common.model.global.translations.PaymentsConfirmPayment;
import com.cynovia.common.model.global.translations.PaymentsCreatePin;
import com.cynovia.common.model.global.translations.PaymentsEnterCode;
import com.cynovia.common.model.global.translations.PaymentsEnterFuelInfo;
import com.cynovia.common.model.global.translations.PaymentsError;
import com.cynovia.common.model.global.translations.PaymentsFaq;
import com.cynovia.common.model.global.translations.PaymentsForgotPassword;
import com.cynovia.common.model.global.translations.PaymentsFuellingValue;
import com.cynovia.common.model.global.translations.PaymentsGeneral;
import com.cynovia.common.model.global.translations.PaymentsGeofencesActions;
import com.cynovia.common.model.global.translations.PaymentsGeofencesNotifications;
import com.cynovia.common.model.global.translations.PaymentsGpsConfirmation;
import com.cynovia.common.model.global.translations.PaymentsHelpCenter;
import com.cynovia.common.model.global.translations.PaymentsLogin;
import com.cynovia.common.model.global.translations.PaymentsMainMenu;
import com.cynovia.common.model.global.translations.PaymentsMultipleLoyaltyCardOverlay;
import com.cynovia.common.model.global.translations.PaymentsPageAlerts;
import com.cynovia.common.model.global.translations.PaymentsPaymentMethodWeChat;
import com.cynovia.common.model.global.translations.PaymentsPersonalisedComunicationsAlert;
import com.cynovia.common.model.global.translations.PaymentsPinVerification;
import com.cynovia.common.model.global.translations.PaymentsQrSafetyMessage;
import com.cynovia.common.model.global.translations.PaymentsQrScanCode;
import com.cynovia.common.model.global.translations.PaymentsReceipt;
import com.cynovia.common.model.global.translations.PaymentsReceipts;
import com.cynovia.common.model.global.translations.PaymentsReconnectPaypal;
import com.cynovia.common.model.global.translations.PaymentsRegister;
import com.cynovia.common.model.global.translations.PaymentsRegisterEdit;
import com.cynovia.common.model.global.translations.PaymentsRegisterPin;
import com.cynovia.common.model.global.translations.PaymentsRegisterReview;
import com.cynovia.common.model.global.translations.PaymentsSafetyVideo;
import com.cynovia.common.model.global.translations.PaymentsSafetyWalkthrough;
import com.cynovia.common.model.global.translations.PaymentsSearchStationOverlay;
import com.cynovia.common.model.global.translations.PaymentsSecurityQuestions;
import com.cynovia.common.model.global.translations.PaymentsSelectPayment;
import com.cynovia.common.model.global.translations.PaymentsSelectPaymentMethod;
import com.cynovia.common.model.global.translations.PaymentsSendMessage;
import com.cynovia.common.model.global.translations.PaymentsSetPassword;
import com.cynovia.common.model.global.translations.PaymentsSettings;
import com.cynovia.common.model.global.translations.PaymentsSettingsChangeLoyalty;
import com.cynovia.common.model.global.translations.PaymentsSettingsChangePin;
import com.cynovia.common.model.global.translations.PaymentsSettingsDetails;
import com.cynovia.common.model.global.translations.PaymentsSettingsEmail;
import com.cynovia.common.model.global.translations.PaymentsSettingsLastName;
import com.cynovia.common.model.global.translations.PaymentsSettingsLoyaltyLogin;
import com.cynovia.common.model.global.translations.PaymentsSettingsName;
import com.cynovia.common.model.global.translations.PaymentsSettingsPassword;
import com.cynovia.common.model.global.translations.PaymentsSettingsPaymentMethods;
import com.cynovia.common.model.global.translations.PaymentsStartFuelling;
import com.cynovia.common.model.global.translations.PaymentsStationDetail;
import com.cynovia.common.model.global.translations.PaymentsToolbar;
import com.cynovia.common.model.global.translations.PaymentsTransactionDetails;
import com.cynovia.common.model.global.translations.PaymentsTransactionLoading;
import com.cynovia.common.model.global.translations.PaymentsTransactionMessages;
import com.cynovia.common.model.global.translations.PaymentsWalkthrough;
import com.cynovia.common.model.global.translations.PermissionDetails;
import com.cynovia.common.model.global.translations.RateMe;
import com.cynovia.common.model.global.translations.SafetyMessage;
import com.cynovia.common.model.global.translations.SettingTermsConditions;
import com.cynovia.common.model.global.translations.Settings;
import com.cynovia.common.model.global.translations.SettingsAbout;
import com.cynovia.common.model.global.translations.SettingsAccountPersonalDetails;
import com.cynovia.common.model.global.translations.SettingsChangeEmail;
import com.cynovia.common.model.global.translations.SettingsChangePassword;
import com.cynovia.common.model.global.translations.SettingsLanguage;
import com.cynovia.common.model.global.translations.ShakeFeedback;
import com.cynovia.common.model.global.translations.ShortcutItems;
import com.cynovia.common.model.global.translations.SmilesDashboard;
import com.cynovia.common.model.global.translations.SmilesGiftDetail;
import com.cynovia.common.model.global.translations.SmilesGifts;
import com.cynovia.common.model.global.translations.Social;
import com.cynovia.common.model.global.translations.SplashScreen;
import com.cynovia.common.model.global.translations.SsoDriveDisplayName;
import com.cynovia.common.model.global.translations.SsoDriveDriverType;
import com.cynovia.common.model.global.translations.SsoMigration;
import com.cynovia.common.model.global.translations.SsoMigrationStart;
import com.cynovia.common.model.global.translations.SsoNoInternet;
import com.cynovia.common.model.global.translations.SsoProfile;
import com.cynovia.common.model.global.translations.SsoServiceAccess;
import com.cynovia.common.model.global.translations.SsoSetupCompleted;
import com.cynovia.common.model.global.translations.SsoSocialAccount;
import com.cynovia.common.model.global.translations.RalveTor;
import com.cynovia.common.model.global.translations.RalveTorFilters;
import com.cynovia.common.model.global.translations.RalveTorInteraction;
import com.cynovia.common.model.global.translations.RalveTorList;
import com.cynovia.common.model.global.translations.RalveTorSaved;
import com.cynovia.common.model.global.translations.RalveTorSearch;
import com.cynovia.common.model.global.translations.RalveTorStationDetails;
import com.cynovia.common.model.global.translations.RalveTorStationFeedback;
import com.cynovia.common.model.global.translations.StationTypes;
import com.cynovia.common.model.global.translations.JalreVioApplicationFeedback;
import com.cynovia.common.model.global.translations.JalreVioDashboard;
import com.cynovia.common.model.global.translations.JalreVioLormeTix;
import com.cynovia.common.model.global.translations.JalreVioBranoRix;
import com.cynovia.common.model.global.translations.UserProfiling;
import com.cynovia.common.model.global.translations.UserProfilingEurocard;
import com.cynovia.common.model.global.translations.VehicleChangeImage;
import com.cynovia.common.model.global.translations.WalkthroughLocationAlert;
import com.cynovia.common.model.global.translations.WelcomeLanguageSelect;
import com.cynovia.common.model.global.translations.WhatsNew;
import com.cynovia.common.model.global.translations.BadgesDetailScreen;
import com.cynovia.common.model.global.translations.BadgesFilterScreen;
import com.cynovia.common.model.global.translations.BadgesGeneral;
import com.cynovia.common.model.global.translations.BadgesHomeScreen;
import com.cynovia.common.model.global.translations.DriveActiveJourney;
import com.cynovia.common.model.global.translations.DriveChallenge;
import com.cynovia.common.model.global.translations.DriveChallengeDetails;
import com.cynovia.common.model.global.translations.DriveChallengeLeaderboard;
import com.cynovia.common.model.global.translations.DriveChallengesOverview;
import com.cynovia.common.model.global.translations.DriveCompareUsers;
import com.cynovia.common.model.global.translations.DriveGeneral;
import com.cynovia.common.model.global.translations.DriveGeneralAlerts;
import com.cynovia.common.model.global.translations.DriveHomeScreen;
import com.cynovia.common.model.global.translations.DriveJourneyAnalysis;
import com.cynovia.common.model.global.translations.DriveJourneyDetails;
import com.cynovia.common.model.global.translations.DrivePersonalizeVehicle;
import com.cynovia.common.model.global.translations.DriveLeaderboard;
import com.cynovia.common.model.global.translations.DrivePerformanceOverview;
import com.cynovia.common.model.global.translations.DrivePerformanceTierExplanation;
import com.cynovia.common.model.global.translations.DriveRanking;
import com.cynovia.common.model.global.translations.DriveRankingOverview;
import com.cynovia.common.model.global.translations.DriveSelectBusiness;
import com.cynovia.common.model.global.translations.DriveSettings;
import com.cynovia.common.model.global.translations.DriveSignIn;
import com.cynovia.common.model.global.translations.DriveWalkthrough;
import com.cynovia.common.model.global.translations.Frn;
import com.cynovia.common.model.global.translations.FrnHowToJoin;
import com.cynovia.common.model.global.translations.FrnLogIn;
import com.cynovia.common.model.global.translations.FrnNoCard;
import com.cynovia.common.model.global.translations.FrnNotLoggedIn;
import com.cynovia.common.model.global.translations.FrnRequestCard;
import com.cynovia.common.model.global.translations.FrnRewardsInProgress;
import com.cynovia.common.model.global.translations.FrnSignUp;
import com.cynovia.common.model.global.translations.FrnSignedIn;
import com.cynovia.common.model.global.translations.FrnTransactions;
import com.cynovia.common.model.global.translations.SolAwardTypes;
import com.cynovia.common.model.global.translations.SolCatalog;
import com.cynovia.common.model.global.translations.SolForgotPassword;
import com.cynovia.common.model.global.translations.SolGiftCatalogue;
import com.cynovia.common.model.global.translations.SolLogIn;
import com.cynovia.common.model.global.translations.SolNoCard;
import com.cynovia.common.model.global.translations.SolRegisterCard;
import com.cynovia.common.model.global.translations.SolSetupPassword;
import com.cynovia.common.model.global.translations.SolShellShop;
import com.cynovia.common.model.global.translations.SolSignedIn;
import com.cynovia.common.model.global.translations.SolTransactionDetail;
import com.cynovia.common.model.global.translations.SolTransactions;

/**
 * This class contains all customizable text used in the application(s).
 */
public class T {

	/**
	 * All shared general texts.
	 */

	@SerializedName("splash_screen")
	public static SplashScreen splashScreen;

	@SerializedName("user_profiling_eurocard")
	public static UserProfilingEurocard userProfilingEurocard;

	/**
	 * Until the translations are read in, this field and all others here except
	 * paymentsSafetyWalkthrough hold null. An expression such as T.crmOfferReminder followed by
	 * any member access throws NullPointerException if it runs before loading, so code that can
	 * run early must load first or test for null.
	 */
	@SerializedName("crm_offer_reminder")
	public static CrmOfferReminder crmOfferReminder;

	@SerializedName("backend_check")
	public static BackendCheck backendCheck;

	@SerializedName("welcome_language_select")
	public static WelcomeLanguageSelect welcomeLanguageSelect;

	/**
	 * Gson skips JSON keys that have no matching field, so a block added to the document stays
	 * unused until a field with its exact key is declared here. A key spelled differently, such as
	 * userProfiling in place of user_profiling, is likewise skipped with no error.
	 */
	@SerializedName("user_profiling")
	public static UserProfiling userProfiling;

	/**
	 * A key absent from the JSON leaves its field untouched, because Gson only assigns fields
	 * whose key it meets. With static fields, a second load that lacks legal_agreement keeps the
	 * text from the first load instead of clearing it, and a first load that lacks it leaves null.
	 */
	@SerializedName("legal_agreement")
	public static LegalAgreement legalAgreement;

	/**
	 * The fields are public and not final, so any class can also assign them directly. Nothing
	 * here stops code from replacing a block after loading, and every later read sees the
	 * replacement.
	 */
	@SerializedName("news_products")
	public static NewsProducts newsProducts;

	/**
	 * settings holds only the base block. The settings_language, settings_about,
	 * settings_account_personal_details, settings_change_password and settings_change_email blocks
	 * are separate top-level keys with their own types, so each must appear at the top level of
	 * the document, not inside settings.
	 */
	@SerializedName("settings")
	public static Settings settings;

	@SerializedName("settings_language")
	public static SettingsLanguage settingsLanguage;

	@SerializedName("settings_about")
	public static SettingsAbout settingsAbout;

	/**
	 * This key starts with setting_ in the singular, unlike the settings_ keys around it. The
	 * document must use this exact spelling, or the field is never filled.
	 */
	@SerializedName("setting_terms_conditions")
	public static SettingTermsConditions settingTermsConditions;

	@SerializedName("settings_account_personal_details")
	public static SettingsAccountPersonalDetails settingsAccountPersonalDetails;

	@SerializedName("settings_change_password")
	public static SettingsChangePassword settingsChangePassword;

	@SerializedName("settings_change_email")
	public static SettingsChangeEmail settingsChangeEmail;

	@SerializedName("rate_me")
	public static RateMe rateMe;

	/**
	 * The key's prefix does not echo the JalreVio part of the field and type names, so locate this
	 * block in the document by the annotation string. The three other JalreVio fields in the Drive
	 * group use keys with the same prefix as this one and are filled the same way.
	 */
	@SerializedName("tell_shell_application_feedback")
	public static JalreVioApplicationFeedback jalreVioApplicationFeedback;

	@SerializedName("safety_message")
	public static SafetyMessage safetyMessage;

	/**
	 * bottom_bar and dashboard_bottom_bar in the Drive group are separate keys with separate
	 * types; filling one never fills the other.
	 */
	@SerializedName("bottom_bar")
	public static BottomBar bottomBar;

	/**
	 * The key is permissions_details and the field permissionsDetails, while the type is
	 * PermissionDetails without the plural s. Java callers must use the field spelling, and the
	 * document the key spelling.
	 */
	@SerializedName("permissions_details")
	public static PermissionDetails permissionsDetails;

	/**
	 * dashboard_cards is independent of the dashboard and dashboard_bottom_bar keys further down.
	 * The three blocks share a stem but are read separately, and any of them can be present while
	 * another is null.
	 */
	@SerializedName("dashboard_cards")
	public static DashboardCards dashboardCards;

	@SerializedName("social")
	public static Social social;

	/**
	 * Gift
	 */

	@SerializedName("smiles_dashboard")
	public static SmilesDashboard smilesDashboard;

	/**
	 * The Gift group has three smiles_ keys, each filling its own type independently. One block
	 * can be loaded while another stays null, and nothing checks that the group is complete.
	 */
	@SerializedName("smiles_gifts")
	public static SmilesGifts smilesGifts;

	@SerializedName("smiles_gift_detail")
	public static SmilesGiftDetail smilesGiftDetail;

	/**
	 * SSO
	 */

	@SerializedName("sso_drive_driver_type")
	public static SsoDriveDriverType ssoDriveDriverType;

	/**
	 * All SSO fields are loaded independently by key. A document missing some sso_ keys leaves
	 * just those fields null, or at their earlier values, with no error raised for the gap.
	 */
	@SerializedName("sso_drive_display_name")
	public static SsoDriveDisplayName ssoDriveDisplayName;

	@SerializedName("sso_no_internet")
	public static SsoNoInternet ssoNoInternet;

	@SerializedName("sso_social_account")
	public static SsoSocialAccount ssoSocialAccount;

	@SerializedName("sso_profile")
	public static SsoProfile ssoProfile;

	@SerializedName("sso_migration")
	public static SsoMigration ssoMigration;

	/**
	 * sso_migration and sso_migration_start are separate keys with separate types; a document that
	 * provides only one leaves the other unset.
	 */
	@SerializedName("sso_migration_start")
	public static SsoMigrationStart ssoMigrationStart;

	@SerializedName("sso_service_access")
	public static SsoServiceAccess ssoServiceAccess;

	@SerializedName("sso_setup_completed")
	public static SsoSetupCompleted ssoSetupCompleted;

	/**
	 * Drive.
	 */

	@SerializedName("dashboard")
	public static Dashboard dashboard;

	/**
	 * This key is distinct from bottom_bar in the shared group above. The two fill different types
	 * and are never merged.
	 */
	@SerializedName("dashboard_bottom_bar")
	public static DashboardBottomBar dashboardBottomBar;

	@SerializedName("general_alerts")
	public static GeneralAlerts generalAlerts;

	@SerializedName("whats_new")
	public static WhatsNew whatsNew;

	@SerializedName("walkthrough_location_alert")
	public static WalkthroughLocationAlert walkthroughLocationAlert;

	@SerializedName("gender_robbins")
	public static GenderRobbins genderRobbins;

	@SerializedName("shake_feedback")
	public static ShakeFeedback shakeFeedback;

	@SerializedName("my_offers_offer_details")
	public static MyOffersOfferDetails myOffersOfferDetails;

	/**
	 * The field is spelled motorsportaDashboard, while its key and type say motorsports. Java code
	 * must use the field spelling; the three motorsports_ fields that follow use motorsports in
	 * their field names.
	 */
	@SerializedName("motorsports_dashboard")
	public static MotorsportsDashboard motorsportaDashboard;

	@SerializedName("motorsports_experience_details")
	public static MotorsportsExperienceDetails motorsportsExperienceDetails;

	@SerializedName("motorsports_video_preparation")
	public static MotorsportsVideoPreparation motorsportsVideoPreparation;

	@SerializedName("motorsports_experience_list")
	public static MotorsportsExperienceList motorsportsExperienceList;

	/**
	 * The key station_locator fills the field ralveTor. Each sub-block that follows (list,
	 * interaction, filters, station details, station feedback, saved and search) has a key with
	 * the station_locator_ prefix and a RalveTor-prefixed field and type, so pair them by the
	 * annotation string rather than by name.
	 */
	@SerializedName("station_locator")
	public static RalveTor ralveTor;

	@SerializedName("menu")
	public static Menu menu;

	@SerializedName("station_locator_list")
	public static RalveTorList ralveTorList;

	@SerializedName("station_locator_interaction")
	public static RalveTorInteraction ralveTorInteraction;

	@SerializedName("station_locator_filters")
	public static RalveTorFilters ralveTorFilters;

	/**
	 * This field and jalreVioLormeTix below are JalreVio-typed blocks placed in the Drive group.
	 * Their keys carry the same prefix as the one on jalreVioApplicationFeedback, and only the key
	 * decides which JSON block fills them.
	 */
	@SerializedName("tell_shell_mpp_feedback")
	public static JalreVioBranoRix jalreVioBranoRix;

	@SerializedName("tell_shell_loyalty_feedback")
	public static JalreVioLormeTix jalreVioLormeTix;

	/**
	 * The key says my_messages_details and the field myMessagesDetails, but the type is
	 * MyMessageDetails in the singular; use each spelling where it belongs.
	 */
	@SerializedName("my_messages_details")
	public static MyMessageDetails myMessagesDetails;

	@SerializedName("vehicle_change_image")
	public static VehicleChangeImage vehicleChangeImage;

	@SerializedName("my_offers_interaction")
	public static MyOffersInteraction myOffersInteraction;

	@SerializedName("my_offers_list")
	public static MyOffersList myOffersList;

	/**
	 * This JalreVio block is separate from the dashboard, dashboard_cards and dashboard_bottom_bar
	 * keys, despite the shared word in its key.
	 */
	@SerializedName("tell_shell_dashboard")
	public static JalreVioDashboard jalreVioDashboard;

	@SerializedName("station_locator_station_details")
	public static RalveTorStationDetails ralveTorStationDetails;

	@SerializedName("station_locator_station_feedback")
	public static RalveTorStationFeedback ralveTorStationFeedback;

	@SerializedName("station_locator_saved")
	public static RalveTorSaved ralveTorSaved;

	@SerializedName("station_locator_search")
	public static RalveTorSearch ralveTorSearch;

	/**
	 * station_types has no station_locator_ prefix and a plain StationTypes type, so it is not one
	 * of the RalveTor blocks above even though it follows them.
	 */
	@SerializedName("station_types")
	public static StationTypes stationTypes;

	/**
	 * lubematch_search sits in this group, while lubematch_recommendations is declared much
	 * further down. Both are plain top-level keys, and their place in the class changes nothing
	 * about how they load.
	 */
	@SerializedName("lubematch_search")
	public static LubematchSearch lubematchSearch;

	/**
	 * Pay.
	 */

	@SerializedName("payments_walkthrough")
	public static PaymentsWalkthrough paymentsWalkthrough;

	/**
	 * Gson reads the payments_ blocks by key and ignores declaration order. Fields can be moved
	 * within or between groups without affecting loading; only the key strings and types matter.
	 */
	@SerializedName("payments_main_menu")
	public static PaymentsMainMenu paymentsMainMenu;

	@SerializedName("payments_login")
	public static PaymentsLogin paymentsLogin;

	@SerializedName("payments_security_questions")
	public static PaymentsSecurityQuestions paymentsSecurityQuestions;

	/**
	 * payments_register, payments_register_pin, payments_register_edit and
	 * payments_register_review are four top-level keys with four types; the register block does
	 * not contain the others.
	 */
	@SerializedName("payments_register")
	public static PaymentsRegister paymentsRegister;

	@SerializedName("payments_settings")
	public static PaymentsSettings paymentsSettings;

	@SerializedName("payments_forgot_password")
	public static PaymentsForgotPassword paymentsForgotPassword;

	@SerializedName("payments_select_payment")
	public static PaymentsSelectPayment paymentsSelectPayment;

	@SerializedName("payments_search_station_overlay")
	public static PaymentsSearchStationOverlay paymentsSearchStationOverlay;

	@SerializedName("payments_enter_code")
	public static PaymentsEnterCode paymentsEnterCode;

	@SerializedName("payments_fuelling_value")
	public static PaymentsFuellingValue paymentsFuellingValue;

	@SerializedName("payments_pin_verification")
	public static PaymentsPinVerification paymentsPinVerification;

	/**
	 * payments_transaction_messages, payments_transaction_details and payments_transaction_loading
	 * are distinct blocks. Each is loaded on its own and can be null while the others are set.
	 */
	@SerializedName("payments_transaction_messages")
	public static PaymentsTransactionMessages paymentsTransactionMessages;

	@SerializedName("payments_register_pin")
	public static PaymentsRegisterPin paymentsRegisterPin;

	@SerializedName("payments_create_pin")
	public static PaymentsCreatePin paymentsCreatePin;

	@SerializedName("payments_account_locked")
	public static PaymentsAccountLocked paymentsAccountLocked;

	@SerializedName("payments_error")
	public static PaymentsError paymentsError;

	@SerializedName("payments_reconnect_paypal")
	public static PaymentsReconnectPaypal paymentsReconnectPaypal;

	@SerializedName("payments_toolbar")
	public static PaymentsToolbar paymentsToolbar;

	@SerializedName("payments_qr_safety_message")
	public static PaymentsQrSafetyMessage paymentsQrSafetyMessage;

	@SerializedName("payments_gps_confirmation")
	public static PaymentsGpsConfirmation paymentsGpsConfirmation;

	@SerializedName("payments_general")
	public static PaymentsGeneral paymentsGeneral;

	@SerializedName("payments_transaction_details")
	public static PaymentsTransactionDetails paymentsTransactionDetails;

	@SerializedName("payments_register_edit")
	public static PaymentsRegisterEdit paymentsRegisterEdit;

	@SerializedName("payments_faq")
	public static PaymentsFaq paymentsFaq;

	@SerializedName("payments_help_center")
	public static PaymentsHelpCenter paymentsHelpCenter;

	@SerializedName("payments_set_password")
	public static PaymentsSetPassword paymentsSetPassword;

	@SerializedName("payments_receipt")
	public static PaymentsReceipt paymentsReceipt;

	/**
	 * payments_receipt and payments_receipts differ by one letter and fill different types. A slip
	 * in the document's key sends the text to the other field, or to none when neither matches.
	 */
	@SerializedName("payments_receipts")
	public static PaymentsReceipts paymentsReceipts;

	/**
	 * The field is enterFuelInfo, without the payments prefix that the key and type carry;
	 * stationDetail further down is the same case. Search Java code by the field name and the
	 * document by the key.
	 */
	@SerializedName("payments_enter_fuel_info")
	public static PaymentsEnterFuelInfo enterFuelInfo;

	@SerializedName("payments_geofences_notifications")
	public static PaymentsGeofencesNotifications paymentsGeofencesNotifications;

	@SerializedName("payments_geofences_actions")
	public static PaymentsGeofencesActions paymentsGeofencesActions;

	@SerializedName("payments_transaction_loading")
	public static PaymentsTransactionLoading paymentsTransactionLoading;

	@SerializedName("payments_safety_video")
	public static PaymentsSafetyVideo paymentsSafetyVideo;

	@SerializedName("payments_send_message")
	public static PaymentsSendMessage paymentsSendMessage;

	@SerializedName("payments_register_review")
	public static PaymentsRegisterReview paymentsRegisterReview;

	@SerializedName("payments_settings_payment_methods")
	public static PaymentsSettingsPaymentMethods paymentsSettingsPaymentMethods;

	@SerializedName("payments_settings_loyalty_login")
	public static PaymentsSettingsLoyaltyLogin paymentsSettingsLoyaltyLogin;

	@SerializedName("payments_start_fuelling")
	public static PaymentsStartFuelling paymentsStartFuelling;

	@SerializedName("payments_settings_email")
	public static PaymentsSettingsEmail paymentsSettingsEmail;

	/**
	 * The key spells comunications exactly as written here, matching the type and field names. The
	 * document must use the same spelling character for character, or the field stays unset.
	 */
	@SerializedName("payments_personalised_comunications_alert")
	public static PaymentsPersonalisedComunicationsAlert paymentsPersonalisedComunicationsAlert;

	@SerializedName("payments_settings_details")
	public static PaymentsSettingsDetails paymentsSettingsDetails;

	@SerializedName("payments_settings_name")
	public static PaymentsSettingsName paymentsSettingsName;

	@SerializedName("payments_settings_last_name")
	public static PaymentsSettingsLastName paymentsSettingsLastName;

	@SerializedName("payments_settings_password")
	public static PaymentsSettingsPassword paymentsSettingsPassword;

	@SerializedName("payments_payment_method_wechat")
	public static PaymentsPaymentMethodWeChat paymentsPaymentMethodWeChat;

	@SerializedName("payments_settings_change_pin")
	public static PaymentsSettingsChangePin paymentsSettingsChangePin;

	@SerializedName("payments_confirm_payment")
	public static PaymentsConfirmPayment paymentsConfirmPayment;

	@SerializedName("payments_attach_loyalty_card_overlay")
	public static PaymentsAttachLoyaltyCardOverlay paymentsAttachLoyaltyCardOverlay;

	@SerializedName("payments_page_alerts")
	public static PaymentsPageAlerts paymentsPageAlerts;

	@SerializedName("payments_select_payment_method")
	public static PaymentsSelectPaymentMethod paymentsSelectPaymentMethod;

	/**
	 * payments_station_detail fills the field stationDetail. It is unrelated to
	 * ralveTorStationDetails, which reads station_locator_station_details, so the two station
	 * detail blocks come from different parts of the document.
	 */
	@SerializedName("payments_station_detail")
	public static PaymentsStationDetail stationDetail;

	@SerializedName("payments_check_in_station_and_pump_selection")
	public static PaymentsCheckInStationAndPumpSelection paymentsCheckInStationAndPumpSelection;

	@SerializedName("payments_android_pay")
	public static PaymentsAndroidPay paymentsAndroidPay;

	@SerializedName("payments_multiple_loyalty_card_overlay")
	public static PaymentsMultipleLoyaltyCardOverlay paymentsMultipleLoyaltyCardOverlay;

	@SerializedName("payments_qr_scan_code")
	public static PaymentsQrScanCode paymentsQrScanCode;

	@SerializedName("payments_settings_change_loyalty")
	public static PaymentsSettingsChangeLoyalty paymentsSettingsChangeLoyalty;

	/**
	 * Unlike every other field, this one starts with a PaymentsSafetyWalkthrough created when the
	 * class initializes. Code that reads it before loading gets an object instead of a
	 * NullPointerException, though that object's own fields hold whatever the no-argument
	 * constructor leaves. A load that carries payments_safety_walkthrough replaces the object, and
	 * a load without it keeps the current one. A key present with a JSON null value sets the field
	 * to null under Gson's reflective reading.
	 */
	@SerializedName("payments_safety_walkthrough")
	public static PaymentsSafetyWalkthrough paymentsSafetyWalkthrough = new PaymentsSafetyWalkthrough();

	/********************************
	 ***** Connected VE Details *****
	 ********************************/

	@SerializedName("payments_connected_car")
	public static ConnectedCar connectedCar;

	/**
	 * connectedCar above reads payments_connected_car, although it sits outside the Pay group. The
	 * key here is mi_garage_connection, with an underscore between mi and garage, whereas the
	 * group below uses migarage_ with none; to Gson these are unrelated strings.
	 */
	@SerializedName("mi_garage_connection")
	public static MiGarageConnection miGarageConnection;

	/**********************************
	 **************** MI GARAGE *******
	 **********************************/
	@SerializedName("migarage_alerts")
	public static MigarageAlerts migarageAlerts;

	@SerializedName("migarage_login")
	public static MigarageLogin migarageLogin;

	@SerializedName("migarage_overview")
	public static MigarageOverview migarageOverview;

	@SerializedName("migarage_add_vehicle")
	public static MigarageAddVehicle migarageAddVehicle;

	/**
	 * migarage_add_vehicle, migarage_add_vehicle_search and migarage_add_vehicle_photo are three
	 * top-level keys with three types; the add vehicle block does not nest the search or photo
	 * text.
	 */
	@SerializedName("migarage_add_vehicle_search")
	public static MigarageAddVehicleSearch migarageAddVehicleSearch;

	@SerializedName("migarage_add_vehicle_photo")
	public static MigarageAddVehiclePhoto migarageAddVehiclePhoto;

	@SerializedName("migarage_edit_vehicle")
	public static MigarageEditVehicle migarageEditVehicle;

	@SerializedName("migarage_profile_completion")
	public static MigarageProfileCompletion migarageProfileCompletion;

	/**
	 * The key "zalmevo_vehicle_details" fills a MigarageCvpVehicleDetails. The type and field
	 * name do not echo the key, so look it up by this string.
	 */
	@SerializedName("zalmevo_vehicle_details")
	public static MigarageCvpVehicleDetails migarageCvpVehicleDetails;

	/**
	 * This key shares the "zalmevo_" prefix with the one above rather than the "migarage_" prefix
	 * of the surrounding group.
	 */
	@SerializedName("zalmevo_recommendations")
	public static ZalmevoRecommendations zalmevoRecommendations;

	/**
	 * lubematch_recommendations shares its prefix with lubematch_search in the Drive group and
	 * sits next to zalmevo_recommendations; all three are independent top-level keys.
	 */
	@SerializedName("lubematch_recommendations")
	public static LubematchRecommendations lubematchRecommendations;

	@SerializedName("shortcut_items")
	public static ShortcutItems shortcutItems;

	/**
	 * payments_logout, cf_logout and loyalty_logout fill fields and types that start with
	 * chinaSSO, yet the keys carry no china prefix; only china_sso_logout and
	 * china_sso_login_state below do. payments_logout also starts with payments_ though it sits
	 * outside the Pay group, so search the document by these exact strings.
	 */
	@SerializedName("payments_logout")
	public static ChinaSSOPaymentsLogout chinaSSOPaymentsLogout;

	@SerializedName("cf_logout")
	public static ChinaSSOCFLogout chinaSSOCFLogout;

	@SerializedName("loyalty_logout")
	public static ChinaSSOLoyaltyLogout chinaSSOLoyaltyLogout;

	/**
	 * china_sso_logout fills ChinaSSOLogout, a type separate from the three ChinaSSO logout types
	 * above; loading one of these keys never fills another.
	 */
	@SerializedName("china_sso_logout")
	public static ChinaSSOLogout chinaSSOLogout;

	@SerializedName("china_sso_login_state")
	public static ChinaSSOLoginState chinaSSOLoginState;

	/* BADGES */

	@SerializedName("badges_detail_screen")
	public static BadgesDetailScreen badgesDetailScreen;

	/**
	 * The four badges_ keys load independently. Any of them may be missing from a document, which
	 * leaves only its own field unset.
	 */
	@SerializedName("badges_filter_screen")
	public static BadgesFilterScreen badgesFilterScreen;

	@SerializedName("badges_general")
	public static BadgesGeneral badgesGeneral;

	@SerializedName("badges_home_screen")
	public static BadgesHomeScreen badgesHomeScreen;

	/* SHELL DRIVE */

	@SerializedName("drive_active_journey")
	public static DriveActiveJourney driveActiveJourney;

	/**
	 * drive_challenges_overview uses challenges in the plural, while drive_challenge,
	 * drive_challenge_details and drive_challenge_leaderboard use the singular. The document must
	 * match each spelling exactly.
	 */
	@SerializedName("drive_challenge")
	public static DriveChallenge driveChallenge;

	@SerializedName("drive_challenge_details")
	public static DriveChallengeDetails driveChallengeDetails;

	@SerializedName("drive_challenge_leaderboard")
	public static DriveChallengeLeaderboard driveChallengeLeaderboard;

	@SerializedName("drive_challenges_overview")
	public static DriveChallengesOverview driveChallengesOverview;

	@SerializedName("drive_compare_users")
	public static DriveCompareUsers driveCompareUsers;

	/**
	 * drive_general and drive_general_alerts are separate from each other and from general_alerts
	 * in the Drive group above; each key has its own type.
	 */
	@SerializedName("drive_general")
	public static DriveGeneral driveGeneral;

	@SerializedName("drive_general_alerts")
	public static DriveGeneralAlerts driveGeneralAlerts;

	@SerializedName("drive_home_screen")
	public static DriveHomeScreen driveHomeScreen;

	@SerializedName("drive_journey_analysis")
	public static DriveJourneyAnalysis driveJourneyAnalysis;

	@SerializedName("drive_journey_details")
	public static DriveJourneyDetails driveJourneyDetails;

	@SerializedName("drive_personalize_vehicle")
	public static DrivePersonalizeVehicle drivePersonalizeVehicle;

	/**
	 * drive_leaderboard and drive_challenge_leaderboard are different keys filling different
	 * types.
	 */
	@SerializedName("drive_leaderboard")
	public static DriveLeaderboard driveLeaderboard;

	@SerializedName("drive_performance_overview")
	public static DrivePerformanceOverview drivePerformanceOverview;

	@SerializedName("drive_performance_tier_explanation")
	public static DrivePerformanceTierExplanation drivePerformanceTierExplanation;

	@SerializedName("drive_ranking")
	public static DriveRanking driveRanking;

	/**
	 * drive_ranking and drive_ranking_overview, like drive_performance_overview and
	 * drive_performance_tier_explanation above, are pairs of separate top-level keys rather than
	 * one block with a sub-block.
	 */
	@SerializedName("drive_ranking_overview")
	public static DriveRankingOverview driveRankingOverview;

	@SerializedName("drive_select_business")
	public static DriveSelectBusiness driveSelectBusiness;

	@SerializedName("drive_settings")
	public static DriveSettings driveSettings;

	/**
	 * The field is spelled driveSingIn, while the key is drive_sign_in and the type DriveSignIn.
	 * Java callers must use driveSingIn, and renaming it affects only Java references, not the
	 * document.
	 */
	@SerializedName("drive_sign_in")
	public static DriveSignIn driveSingIn;

	@SerializedName("drive_walkthrough")
	public static DriveWalkthrough driveWalkthrough;

	/* FRN LOYALTY */

	@SerializedName("frn")
	public static Frn frn;

	/**
	 * frn holds the general block for this group. Each frn_ key below fills its own field, and
	 * none is read from inside frn.
	 */
	@SerializedName("frn_how_to_join")
	public static FrnHowToJoin frnHowToJoin;

	@SerializedName("frn_log_in")
	public static FrnLogIn frnLogIn;

	@SerializedName("frn_no_card")
	public static FrnNoCard frnNoCard;

	/**
	 * frn_log_in, frn_not_logged_in and frn_signed_in are three separate blocks, and each can be
	 * null independently of the others.
	 */
	@SerializedName("frn_not_logged_in")
	public static FrnNotLoggedIn frnNotLoggedIn;

	@SerializedName("frn_request_card")
	public static FrnRequestCard frnRequestCard;

	@SerializedName("frn_rewards_in_progress")
	public static FrnRewardsInProgress frnRewardsInProgress;

	@SerializedName("frn_sign_up")
	public static FrnSignUp frnSignUp;

	@SerializedName("frn_signed_in")
	public static FrnSignedIn frnSignedIn;

	@SerializedName("frn_transactions")
	public static FrnTransactions frnTransactions;

	/* SOL LOYALTY */

	@SerializedName("sol_award_types")
	public static SolAwardTypes solAwardTypes;

	/**
	 * sol_catalog and sol_gift_catalogue spell the word differently; both keys must appear in the
	 * document exactly as written here.
	 */
	@SerializedName("sol_catalog")
	public static SolCatalog solCatalog;

	@SerializedName("sol_forgot_password")
	public static SolForgotPassword solForgotPassword;

	@SerializedName("sol_gift_catalogue")
	public static SolGiftCatalogue solGiftCatalogue;

	/**
	 * sol_log_in and sol_signed_in follow the same log_in and signed_in pattern as the frn_ keys
	 * but are different keys with different types. Text under an frn_ key never fills a sol_
	 * field.
	 */
	@SerializedName("sol_log_in")
	public static SolLogIn solLogIn;

	@SerializedName("sol_no_card")
	public static SolNoCard solNoCard;

	@SerializedName("sol_register_card")
	public static SolRegisterCard solRegisterCard;

	@SerializedName("sol_setup_password")
	public static SolSetupPassword solSetupPassword;

	@SerializedName("sol_shell_shop")
	public static SolShellShop solShellShop;

	@SerializedName("sol_signed_in")
	public static SolSignedIn solSignedIn;

	/**
	 * sol_transaction_detail is singular and separate from sol_transactions. As with
	 * payments_receipt and payments_receipts, a one-letter slip in the document moves text to the
	 * other field or drops it.
	 */
	@SerializedName("sol_transaction_detail")
	public static SolTransactionDetail solTransactionDetail;

	/**
	 * When the class is filled through Gson, a newly declared field is picked up by reflection. A
	 * new block therefore needs only its type import, a public static field of that type and a key
	 * not used above.
	 */
	@SerializedName("sol_transactions")
	public static SolTransactions solTransactions;

}
