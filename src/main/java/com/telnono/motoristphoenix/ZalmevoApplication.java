/*
 * Application subclass whose onCreate runs startup in a fixed order. It first sets up the app
 * environment and, via reflection, relaxes the hidden-API checks. It then opens and tests the
 * ORMLite database before the base PhoenixApplication setup runs. Next it registers activity
 * classes, screen mappings and type adapters, starts the app initializer, and finally starts the
 * third-party SDKs. initSdks combines the caller's flag with the locally stored user agreement: X5
 * and JPush start only when both are true, and Baidu Map always initializes but receives the
 * result as its privacy flag. Each SDK start is isolated, so one failure does not stop the others.
 */
package com.telnono.motoristphoenix;

import android.content.Context;

import androidx.multidex.MultiDex;

import app.activity.ActivityClassRegistry;
import app.business.UserAgreementDialog;
import app.init.TypeAdapterRegistry;
import app.log.Logger;
import app.session.AppEnvironment;
import app.startup.AppInitializer;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.start.ZalmevoWelcomeActivity;
import com.telnono.motoristphoenix.utils.ZalmevoGAScreen;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ZalmevoApplication extends PhoenixApplication {

    /**
     * Opens the PackageParser$Package constructor and marks the hidden API warning as already shown.
     */
    private void enableHiddenApiAccess() {
        // Makes the PackageParser$Package(String) constructor accessible; any failure, such as the
        // class being absent on the running platform, is swallowed so startup continues.
        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        try {
            // Gets the current ActivityThread through its static accessor and sets its
            // mHiddenApiWarningShown field to true; reflection failures are ignored.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onCreate() {
        com.dynatrace.android.callback.a_2.i(this);

        // Runs before everything else that reads AppEnvironment.app, such as the choice of
        // auth configuration file in AuthConfigManager.
        AppEnvironment.initialize();
        enableHiddenApiAccess();

        // Force db initialization
        OpenHelperManager.getHelper(this, ZalmevoDatabaseHelper.class);
        // Test DB connection
        ZalmevoDatabaseHelper.testDb(this);


        // The base setup runs only after the database helper has been obtained and the connection
        // test has run.
        super.onCreate();
        Logger.logInfo("ZalmevoApplication", "onCreate");
        BaseActivity.setSplashScreenClass(ZalmevoWelcomeActivity.class);
        BaseActivity.setReturnClass(ZalmevoHomeActivity.class);

        ActivityClassRegistry.registerActivityClasses();
        ZalmevoGAScreen.fillMapping();
        TypeAdapterRegistry.registerAdapters();
        CrashReporting.getInstance().recordScreen("ZalmevoApplication.onCreate");
        // App services are initialized before initAllSdks, which is the last step of onCreate.
        AppInitializer.getInstance().init(getApplicationContext());

        // Init SDK when initialize application.
        initAllSdks();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it must come after super.attachBaseContext.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        CrashReporting.getInstance().recordScreen("ZalmevoApplication.onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.logInfo("ZalmevoApplication", "onTerminate");
    }

    /**
     * Init all sdks when user agreement
     */
    public static void initAllSdks() {
        // Passes true, so the outcome depends only on the locally stored agreement.
        initSdks(PhoenixApplication.getInstance().getApplicationContext(), true);
    }

    /**
     * Init x5, baidu map and jpush
     */
    public static void initSdks(Context context, Boolean agreement) {
        // Both must hold: if the agreement is stored locally but agreement is false, the result is
        // false, so X5 and JPush are skipped and Baidu gets a false privacy flag.
        boolean userAgreement = UserAgreementDialog.isAgreedLocally(context) && agreement;
        // Each SDK has its own try block, so an exception in one is printed and the next one still
        // runs.
        try {
            initX5(context, userAgreement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initBaiduMap(context, userAgreement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initJPush(context, userAgreement);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * x5 sdk
     */
    public static void initX5(Context context, boolean userAgreement) {
        /*执行x5WebView初始化*/
        QbSdk.setDownloadWithoutWifi(true);
        // Downloading without Wi-Fi is enabled in every case; the TBS settings and environment
        // init happen only with consent.
        if (userAgreement) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    //x5WebView初始化完成回调
                    String msg = "onViewInitFinished: " + b;
                }

                @Override
                public void onCoreInitFinished() {

                }
            });
        }
    }

    /**
     * baidu Map sdk
     */
    private static void initBaiduMap(Context context, boolean userAgreement) throws BaiduMapSDKException {
        /*在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext */
        SDKInitializer.setAgreePrivacy(context, userAgreement);
        // Runs whether or not the user agreed; the privacy flag set just before is what carries
        // the consent.
        SDKInitializer.initialize(context);
    }

    /**
     * j push sdk
     */
    public static void initJPush(Context context, boolean userAgreement) {
        // With consent, this enables collection auth and starts push; without it, collection auth
        // is only switched off and push is not initialized.
        if (userAgreement) {
            JPushInterface.setDebugMode(false);//正式版的时候设置false
            JCollectionAuth.setAuth(context, true);
            JPushInterface.init(context);
        } else {
            JCollectionAuth.setAuth(context, false);
        }

    }

    public String getRegistrationId() {
        // Reads the JPush registration ID for this application context.
        return JPushInterface.getRegistrationID(this);
    }
}
