package com.telnono.motoristphoenix;

import com.telnono.motoristphoenix.model.frn.FrnToken;
import com.telnono.motoristphoenix.model.frn.FrnUser;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.telnono.motoristphoenix.service.urbanairship.ZalmevoAirshipService;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.AboutFaq;
import com.cynovia.common.model.global.HelpFaq;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.service.urbanairship.AirshipHelper;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;

/**
 * Holds the signed-in loyalty state in static fields. The setters also push each change to
 * analytics, Airship and crash reporting, so assign these fields through the setters.
 */
public class ZalmevoConfig extends AppSettings {

    public static SolUser solUser;
    public static FrnToken frnToken;
    public static FrnUser frnUser;
    public static String defaultProgramId = "941";
    public static String defaultStoreId = "10001";
    // The "about" and "help" sections of the global config, set by AppSession when a config loads.
    // FRN and SmartOnline markets read the same sections under their own names.
    public static AboutFaq aboutFaq, solAboutFaq, aboutLoyaltyFaq;
    public static HelpFaq helpFaq, helpLoyaltyFaq;
    private static boolean initialized = false;

    private enum LoyaltySignedInType {
        SOL, FRN
    }

    /**
     * Updates the analytics with the signed in type information
     *
     * @param signedInType the tpe
     */
    private static void updateAnalyticsSignedInType(LoyaltySignedInType signedInType) {
        // A null type clears the signed-in type in analytics.
        GoogleAnalyticsHelper.setSignedInType(signedInType != null ? signedInType.name() : null);
    }


    /**
     * Set the user details
     *
     * @param solUser the sol user
     */
    public static void setSolUser(SolUser solUser) {
        // The message is only built; nothing is written out
        String logMessage = "setSolUser " + solUser;
        AppConfig.environment.isLoggingEnabled();
        ZalmevoConfig.solUser = solUser;
        // Analytics and Airship see only this SOL user. Passing null reports signed out even if an
        // FRN user is still set.
        updateAnalyticsSignedInType(solUser != null ? LoyaltySignedInType.SOL : null);
        AirshipHelper.setSignedIn(solUser != null);
        AirshipHelper.updateRegistration();
        CrashReporting.getInstance().updateUserData();
        ZalmevoAirshipService.updateTags();
    }

    /**
     * Set the user details
     *
     * @param frnUser the frn user
     */
    public static void setFrnUser(FrnUser frnUser) {
        // The message is only built; nothing is written out
        String logMessage = "setFrnUser " + frnUser;
        AppConfig.environment.isLoggingEnabled();
        AirshipHelper.setSignedIn(frnUser != null);
        AirshipHelper.updateRegistration();
        ZalmevoConfig.frnUser = frnUser;
        // The last setter called decides the analytics type. Clearing the FRN user sends null even
        // if a SOL user is set.
        updateAnalyticsSignedInType(frnUser != null ? LoyaltySignedInType.FRN : null);
        CrashReporting.getInstance().updateUserData();
        ZalmevoAirshipService.updateTags();
    }

    /**
     * Set FRN token
     *
     * @param frnToken FRN token
     */
    public static void setFrnToken(FrnToken frnToken) {
        // The message is only built; nothing is written out
        String logMessage = "setFrnToken " + frnToken;
        AppConfig.environment.isLoggingEnabled();
        ZalmevoConfig.frnToken = frnToken;
        CrashReporting.getInstance().updateUserData();
    }

    /** The loyalty settings (video, FRN contact, station search radius) sit in the market config. */
    public static LocalConfig getLoyaltyConfig() {
        return getLocalConfig();
    }

    /**
     * is signed in
     *
     * @return the boolean for signed in
     */
    public static boolean isSignedIn() {
        // Signed in means at least one of the two loyalty users is present.
        return solUser != null || frnUser != null;
    }
}
