/*
 * Lists the screens reported to analytics and resolves a UI class to its screen through a static
 * cache, which fillMapping fills explicitly and findScreen fills lazily. findScreen checks the
 * cache first, then scans the constants in declaration order for one whose registered classes are
 * assignable from the given class, and caches the result, including a null miss. sendScreenClass
 * resolves a class this way and, only when a screen is found, hands it to AnalyticsSender through
 * send. The cache lasts for the whole process and is shared by all callers, so the order of
 * registration and lookup matters.
 */
package com.cynovia.common.util.googleanalitics;

import app.log.Logger;

import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.settings.SettingsFragment;
import com.cynovia.common.ui.start.LanguageActivity;
import com.cynovia.common.ui.start.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

public enum GAScreen {
    /**
     * Only these first four constants name classes; the rest get an empty class array and can be
     * resolved from a class only through fillMapping.
     */
    LanguageSelection(LanguageActivity.class),
    Welcome(WelcomeActivity.class),
    Dashboard(HomeActivity.class),
    Settings(SettingsFragment.class),
    Menu,
    AuthorizingError,
    AccountLockedByPIN,
    AccountLockedByPassword,
    ActiveDrive,
    AddPhoto,
    AddVehicle,
    AddVehiclePhoto,
    AddVehicleSearch,
    AdvancedSearch,
    Authentication,
    RequestingCancellationSc,
    Authorising,
    Authorization,
    CancelBySite,
    CancelConfirmed,
    Cancelling,
    ChangeLoyaltyAccount,
    ChangeMail,
    ChangePass,
    ChangePassword,
    ChooseAMake,
    ChooseAModel,
    ClubHelp,
    ClubSurvey,
    ClubSurveyEnd,
    CreateNewPin,
    DCAbout,
    DeepLinking,
    DriversClub,
    DriveTipDetail,
    DriveTips,
    EmailConfirmation,
    EnterCode,
    EnterNewPIN,
    EnterOldPIN,
    FRNBanner,
    FRNLogin,
    FindSubVehicle,
    FindVehicle,
    ForgotPassword,
    FuelDispensed,
    Fuelling,
    FuellingValue,
    Help,
    HelpCenter,
    InvalidCode,
    JourneyDetails,
    LeaderboardDetail,
    LoyaltyPopUp,
    MapView,
    MiGarage,
    ModelAndMake,
    MoreApps,
    MultipleAccounts,
    MyOfferDetails,
    MyOffers,
    MyTransactions,
    NewsAndProducts,
    NewsAndProductsBanner,
    NewsAndProductsDetails,
    Overview,
    PersDetails,
    PersonalDetails,
    ProfileCreation,
    ReceiptDetail,
    ReceiptList,
    RecentSearches,
    Recommendation,
    Registration,
    VehicleReminders,
    SOLAbout,
    SOLBanner,
    SOLForgotPassword,
    SOLLogin,
    SOLNoCard,
    SOLTcPopup,
    SafetyVideo,
    ScanQR,
    SecurityPin,
    SendMessage,
    SetAmount,
    SetNewPassword,
    ShellDriveSettings,
    Smiles,
    SmilesDetails,
    StartFueling,
    RalveTor,
    RalveTorDetails,
    RalveTorFavorites,
    RalveTorFilter,
    RalveTorListView,
    RalveTorSearch,
    StayInVehicle,
    TechnicalProblem,
    JalreVio,
    mPaymentsSurvey,
    mPaymentsSurveyEnd,
    JalreVioAppSurvey,
    TimeOut,
    TransactionDetails,
    VehiclePopUp,
    VehicleRegistrationNumber,
    Walkthrough,
    WalletIssue,
    WhereToBuy,
    YourCardNumber,
    YourDetails,
    MpTutorial,
    MpForgotPassword,
    MpRegistrationCreatePin,
    MpMain,
    MpTransactions,
    MpSettings,
    MpChangeUserDetails,
    MpChangeLoyaltyAccount,
    MpHelpCenter,
    MpFaq,
    MpTransactionDetail,
    HSSESafetyWalkthroughSc1,
    HSSESafetyWalkthroughSc2,
    HSSESafetyWalkthroughSc3,
    DriveIntroWizard,
    DriveLoginAndRegister,
    DriveProfileCompletion,
    DriveDriverType,
    DriveEuroCardHolder,
    DriveSelectBusiness,
    DriveDashboardScreen,
    StartDriveHomeScreen,
    PerformanceScreen,
    RankingScreen,
    DriveTipScreen,
    PerformanceOverview,
    JourneyHistoryList,
    RankingComparison,
    RatingExplanation,
    Deeplinking,
    Background,
    Foreground,
    MiGarageLoginAndRegister,
    DriveIDShellRegistration,
    MiGarageIDShellRegistration,
    DriveIDShellForgotPassword,
    DriveIDShellLogin,
    MiGarageIDShellForgotPassword,
    MiGarageIDShellLogin,
    ZalmevoIDShellSettings,
    MiGarageIDShellSettings,
    ChangeSetAmount,
    ChallengeOverview,
    ChallengeView,
    ChallengeDetails,
    ChallengeLeaderboard,
    LeaderboardOverview,
    PumpNumber,
    ListOverview,
    ContentDetails,
    ContentLoading,
    ContentPlayback,
    MiGarageAddVehicleSearch,
    MiGarageChooseAMake,
    MiGarageChooseAModel,
    MiGarageAddVehiclePhoto,
    Recommendations,
    EditVehicle,
    ReviewAndSubmit,
    RegistrationPayment,
    PaymentSettings,
    PMConsentPopup,
    MyBadgesView,
    BadgeDetails,
    BadgesFilters,
    ConfirmPay,
    ConfirmPump,
    StationFound,
    MoreThanOneFound,
    AndroidFingerprint,
    LocationError,
    LocationSearch,
    AddPayment,
    SelectPayment,
    TwoStations,
    CCSplashScreen,
    CCNearestStation,
    CCNoLocationService,
    CCNoFuagSetup,
    CCNoPaymentMethodSetup,
    CCNoMarketSelected,
    CCNoFuag,
    CCFuagHome,
    CCAuthenticationLoginPIN,
    CCAuthenticationLoginTouchId,
    CCAuthenticationLoginFail,
    CCFuellingValueSelection,
    CCAuthenticationApplePay,
    CCSafetyMessage,
    CCLocatingStation,
    CCStationPumpNumberInput,
    CCSPumpNumberInput,
    CCInvalidNumber,
    CCAuthorisingPump,
    CCStartFuelling,
    CCCancellationRejected,
    CCCancellationConfirmed,
    CCVehicleMoving,
    CCCancellingFuelling,
    CCTransactionError,
    CCReceipt,
    MobilePaymentTransactions,
    HelpCenterMenu,
    HelpCenterFAQ,
    DashboardCard,
    InstructionsCard3,
    InstructionsCardHSSE,
    StationSearch,
    StationSearchResultsMap,
    MobilePaymentEnterFuelInfo,
    MobilePaymentConfirm,
    MobilePaymentSelectPaymentMethod,
    MobilePaymentComplete,
    CFDashboardCardScreen,
    MigrateLandingScreen,
    MobilePaymentsRegistrationLoginScreen,
    LoyaltyRegistrationLoginScreen,
    CFRegistrationLoginScreen;


    /**
     * Class-to-screen cache shared by all lookups; a key mapped to null marks a class already
     * known to have no screen, and entries are never removed.
     */
    private static Map<Class<?>, GAScreen> screenByClass = new HashMap<>();

    /**
     * Classes this screen stands for; the varargs constructor gives constants declared without
     * classes an empty array, not null.
     */
    private Class<?>[] screenClasses;

    GAScreen(Class<?>... screenClasses) {
        this.screenClasses = screenClasses;
    }

    /**
     * Adds a mapping only when the class has no cache entry yet, so the first mapping wins;
     * because a failed findScreen stores null, a later call is ignored, e.g. findScreen(Foo)
     * misses, then fillMapping(Foo, Menu) does nothing and Foo still resolves to null.
     */
    public static void fillMapping(Class<?> screenClass, GAScreen gaScreen) {
        if (!screenByClass.containsKey(screenClass)) {
            screenByClass.put(screenClass, gaScreen);
        }
    }

    public static GAScreen findScreen(Class<?> screenClass) {
        // Testing containsKey rather than the result of get makes a cached miss return null at
        // once, with no new scan and no second warning.
        if (screenByClass.containsKey(screenClass)) {
            return screenByClass.get(screenClass);
        } else {
            // Returns the first constant, in declaration order, with a class equal to or a
            // supertype of the given class, so a subclass of HomeActivity resolves to Dashboard
            // and is cached under its own class.
            for (GAScreen screen : GAScreen.values()) {
                if (screen.screenClasses != null) {
                    for (Class<?> scrClass : screen.screenClasses) {
                        if (scrClass.isAssignableFrom(screenClass)) {
                            screenByClass.put(screenClass, screen);
                            return screen;
                        }
                    }
                }
            }
        }

        // Reached only when no constant matches; the null entry lets later lookups of the same
        // class skip both the scan and this warning.
        Logger.logWarning("GAUtil", "Missing screen for class " + screenClass);
        screenByClass.put(screenClass, null);

        return null;
    }

    /**
     * An unmapped class sends nothing and raises no error, apart from the warning findScreen logs
     * on its first miss.
     */
    public static void sendScreenClass(Class<?> screenClass) {
        final GAScreen screen = findScreen(screenClass);
        if (screen != null) {
            screen.send();
        }
    }

    /**
     * Callers that already know their screen can call this directly, with no class lookup.
     */
    public void send() {
        AnalyticsSender.sendScreen(this);
    }
}
