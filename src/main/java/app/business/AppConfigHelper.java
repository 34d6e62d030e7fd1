/*
 * Works out server base URLs from the environment group of AppEnvironment.app, and lets values
 * that fetchSsoInfoDomain stored in the "ssoInfoDomain" preferences take their place, so the
 * stored values apply only after one fetch has succeeded. The class also keeps the user uuid in
 * the "login" preferences, builds the legal-term flag lists, checks for a newer app version,
 * prefetches the What's New images, picks the China market and shows the shared error dialogs.
 * Besides the preferences, its only state is onceDialogShown, which lasts as long as the process.
 */
package app.business;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cynovia.common.Environment;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.model.global.AppVersionInfo;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.whatsnew.WhatsNew;
import com.cynovia.common.model.whatsnew.WhatsNewItem;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ImageUtils;
import com.cynovia.common.util.VersionUtils;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.telnono.motoristphoenix.model.sso.SsoInfoDomain;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.session.AppEnvironment;
import app.session.AppSession;
import callback.DatabaseCallback;
import callback.ServerCallback;
import error.ApiError;

/**
 * Start-up helpers and the server addresses of the current environment. The addresses sent by the
 * SSO info service are kept in the "ssoInfoDomain" preferences and replace the built-in defaults.
 */
public class AppConfigHelper {

    private static final String PREFS_DOMAIN = "ssoInfoDomain";
    /**
     * Static, so only a new process resets it. It is set before the dialog opens, so a second call
     * made while the first dialog is still open runs its onClose at once.
     */
    private static boolean onceDialogShown;

    /**
     * Uses the same file name and mode that fetchSsoInfoDomain writes with, so the getters see the
     * fetched values.
     */
    private static SharedPreferences getDomainPreferences() {
        return PhoenixApplication.getInstance().getSharedPreferences(PREFS_DOMAIN, Context.MODE_PRIVATE);
    }

    private static boolean isProd() {
        return AppEnvironment.app.getGroup() == Environment.EnvironmentGroup.PROD;
    }

    /**
     * Ends with a slash; callers append paths such as "api/getUserAgreement".
     */
    public static String getStaticBaseUrl() {
        // PROD uses the static host, UAT and PRE share the UAT host, and every other group falls
        // through to the dev host; each choice is still passed through AppEnvironment.url.
        switch (AppEnvironment.app.getGroup()) {
            case PROD:
                return AppEnvironment.url("https://static.app.example/");
            case UAT:
            case PRE:
                return AppEnvironment.url("https://uat.app.example/");
            default:
                return AppEnvironment.url("https://dev.app.example/");
        }
    }

    public static String getLoyaltyBaseUrl() {
        // A stored loyalty_base_url wins. Otherwise PROD gets the production default and every
        // other group gets the test one.
        return getDomainPreferences().getString("loyalty_base_url", AppEnvironment.url(isProd() ? "https://loyalty.retailer.example" : "https://testloyalty.retailer.example"));
    }

    public static String getApimBaseUrl() {
        // Starts at the production host; PRE and UAT switch to the UAT host, QA switches to the
        // SIT host, and other groups keep the production host. A stored apim_base_url still wins
        // over all of these. Example: group QA with nothing stored returns AppEnvironment.url of
        // the SIT host.
        String url = "https://retailapi.example";
        switch (AppEnvironment.app.getGroup()) {
            case PRE:
            case UAT:
                url = "https://retailapi-uat.example";
                break;
            case QA:
                url = "https://retailapi-sit.example";
                break;
        }
        return getDomainPreferences().getString("apim_base_url", AppEnvironment.url(url));
    }

    /**
     * There is no built-in default here, so this returns an empty string until fetchSsoInfoDomain
     * has stored cf_base_url.
     */
    public static String getPrepaidBaseUrl() {
        return getDomainPreferences().getString("cf_base_url", "");
    }

    public static String getSsoBaseUrl() {
        return getDomainPreferences().getString("sso_base_url", "");
    }

    /**
     * Like the SSO base URL, this is empty until the SSO info has been fetched at least once.
     */
    public static String getClientId() {
        return getDomainPreferences().getString("clientId", "");
    }

    /**
     * Asks the SSO info service for the server addresses and stores each value under its field name.
     * A failed request keeps the values stored before.
     */
    public static void fetchSsoInfoDomain(Context context) {
        // The preferences are opened before the request, so the callback writes through them and
        // keeps no reference to the passed context.
        final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFS_DOMAIN, Context.MODE_PRIVATE);
        x.http().get(new RequestParams(getStaticBaseUrl() + "sso/info/getSsoInfoDomain"), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the body parses to null, the status is not 200 or data is missing, every
                // stored value stays as it was.
                SsoInfoDomain domain = new Gson().fromJson(result, SsoInfoDomain.class);
                if (domain == null || domain.getStatus() != 200 || domain.getData() == null) {
                    return;
                }
                SsoInfoDomain.DataBean data = domain.getData();
                SharedPreferences.Editor editor = preferences.edit();
                // The six address and client fields are written only when they are non-empty, so a
                // blank field in the reply keeps the earlier value instead of wiping it.
                putIfSet(editor, "clientId", data.getClientId());
                putIfSet(editor, "clientSecret", data.getClientSecret());
                putIfSet(editor, "apim_base_url", data.getApim_base_url());
                putIfSet(editor, "cf_base_url", data.getCf_base_url());
                putIfSet(editor, "loyalty_base_url", data.getLoyalty_base_url());
                putIfSet(editor, "sso_base_url", data.getSso_base_url());
                // The two collection texts are always written, with null turned into an empty
                // string, so a field missing from the reply clears any earlier value.
                editor.putString("personal_info_collection", data.getPersonal_info_collection() == null ? "" : data.getPersonal_info_collection());
                editor.putString("third_party_collection", data.getThird_party_collection() == null ? "" : data.getThird_party_collection());
                // apply puts all the keys into memory together and writes the file in the
                // background.
                editor.apply();
            }

            // Errors and cancellation do nothing, so the earlier stored values, or the built-in
            // defaults, stay in use.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
        if (value != null && !value.isEmpty()) {
            editor.putString(key, value);
        }
    }

    public static String getUserUuid(Context context) {
        // Returns an empty string when no uuid has been saved.
        return context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("uuid", "");
    }

    public static void setUserUuid(Context context, String uuid) {
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("uuid", uuid).apply();
    }

    /**
     * The legal-term flags every user has to accept at start.
     */
    public static List<RobbinsFlagEnum> getRobbinsFlags() {
        // A new list is built on each call, so buildRobbinsFlags can add to it without changing
        // what later callers get.
        List<RobbinsFlagEnum> flags = new ArrayList<>();
        flags.add(RobbinsFlagEnum.TERMS_AND_CONDITIONS);
        flags.add(RobbinsFlagEnum.PRIVACY_POLICY);
        return flags;
    }

    /**
     * The start flags, plus general offers when the user accepted them.
     */
    public static List<RobbinsFlagEnum> buildRobbinsFlags(boolean generalOffers) {
        // Example: buildRobbinsFlags(true) gives TERMS_AND_CONDITIONS, PRIVACY_POLICY and
        // GENERAL_OFFERS, in that order.
        List<RobbinsFlagEnum> flags = getRobbinsFlags();
        if (generalOffers) {
            flags.add(RobbinsFlagEnum.GENERAL_OFFERS);
        }
        return flags;
    }

    /**
     * True when the config names a latest version newer than the installed one.
     */
    public static boolean isUpdateAvailable(GlobalConfig globalConfig) {
        // Returns false when the config, its version info, the latest version or the installed
        // version name is null; otherwise only a negative compareVersions result counts as an
        // update.
        AppVersionInfo info = globalConfig == null ? null : globalConfig.getAppVersionInfo();
        return info != null && info.getLatestVersion() != null && AppDeviceInfo.getVersionName() != null
                && VersionUtils.compareVersions(AppDeviceInfo.getVersionName(), info.getLatestVersion()) < 0;
    }

    /**
     * Loads the What's New images into the image cache, so the pages show them offline.
     */
    public static void cacheWhatsNewImages() {
        // If the config or its What's New block is missing, nothing is prefetched.
        if (AppSession.getLocalConfig() == null || AppSession.getLocalConfig().getWhatsNew() == null) {
            return;
        }
        WhatsNew whatsNew = AppSession.getLocalConfig().getWhatsNew();
        prefetch(whatsNew.getWalkThroughPages());
        prefetch(whatsNew.getWhatsNewItems());
    }

    private static void prefetch(Collection<? extends WhatsNewItem> items) {
        if (items == null) {
            return;
        }
        for (WhatsNewItem item : items) {
            // Each item offers up to three URLs (icon, image and read-more image), and null or
            // empty ones are skipped.
            for (String url : new String[]{item.getIconUrl(), item.getImageUrl(), item.getReadMoreImageUrl()}) {
                if (url != null && !url.isEmpty()) {
                    ImageUtils.prefetchImage(url);
                }
            }
        }
    }

    /**
     * Picks the China market from the list; a list without one is reported as a failure.
     */
    public static void findChinaMarket(List<Market> markets, ServerCallback<Market> callback) {
        // A null list returns without calling the callback at all, while a list with no "CN"
        // country code calls onFailure with a null error.
        if (markets == null) {
            return;
        }
        for (Market market : markets) {
            // The match ignores case, so "cn" also counts, and the first matching market wins.
            if ("CN".equalsIgnoreCase(market.getCountryCode())) {
                callback.onServerSuccess(market);
                return;
            }
        }
        callback.onFailure((ApiError) null);
    }

    /**
     * Reloads the in-memory objects from the database in the background.
     */
    public static void clearLocalData(DatabaseCallback<Void> callback, Activity activity) {
        // refreshAll runs in the dbOperation of a DatabaseTask built with the given callback.
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                GlobalConfigBusiness.refreshAll();
                return null;
            }
        });
    }

    public static void showNoNetworkDialog(Activity activity, boolean cancelable) {
        DialogUtils.showDialog(activity, new GenericDialogParam(T.generalAlerts.alertNoInternetTitle,
                T.generalAlerts.alertNoInternet, T.generalAlerts.buttonOk, null, cancelable), null);
    }

    public static void showSystemErrorDialog(Activity activity) {
        DialogUtils.showSystemsUnavailableDialog(activity);
    }

    /**
     * The error dialog runs onClose whichever way it is closed.
     */
    public static void showRetryDialog(Activity activity, final Runnable onClose) {
        // Built with cancelable set to FALSE, and the listener runs onClose from onPositive.
        DialogUtils.showDialog(activity, new GenericDialogParam(T.generalAlerts.titleAlertUnknownError,
                T.generalAlerts.textAlertUnknownError, T.generalAlerts.buttonOk, null, Boolean.FALSE), new DialogListener() {
            @Override
            public void onPositive() {
                onClose.run();
            }
        });
    }

    /**
     * Shows the error dialog only the first time in this process; later calls go on at once.
     */
    public static void showOnceDialog(Activity activity, final Runnable onClose) {
        // Later calls skip the dialog and run onClose straight away, so callers can hand over the
        // same continuation in both cases.
        if (onceDialogShown) {
            onClose.run();
            return;
        }
        onceDialogShown = true;
        // This dialog is cancelable, so onCancel also runs onClose, as onPositive does.
        DialogUtils.showDialog(activity, new GenericDialogParam(T.generalAlerts.titleAlertUnknownError,
                T.generalAlerts.textAlertUnknownError, T.generalAlerts.buttonOk, null, Boolean.TRUE), new DialogListener() {
            @Override
            public void onPositive() {
                onClose.run();
            }

            @Override
            public void onCancel() {
                onClose.run();
            }
        });
    }
}
