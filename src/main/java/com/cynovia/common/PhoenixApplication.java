/*
 * Application subclass that keeps a static reference to itself and sets up logging, networking,
 * JSON-error reporting and analytics at process start. It also queues three startup tasks with
 * StartupTaskRunner. The first task refreshes global config, calls the onInitComplete hook and,
 * when a market is set, creates and then reloads an anonymous user. The first successful load runs
 * resetSessionData once, through onUserSynced and the anonymousUserLoaded flag. The other two
 * tasks push a one-time-message flag, the stored account and an authorization into AppSession, and
 * subclasses can change setup by overriding initLibraries and onInitComplete.
 */
package com.cynovia.common;

import android.annotation.SuppressLint;

import androidx.multidex.MultiDexApplication;

import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.ActivityLifecycleListener;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.crashreporting.CrashReporting;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import app.china.payments.PaymentMethodHolder;

import app.session.AppEnvironment;
import app.session.AppSession;

import app.network.RequestQueueHolder;

import app.business.GlobalConfigBusiness;
import app.business.StartupTaskRunner;

import callback.AnonymousUserCallback;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.ServerCallback;

import app.robbins.RobbinsAccountManager;
import app.robbins.RobbinsAnonymousUserBusiness;
import app.robbins.RobbinsAnonymousUserManager;
import app.robbins.RobbinsAuthorizationManager;
import app.robbins.RobbinsSettingsManager;

import app.startup.AnalyticsInitializer;

import app.log.Logger;
import app.log.NetworkMonitor;

import net.valnelor.GsonParser;

import org.xutils.x;

public class PhoenixApplication extends MultiDexApplication {

    public static final Integer DB_VERSION = 7;
    /**
     * Application singleton
     */
    private static PhoenixApplication instance;
    /**
     * Variable used to identify whether the library is properly initialized.
     */
    private static boolean initialized = false;

    /**
     * If anonymousUserLoaded, do nothing
     * otherwise set anonymousUserLoaded=true and perform needed actions
     */
    protected void onUserSynced(boolean fromServer)
    {
        // The check-then-set lets only the first sync, from database or server, reset session
        // data; every later call does nothing.
        if (!anonymousUserLoaded)
        {
            anonymousUserLoaded = true;
            resetSessionData();
        }
    }

    private PaymentMethodHolder sessionManager;

    /**
     * Package-private and false until the first onUserSynced call.
     */
    boolean anonymousUserLoaded = false;

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate() {
        com.dynatrace.android.callback.a_2.i(this);

        // getInstance returns null until this assignment runs.
        instance = this;

        // Logging is on for every environment group except PROD.
        Logger.setLoggingEnabled(AppEnvironment.app.isLoggingEnabled());

        NetworkMonitor.register(this);

        // Overridable hook; the base version initializes the request queue with this context,
        // before xUtils is set up.
        initLibraries();
        x.Ext.init(this);
        x.Ext.setDebug(true);

        // Each parse failure is recorded as an "Exception" event carrying the resource id and the
        // response, cut to 4000 bytes by truncateToBytes.
        GsonParser.setErrorListener(new GsonParser.ParseErrorListener() {
            @Override
            public void onParseError(String id, String jsonString) {
                Map<String, Object> parameters = new HashMap<>();

                parameters.put("ExceptionName", "jsonParseFailure");
                parameters.put("resource", id);
                parameters.put("response", CrashReporting.truncateToBytes(jsonString.toString(), 4000));
                CrashReporting.getInstance().recordEvent(parameters, "Exception", "Exception");
            }
        });
        AppDeviceInfo.init(this);

        // The three tasks are registered in this order, and StartupTaskRunner decides when they
        // run.
        StartupTaskRunner.register(new StartupTaskRunner.StartupTask() {
            @Override
            public void run() throws SQLException {
                GlobalConfigBusiness.refreshAll();
                onInitComplete();
                // Without a market no anonymous user is created, so this task never reaches
                // onUserSynced.
                if (AppSession.getMarket()!=null) {
                        //create anonymous user
                    RobbinsAnonymousUserBusiness.createAnonymousUser(false, new ServerCallback<RobbinsAnonymousUser>() {
                        @Override
                        public void onServerSuccess(RobbinsAnonymousUser user) {
                            //retrieve anonymous user again
                            RobbinsAnonymousUserManager.loadAnonymousUser(new AnonymousUserCallback<RobbinsAnonymousUser>() {
                                @Override
                                public void onDatabaseSuccess(RobbinsAnonymousUser anonymousUser) {
                                    // A database load that yields null does not count as synced,
                                    // while a server result always triggers onUserSynced(true).
                                    if (anonymousUser != null)
                                        onUserSynced(false);
                                }

                                @Override
                                public void onServerSuccess(RobbinsAnonymousUser anonymousUser) {
                                    onUserSynced(true);
                                }
                            });
                        }
                    });
                }


            }
        });

        StartupTaskRunner.register(new StartupTaskRunner.StartupTask() {
            @Override
            public void run() throws SQLException {

                // Stores in the session whether the MiGarageProfileCompleted message has already
                // been shown.
                OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.MiGarageProfileCompleted, new DatabaseCallback<Boolean>() {
                    @Override
                    public void onDatabaseSuccess(Boolean isShown) {
                        AppSession.setFlag(isShown);
                    }
                });
            }
        });

        StartupTaskRunner.register(new StartupTaskRunner.StartupTask() {
            @Override
            public void run() throws SQLException {
                RobbinsAccountManager.loadAccount(new AnySuccessCallback<RobbinsAccount>() {
                    @Override
                    public void onAnySuccess(RobbinsAccount account) {
                        // The loaded account is stored even when null.
                        AppSession.setRobbinsAccount(account);
                    }
                });

                RobbinsAuthorizationManager.requestAuthorization(new AnySuccessCallback<RobbinsAuthorization>() {
                    @Override
                    public void onAnySuccess(RobbinsAuthorization authorization) {
                        // A null authorization is skipped, so any authorization already in the
                        // session is kept.
                        if (authorization != null) {
                            AppSession.setRobbinsAuthorization(authorization);
                        }
                    }
                });
            }
        });


        PhoenixTypefaceUtils.init();

        // One listener is registered for every activity of the process.
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

                CrashReporting.getInstance().recordScreen("PhoenixApplication.onCreate");

        AnalyticsInitializer.init(this);
    }

    /**
     * Called once the anonymous user has been loaded for the first time
     */
    public static void resetSessionData() {
        // Static, so callers need no instance; in this class it runs only from onUserSynced on the
        // first anonymous-user sync.
        RobbinsSettingsManager.applyUserSettings();
    }

    /**
     * Method is called when the low Memory Is Issued by the OS
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.logInfo("Memory","onLowMemory");

    }

    /**
     * This is called when the overall system is running lowon memory and would
     * like actively running processes to tighten their belts.
     *
     * @param level the trim memory level
     */
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);

        Logger.logInfo("Memory","onTrimMemory " + level);
    }

    /**
     * Returns the application singleton
     *
     * @return PhoenixApplication singleton instance
     */
    public static PhoenixApplication getInstance() {
        return instance;
    }


    /**
     * Returns a true if the library is initialized
     *
     * @return boolean value
     */
    public static boolean isInitialized() {
        // Starts false, and only setInitialized changes it.
        return initialized;
    }

    public static void setInitialized(boolean newInitialized) {
        initialized = newInitialized;
    }


    public PaymentMethodHolder getSessionManager()
    {
        // Null until setSessionManager is called, because this class never assigns it otherwise.
        return sessionManager;
    }


    protected void initLibraries() {
        RequestQueueHolder.initRequestQueue(this, null);
    }


    /**
     * Empty hook called from the first startup task after the global config refresh and before the
     * anonymous user is created.
     */
    protected void onInitComplete() {
    }



    public void setSessionManager(PaymentMethodHolder sessionManager) {
        this.sessionManager = sessionManager;
    }
}
