package com.cynovia.common.util.googleanalitics;

/**
 * Fixed set of category constants with no fields or methods, grouped by feature area. Each
 * constant's name() is its identifier exactly as declared.
 */
public enum GACategory {
    MppError,
    ChangePIN,
    Errors,
    FillUpGo,
    HelpCenter,
    LoginAndRegister,
    LoginAndWalkthrough,
    Loyalty,
    LubeMatch,
    Menu,
    MiGarage,
    Zalmevo,
    MyAccount,
    MyOffers,
    NewsAndProducts,
    Performance,
    PersDetails,
    Ranking,
    Receipts,
    Settings,
    Smiles,
    RalveTor,
    JalreVio,
    Timing,
    VehicleSelection,
    Welcome,
    WhereToBuy,
    /**
     * Enum names are case-sensitive, so miGarage and MiGarage are two distinct constants with
     * different name() values.
     */
    miGarage,

    RateMe,
    ActiveDrive,
    DriveTips,
    DriveErrors,

    RegisterIDShell,

    Motorsport,

    BrowseChallenges,
    ChallengeParticipation,
    ShareChallenge,
    InfoPrompt,
    ChallengeLeaderboard,
    Leaderboard,
    LeaderboardFilter,
    Badges,

    InAppNotifications,
    LocalNotifications,
    GenericHTMLcontainer,
    ConnectedCar,

    MobilePaymentsReceipts,
    MobilePaymentsHelpCenter,
    MobilePayments,
    MobilePaymentsWalkthrough,
    MobilePaymentsMenu,
    MobilePaymentsSearch,
    MobilePaymentsNavigate,
    MobilePaymentsPurchase,
    MobilePaymentsBanner,
    MobilePaymentsPrompt,
    MobilePaymentsAccess,

    CFAccess,
    LoyaltyAccess,
}
