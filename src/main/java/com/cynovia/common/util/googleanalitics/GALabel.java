/*
 * Defines the analytics label patterns, each a key=value template with one or more placeholders,
 * and fills them in through format, which passes the pattern and the caller's arguments to
 * StringUtils.format. Next to the patterns it keeps shared string constants for common argument
 * values, and a helper that turns a Location into a latitude,longitude string. Each constant holds
 * its pattern in a final field set by the constructor, so formatting touches no shared mutable
 * state.
 */
package com.cynovia.common.util.googleanalitics;

import android.location.Location;

import com.cynovia.common.util.StringUtils;

public enum GALabel {

    /**
     * Arguments follow the order of the placeholders in each pattern; WalletErrorRequestTime takes
     * the error first and the request time second.
     */
    Error("WalletError=%s"),
    WalletErrorRequestTime("WalletError=%s, RequestTime=%s"),
    MpLoyaltyTransaction("LoyaltyUser=%s, JlrInfluence=%s"),
    BarType("BarType=%s"),
    Amenity("Amenity=%s"),
    Amount("Amount=%s"),
    App("App=%s"),
    Article("Article=%s"),
    AverageScore("AverageScore=%s"),
    AwardType("AwardType=%s"),
    CardHolder("CardHolder=%s"),
    ClipTitle("ClipTitle=%s"),
    CompanyName("CompanyName=%s"),
    /**
     * Count, NewVehicleCount and ChallengeId use a %d placeholder where most patterns use %s, so
     * callers pass a number for it.
     */
    Count("Count=%d"),
    Distance("Distance=%s"),
    DriveTabName("DriveTabName=%s"),
    DriveTipName("DriveTipName=%s"),
    DriveTipNameAndSocialName("DriveTipName=%s, SocialType=%s"),
    DriverType("DriverType=%s"),
    Fuel("Fuel=%s"),
    Gender("Gender=%s"),
    LoyaltyOffer("LoyaltyOffer=%s"),
    Logout("Logout=%s"),
    MakeName("MakeName=%s"),
    Market("Market=%s"),
    ModelName("ModelName=%s"),
    ZalmevoDriversClub("ZalmevoDriversClub=%s"),
    NewVehicleCount("NewVehicleCount=%d"),
    OptIn("OptIn=%s"),
    ProfileType("ProfileType=%s"),
    PublicDisplayState("PublicDisplayState=%s"),
    Question("Question=%s"),
    ReplaySpeed("ReplaySpeed=%s"),
    ReminderType("ReminderType=%s"),
    RequestTime("RequestTime=%s"),
    Reset("Reset=%s"),
    SearchItem("SearchItem=%s"),
    Selected("Selected=%s"),
    ShopOffer("ShopOffer=%s"),
    SmilesOfferProductID("SmilesOffer-ProductID=%s"),
    SocialLoginType("SocialLoginType=%s"),
    SocialType("SocialType=%s"),
    State("State=%s"),
    Station("Station=%s"),
    VehicleCategory("VehicleCategory=%s"),
    VehicleType("VehicleType=%s"),
    Volume("Volume=%s"),
    RobbinsID("RobbinsID=%s"),
    CarrierName("CarrierName=%s"),
    ConnectionType("ConnectionType=%s"),
    WalkthroughPage("WalkthroughPage=%s"),
    ParentSc("ParentSc=%s"),
    ArticleTimeAndId("ArticleTime=%s, ArticleID=%s"),
    StationAddress("StationAddress=%s, JlrInfluence=%s"),
    LoginSocialType("LoginSocialType=%s"),
    LoginSocialTypeAndConnectionType("LoginSocialType=%s, ConnectionType=%s"),
    CardStatus("CardStatus=%s"),
    ContentIdAndContentName("ContentID=%s, ContentName=%s"),
    TimeContentIdAndContentName("VideoSpentTime=%s, ContentID=%s, ContentName=%s"),
    TimeContentIdAndContentNameAndType("LoadingSpentTime=%s, ContentID=%s, ContentName=%s, Type=%s"),
    RecommendatioAndType("Recommendation=%s, Type=%s"),
    PaymentMethod("PaymentMethod=%s"),
    Response("Response=%s"),
    ChallengeId("ChallengeID=%d"),
    /**
     * ChallengeTime, LeaderboardTime and BadgeViewAndIdAndName separate their pairs with a
     * semicolon, while the other multi-value patterns use a comma, so anything that splits these
     * labels must handle both separators.
     */
    ChallengeTime("Time=%s; ChallengeID=%d"),
    LeaderboardTime("Time=%s; LeaderboardName=%s"),
    FilterType("FilterType=%s"),
    BadgeViewAndIdAndName("View=%s; BadgeID=%s; BadgeName=%s"),
    BadgeIdAndName("BadgeID=%s, BadgeName=%s"),
    Screen("Screen=%s"),
    Title("Title=%s"),
    PumpNumber("PumpNumber=%s"),
    ScreenName("ScreenName=%s"),
    Cvp("CVP=%s"),
    Option("Option=%s"),
    VehicleMake("VehicleMake=%s"),
    ScreenAndVehicleMake("Screen=%s, VehicleMake=%s"),
    PaymentMethodAndVehicleMake("PaymentMethod=%s, VehicleMake=%s"),
    FuellingValueAndVehicleMake("FuellingValue=%s, VehicleMake=%s"),
    StationAddressAndVehicleMake("StationAddress=%s, VehicleMake=%s"),
    Change("Change=%s"),
    Time("Time=%s"),
    ErrorCode("ErrorCode=%s"),
    FaqId("FaqId=%s"),
    DashboardLoyaltyIDpresent("DashboardLoyaltyIDpresent=%s"),
    SideMenuUserLoggedIn("SideMenuUserLoggedIn=%s"),
    ToggleHSSETickBox("ToggleHSSETickBox=%s"),
    SearchResult("SearchResult=%s"),
    SearchMultipleResults("SearchMultipleResults=%s"),
    SearchCompletedCoords("SearchCompletedCoords=%s"),
    SearchCompletedAccuracy("SearchCompletedAccuracy=%s"),
    StationId("StationId=%s"),
    ServiceSelected("ServiceSelected=%s"),
    TimeSearch("TimeSearch=%s"),
    SelectedPurchaseLocation("SelectedPurchaseLocation=%s"),
    Stage("Stage=%s"),
    TransactionFound("TransactionFound=%s"),
    NozzleNumberCorrect("NozzleNumberCorrect=%s"),
    FuelPriceInputCorrect("FuelPriceInputCorrect=%s"),
    NozzleNumberChanged("NozzleNumberChanged=%s"),
    FuelAmountChanged("FuelAmountChanged=%s"),
    DiscountOffered("DiscountOffered=%s"),
    MethodSelected("MethodSelected=%s"),
    StationScenarioType("StationScenarioType=%s"),
    CPPaymentAlipaySDKstatus("CPPaymentAlipaySDKstatus=%s"),
    CPPaymentB2CSDKstatus("CPPaymentB2CSDKstatus=%s"),
    ConnectionStatus("ConnectionStatus=%s"),
    CFUserStatus("CFUserStatus=%s"),
    MigrateStatus("MigrateStatus=%s"),
    LoginStatus("LoginStatus=%s"),
    RegistrationStatus("RegistrationStatus=%s");

    /**
     * Fixed string values kept next to the label patterns; their casing differs (Fillup, failure,
     * None), so reuse them as written rather than retyping them.
     */
    public static final String FILLUP = "Fillup";
    public static final String FAILURE = "failure";
    public static final String SUCCESS = "success";
    public static final String NONE = "None";
    public static final String ONE = "One";
    public static final String SINGLE = "Single";
    public static final String MULTIPLE = "Multiple";
    public static final String SEARCH = "Search";
    public static final String NO = "no";
    public static final String YES = "yes";
    public static final String SELECT = "select";
    public static final String DESELECT = "deselect";
    public static final String LOGGED_IN = "loggedIn";
    public static final String LOGGED_OUT = "loggedOut";
    public static final String LOGGED_IN_CF_CARD = "LoggedInCFCard";
    public static final String LOGGED_IN_NO_CF_CARD = "loggedInNoCFCard";
    public static final String isLogin = "logout";
    public static final String SERVICE_SELECTION = "ServiceSelection";
    public static final String STATION_SELECTION = "StationSelection";

    public static final String ONLINE = "Online";
    public static final String OFFLINE = "Offline";

    public static final String ALIPAY = "Alipay";
    public static final String WECHAT = "WeChat";
    public static final String B2C = "B2C";
    public static final String CMB = "CMB";

    /**
     * Pattern text with placeholders, final and set once per constant by the constructor.
     */
    private final String value;

    GALabel(String value) {
        this.value = value;
    }

    /**
     * Passes the stored pattern and every argument unchanged to StringUtils.format; the caller
     * supplies one argument per placeholder in pattern order, so ArticleTimeAndId.format(time, id)
     * fills ArticleTime first and ArticleID second.
     */
    public String format(Object... args) {
        return StringUtils.format(value, args);
    }

    /**
     * Builds a debug description from the constant name and its raw, unfilled pattern, so it is
     * not the label text; format gives that.
     */
    @Override
    public String toString() {
        return "CvpFeature [ name=" + this.name() + " value="
                + value + "]";
    }

    /**
     * Joins latitude and longitude with a comma and no space, using Java's double-to-string
     * conversion, so 51.5 and -0.12 give 51.5,-0.12; a null location throws NullPointerException.
     */
    public static String locationToString(Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }
}
