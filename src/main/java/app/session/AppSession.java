/*
 * Process-wide static holder for the session's global config, selected market, anonymous user,
 * account, authorization, enabled features, FAQ and dashboard order. setGlobalConfig, setMarket
 * and setRobbinsUser also push values into the shared common settings and reinitialize crash
 * reporting, while getLocalConfig, isFirstSync and isSessionIncomplete derive state from what has
 * been set.
 */
package app.session;

import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.global.Faq;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.TranslationLoader;
import com.telnono.motoristphoenix.ZalmevoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.log.Logger;

public class AppSession {

    private static GlobalConfig globalConfig;
    private static Market market;
    private static RobbinsAnonymousUser robbinsUser;
    private static RobbinsAccount robbinsAccount;
    private static RobbinsAuthorization robbinsAuthorization;
    /**
     * Rebuilt on each setGlobalConfig; getEnabledFeatures returns this same list object.
     */
    private static List<FeatureEnum> enabledFeatures = new ArrayList<FeatureEnum>();
    private static Faq faq;
    private static DashboardOrder dashboardOrder;
    private static Boolean flag;

    public static RobbinsAccount getRobbinsAccount() {
        if(robbinsAccount != null){
            Logger.logInfo("Pablo", "RobbinsAccountId: " + robbinsAccount.getAccountId());
        }
        return robbinsAccount;
    }

    public static void setRobbinsAccount(RobbinsAccount account) {
        if(account != null){
            Logger.logInfo("Pablo", "RobbinsAccountId: " + account.getAccountId());
        }

        robbinsAccount = account;
    }

    public static RobbinsAuthorization getRobbinsAuthorization() {
        if(robbinsAuthorization != null){
            Logger.logInfo("Pablo", "RobbinsAuthorization: " + robbinsAuthorization);
        }

        return robbinsAuthorization;
    }

    public static void setRobbinsAuthorization(RobbinsAuthorization authorization) {
        if(authorization != null){
            Logger.logInfo("Pablo", "RobbinsAuthorization: " + authorization);
        }

        robbinsAuthorization = authorization;
    }

    protected static void log(String message) {
        // Config messages are logged only when the active environment enables logging.
        if (AppEnvironment.app.isLoggingEnabled()) {
            Logger.logInfo("Config", message);
        }
    }

    public static boolean isMarketOptedOut() {
        // Opting out needs both a global config and a local config with the flag set; any missing
        // part means not opted out.
        if (globalConfig != null) {
            LocalConfig localConfig = getLocalConfig();
            if (localConfig != null && localConfig.isOptOutMarket()) {
                return true;
            }
        }
        return false;
    }

    public static void setGlobalConfig(GlobalConfig config) {
        log("setConfig " + config);
        globalConfig = config;
        // Crash reporting and translations are updated before the feature list changes; a null
        // config passes null translations.
        CrashReporting.getInstance().reinitialize();
        TranslationLoader.applyTranslations(config == null ? null : config.getTranslations());

        // Features and badges are cleared even for a null config, so clearing the config leaves no
        // feature enabled, while faq and the help texts keep their previous values.
        enabledFeatures.clear();
        BadgeIcon.clearAll();

        if (config != null) {
            for (Feature f : config.getFeatures()) {
                // Entries with a null feature are skipped.
                if (f.getFeature() != null) {
                    enabledFeatures.add(f.getFeature());
                }
            }
            faq = config.getFaq();
            // The about text fills three ZalmevoConfig fields and the help text fills two.
            ZalmevoConfig.aboutFaq = ZalmevoConfig.solAboutFaq = ZalmevoConfig.aboutLoyaltyFaq = config.getAbout();
            ZalmevoConfig.helpFaq = ZalmevoConfig.helpLoyaltyFaq = config.getHelp();
        }
    }

    public static void setMarket(Market market) {
        // A reference comparison, so setting the same instance again skips the logging, settings
        // push and crash-reporting reinitialization.
        if (AppSession.market != market) {
            log("setMarket " + market);
            AppSession.market = market;
            com.cynovia.common.AppState.market = market;
            // One market object becomes the current locale, language, selected language and
            // selected country in the common settings.
            com.cynovia.common.AppSettings.currentLocale = com.cynovia.common.AppSettings.language = com.cynovia.common.AppSettings.selectedLanguage
                    = com.cynovia.common.AppSettings.selectedCountry = market;
            CrashReporting.getInstance().reinitialize();
            if (market != null) {
                // The default locale follows the market; a null market leaves the previous default
                // in place.
                Locale.setDefault(market.getLocale());
            }
        }
    }

    public static void setRobbinsUser(RobbinsAnonymousUser user) {
        Logger.logInfo("Oscar", "setRobbins " + user);
        AppSession.robbinsUser = user;
        // The user goes into both common settings fields before crash reporting is reinitialized.
        com.cynovia.common.AppSettings.currentUser = com.cynovia.common.AppSettings.robbinsUser = user;
        CrashReporting.getInstance().reinitialize();
    }

    public static DashboardOrder getDashboardOrder() {
        return dashboardOrder;
    }

    public static Faq getFaq() {
        return faq;
    }

    /** @return the current global config, or null if none is set. */
    public static GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    /** @return the local config of the current global config, or null if none is set. */
    public static LocalConfig getLocalConfig() {
        return globalConfig != null ? globalConfig.getConfig() : null;
    }

    /** @return the current selected market. */
    public static Market getMarket() {
        return market;
    }

    /**
     * True until a global config has been loaded, from the server or from the cache.
     */
    public static boolean isFirstSync() {
        return globalConfig == null;
    }

    public static RobbinsAnonymousUser getRobbinsUser() {
        return robbinsUser;
    }

    public static List<FeatureEnum> getEnabledFeatures() {
        return enabledFeatures;
    }

    public static boolean isFeatureEnabled(FeatureEnum feature) {
        // A list lookup, so it depends on FeatureEnum equality; a feature listed twice in the
        // config appears twice.
        return enabledFeatures.contains(feature);
    }

    public static boolean isSessionIncomplete() {
        // Incomplete until both a market and a config with a local config are set.
        return market == null || getLocalConfig() == null;
    }

    public static void setDashboardOrder(DashboardOrder order) {
        dashboardOrder = order;
    }

    public static void setFlag(Boolean value){
        flag = value;
    }
}
