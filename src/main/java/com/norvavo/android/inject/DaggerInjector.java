/*
 * Keeps one process-wide graph, created by init and read through get, whose provide method is the
 * single path by which every getter and every injected field gets its object. provide looks in the
 * instance map first and otherwise calls create, which builds a fixed set of interface and
 * platform types itself and any other class by reflection, asking provide again for each
 * constructor argument. Because the map is filled as objects are made, each type is built at most
 * once per graph. A new init starts an empty graph holding only the Context and the Configuration.
 */
package com.norvavo.android.inject;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.db.Dao;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.executors.DatabaseExecutor;
import com.norvavo.android.logic.ContextualFeedbackReceiver;
import com.norvavo.android.logic.ScreenshotHelper;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.packet.PacketUploader;
import com.norvavo.android.session.packet.ProductionPacketUploader;
import com.norvavo.android.ui.FeedbackActivity;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.PreferencesStore;
import com.norvavo.android.util.Network;
import com.norvavo.android.util.WifiState;

import javax.inject.Inject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's object graph. Each type has one instance, made on first use: a few are bound here,
 * the rest are built through their @Inject constructor (else the no-argument one, else one taking
 * a Context) with the arguments taken from the graph. inject() fills the @Inject fields of an
 * object and of its superclasses.
 */
public class DaggerInjector {

    /**
     * Volatile so that isReady and get on any thread see the graph published by init.
     */
    static volatile DaggerInjector instance;

    final Context context;
    /**
     * Keyed by the exact class requested: a value stored under one class is not found when a
     * subclass or interface is asked for, and create then builds a separate one under that key.
     */
    final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    DaggerInjector(Context context, Configuration configuration) {
        this.context = context;
        // Pre-bound so that Context constructor arguments and getConfiguration receive these
        // objects instead of reflectively built ones.
        instances.put(Context.class, context);
        instances.put(Configuration.class, configuration);
    }

    /**
     * Starts the SDK's graph for the host app.
     */
    public static synchronized void init(Context context, Configuration configuration) {
        // Stores the application context, so objects in the graph never hold an activity; calling
        // init again drops every instance made so far.
        instance = new DaggerInjector(context.getApplicationContext(), configuration);
    }

    public static boolean isReady() {
        return instance != null;
    }

    public static DaggerInjector get() {
        return instance;
    }

    public void inject(Object target) {
        // Walks from the object's own class up to, but not including, Object, so inherited
        // injected fields are filled too; fields of the same type share one instance.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    try {
                        field.set(target, provide(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /**
     * Synchronized and reentrant, so create can call provide for dependencies on the same thread
     * while other threads wait. Constructor arguments must not form a cycle, since each argument
     * is provided before its owner is stored.
     */
    synchronized <T> T provide(Class<T> type) {
        Object value = instances.get(type);
        if (value == null) {
            value = create(type);
            // Stored only after create returns, so a failing create caches nothing and the next
            // request tries again.
            instances.put(type, value);
        }
        // cast throws ClassCastException if a pre-bound value is not of the requested class.
        return type.cast(value);
    }

    Object create(Class<?> type) {
        // Types handled here are interfaces or need factory calls or fixed arguments, so they
        // bypass the reflective constructor search below.
        if (type == Handler.class) {
            return new Handler(Looper.getMainLooper());
        } else if (type == LayoutInflater.class) {
            return LayoutInflater.from(context);
        } else if (type == DbInterface.class) {
            return new Dao(context, "sdk.db");
        } else if (type == ApiInterface.class) {
            return new Network();
        } else if (type == PreferencesStore.class) {
            return new PreferencesStore(context, provide(AppInfo.class), provide(DatabaseExecutor.class));
        } else if (type == Session.class) {
            return Session.create(initialCondition());
        } else if (type == PacketUploader.class) {
            // The host is a store (production) build: its users send reports without a tester login.
            return new ProductionPacketUploader();
        } else if (type == ReportInterface.class) {
            return new ReportInterface() {
                @Override
                public void reportBug() {
                    ProblemActivity.start(context);
                }

                @Override
                public void reportFeedback() {
                    FeedbackActivity.start(context);
                }
            };
        }
        try {
            Constructor<?> chosen = null;
            // Priority: an @Inject constructor wins at once, then any no-argument constructor,
            // which replaces an earlier pick, then the first one taking only a Context. For
            // example, (Context) followed by () picks (), and () followed by (Context) also picks
            // ().
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.isAnnotationPresent(Inject.class)) {
                    chosen = constructor;
                    break;
                }
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 0 || (chosen == null && params.length == 1 && params[0] == Context.class)) {
                    chosen = constructor;
                }
            }
            if (chosen == null) {
                throw new IllegalStateException("No binding for " + type.getName());
            }
            Class<?>[] params = chosen.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                // Each argument comes from provide, so a chosen Context constructor receives the
                // application context bound at init.
                args[i] = provide(params[i]);
            }
            chosen.setAccessible(true);
            return chosen.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /**
     * The device a new session starts on.
     */
    String initialCondition() {
        // Builds an object with manufacturer, model and os_version from the Build fields and hands
        // its JSON text to Session.create.
        JSONObject condition = new JSONObject();
        JsonUtils.safePut(condition, "manufacturer", Build.MANUFACTURER);
        JsonUtils.safePut(condition, "model", Build.MODEL);
        JsonUtils.safePut(condition, "os_version", Build.VERSION.RELEASE);
        return condition.toString();
    }

    public Context getContext() {
        return context;
    }

    public Configuration getConfiguration() {
        return provide(Configuration.class);
    }

    public AuthStorage getAuthStorage() {
        return provide(AuthStorage.class);
    }

    public Session getSession() {
        return provide(Session.class);
    }

    public ApiInterface getApiInterface() {
        return provide(ApiInterface.class);
    }

    public LoginRequest getLoginRequest() {
        // Not cached: each call makes a new LoginRequest with the device id stored at that moment.
        return new LoginRequest(provide(PreferencesStore.class).getDeviceId());
    }

    public Permission getBootstrapPermission() {
        // Reads the permission field directly, so the cached bootstrap response must already be
        // present.
        return provide(ApiResponseCache.class).getBootstrap().permission;
    }

    public FeedbackModel getFeedback() {
        return provide(FeedbackModel.class);
    }

    public BugModel getBug() {
        return provide(BugModel.class);
    }

    public Notifier getNotifier() {
        return provide(Notifier.class);
    }

    public ContextualFeedbackReceiver getContextualFeedbackReceiver() {
        return provide(ContextualFeedbackReceiver.class);
    }

    public TutorialDialog getTutorialDialog() {
        return provide(TutorialDialog.class);
    }

    public LoginDialogWrapper getLoginDialogWrapper() {
        return provide(LoginDialogWrapper.class);
    }

    public ScreenshotHelper getScreenshotHelper() {
        return provide(ScreenshotHelper.class);
    }

    public LocalAsyncImageLoader getLocalAsyncImageLoader() {
        return provide(LocalAsyncImageLoader.class);
    }

    public LayoutInflater getLayoutInflater() {
        return provide(LayoutInflater.class);
    }

    public WifiState getWifiState() {
        // Looks only at the active network: missing capabilities, or a network without the Wi-Fi
        // transport, both report DISCONNECTED.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                ? WifiState.CONNECTED : WifiState.DISCONNECTED;
    }
}
