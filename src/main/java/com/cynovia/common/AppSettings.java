/*
 * Answers the screens' questions about the running app from three places: AppSession for config,
 * market, features and the signed-in account; a private SharedPreferences file for the user's
 * choices and encrypted credentials; and public static fields that last only as long as the
 * process. The many config and account getters are plain aliases that reach AppSession on every
 * call, so nothing of theirs is cached here. The one cache is the mobile payments user, built
 * lazily from the stored credentials and dropped whenever new credentials are saved.
 */
package com.cynovia.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.global.Faq;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.rateme.RateMeConfig;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.sso.EncryptedCredentials;
import com.google.gson.Gson;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;

import app.session.AppSession;

/**
 * What the screens read about the running app. The config the server sent, the market, the
 * features and the logged-in account come from AppSession (one store); the user's own choices are
 * kept in SharedPreferences; the rest are flags shared between screens for this process only.
 */
public class AppSettings {

    /**
     * Name of the private preferences file; the four keys below are the only entries this class
     * writes to it.
     */
    private static final String PREFERENCES = "AppSettings";
    private static final String LOGGED_IN_USER = "loggedInUser";
    private static final String SHELL_ID_LOGIN = "shellIdLogin";
    private static final String PROFILE_COMPLETED = "profileCompleted";
    private static final String CREDENTIALS = "credentials";

    /**
     * Not persisted: these fields start null or false in each new process, and nothing in this
     * class assigns them.
     */
    public static RateMeConfig rateMeConfig;
    public static DashboardOrder dashboardConfig;
    public static Faq faq;

    public static RobbinsAnonymousUser currentUser;
    public static RobbinsAnonymousUser robbinsUser;

    public static Market country;
    public static Market currentCountry;
    public static Market currentLocale;
    public static Market currentMarket;
    public static Market selectedCountry;
    public static Market language;
    public static Market selectedLanguage;
    public static Market selectedMarket;

    public static boolean androidPayUnavailable;
    public static boolean paymentFinished;
    public static boolean fuellingFinished;
    public static boolean transactionFinished;
    public static boolean refreshRequired;
    public static boolean paymentsErrorShown;
    public static boolean pendingMobilePaymentsLaunch;
    public static boolean openLoyaltyFromSettings;

    /**
     * Cache for getCurrentUser; null means it must be rebuilt from the stored credentials.
     */
    private static MpUserModel mpUser;

    public static Application getApplication() {
        return PhoenixApplication.getInstance();
    }

    public static boolean isFeatureEnabled(FeatureEnum feature) {
        return AppSession.isFeatureEnabled(feature);
    }

    public static Market getMarket() {
        return AppSession.getMarket();
    }

    // Every caller reads market config members (user types, Shell Drive, fuels) through these.
    public static LocalConfig getGlobalConfig() {
        // Each of these aliases returns the same object as getLocalConfig, read fresh from
        // AppSession on every call.
        return getLocalConfig();
    }

    public static LocalConfig getGlobal() {
        return getLocalConfig();
    }

    public static LocalConfig getAppConfiguration() {
        return getLocalConfig();
    }

    public static LocalConfig getLocalConfig() {
        return AppSession.getLocalConfig();
    }

    public static LocalConfig getConfig() {
        return getLocalConfig();
    }

    public static LocalConfig getConfiguration() {
        return getLocalConfig();
    }

    public static LocalConfig getInstance() {
        return getLocalConfig();
    }

    public static LocalConfig getAppConfig() {
        return getLocalConfig();
    }

    public static LocalConfig getMarketConfig() {
        return getLocalConfig();
    }

    public static LocalConfig getSettings() {
        return getLocalConfig();
    }

    public static LocalConfig getCurrencySettings() {
        return getLocalConfig();
    }

    public static LocalConfig getCurrency() {
        return getLocalConfig();
    }

    public static LocalConfig getUserSettings() {
        return getLocalConfig();
    }

    public static RobbinsAnonymousUser getUser() {
        // Reads AppSession, not the currentUser or robbinsUser fields above.
        return AppSession.getRobbinsUser();
    }

    public static RobbinsAccount getRobbinsAccount() {
        return AppSession.getRobbinsAccount();
    }

    public static RobbinsAccount getUserAccount() {
        return getRobbinsAccount();
    }

    public static RobbinsAccount getAccount() {
        // A null account here is what AppConfig.isLoggedIn treats as signed out.
        return getRobbinsAccount();
    }

    public static RobbinsAccount getUserProfile() {
        return getRobbinsAccount();
    }

    public static RobbinsAccount getLoggedUser() {
        return getRobbinsAccount();
    }

    public static RobbinsAccount getPreferences() {
        return getRobbinsAccount();
    }

    private static SharedPreferences preferences() {
        // Looked up on each call; MODE_PRIVATE keeps the file readable by this app only.
        return getApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getLoggedInUser() {
        return preferences().getString(LOGGED_IN_USER, null);
    }

    public static void setLoggedInUser(String encodedEmail) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        preferences().edit().putString(LOGGED_IN_USER, encodedEmail).apply();
    }

    public static void setShellIdLogin(boolean shellIdLogin) {
        preferences().edit().putBoolean(SHELL_ID_LOGIN, shellIdLogin).apply();
    }

    public static boolean isProfileCompleted() {
        return preferences().getBoolean(PROFILE_COMPLETED, false);
    }

    public static void setProfileCompleted(Boolean completed) {
        // A null argument is stored as false, matching the default that isProfileCompleted reads.
        preferences().edit().putBoolean(PROFILE_COMPLETED, Boolean.TRUE.equals(completed)).apply();
    }

    /**
     * Stored as the object's JSON: email and password stay encrypted as EncryptedCredentials holds
     * them. The wallet user is rebuilt from them on the next getCurrentUser.
     */
    public static void saveCredentials(EncryptedCredentials credentials) {
        preferences().edit().putString(CREDENTIALS, new Gson().toJson(credentials)).apply();
        // Dropping the cache makes the next getCurrentUser read these credentials instead of the
        // old ones.
        mpUser = null;
    }

    public static void setEncryptedCredentials(EncryptedCredentials credentials) {
        saveCredentials(credentials);
    }

    /**
     * The wallet user of mobile payments, with the e-mail and password last saved.
     */
    public static MpUserModel getCurrentUser() {
        if (mpUser == null) {
            // With nothing saved, the model is still created and cached with no e-mail or password
            // set.
            mpUser = new MpUserModel();
            String json = preferences().getString(CREDENTIALS, null);
            if (json != null) {
                // Gson rebuilds the object from the JSON that saveCredentials wrote, and the
                // values are copied as stored.
                EncryptedCredentials credentials = new Gson().fromJson(json, EncryptedCredentials.class);
                mpUser.setEmail(credentials.getEmail());
                mpUser.setPassword(credentials.getPassword());
            }
        }
        // The same instance is returned until saveCredentials clears it, so changes callers make
        // to it stay in memory only.
        return mpUser;
    }
}
