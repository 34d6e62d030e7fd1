/*
 * Loads the stored user settings into the session user and applies them. applyUserSettings reads
 * the first settings row in a background task and attaches it to the session user. It then maps
 * the row's distance and volume strings to unit codes in the local config. Settings marked not up
 * to date are passed to initAnonymousUserSettings with their own push opt-in. settingsUpdated is a
 * static flag that ensureAnonymousUserSettings sets to false and that the getter and setter
 * expose.
 */
package app.robbins;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.robbins.RobbinsSettingsDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import app.session.AppSession;

import java.sql.SQLException;

/**
 * Manager that handles user settings logic and applies it when needed.
 */
@Instrumented
public class RobbinsSettingsManager {

    private static RobbinsSettingsDao settingsDao = new RobbinsSettingsDao();

    /**
     * Static flag shared by all callers; ensureAnonymousUserSettings resets it and
     * setSettingsUpdated sets it.
     */
    private static boolean settingsUpdated;

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Fetches and applies user settings.
     */
    public static void applyUserSettings() {
        AsyncTaskInstrumentation.execute(
                new DatabaseTask<Void, Void>(null) {
                    @Override
                    protected Void dbOperation(Void... params) throws SQLException {
                        if (AppSession.getRobbinsUser() != null) {
                            // Replaces any settings already on the session user; this becomes null
                            // if the table is empty.
                            AppSession.getRobbinsUser().setAnonymousUserSetting(settingsDao.selectFirst());
                            if ((AppSession.getRobbinsUser().getAnonymousUserSetting() != null)
                                    && (AppSession.getRobbinsUser().getAnonymousUserSetting().getUpToDate() != null)
                                    && (!AppSession.getRobbinsUser().getAnonymousUserSetting().getUpToDate())) {
                                // The settings exist at this point, so ensureAnonymousUserSettings
                                // keeps the same object. The net effect is that settingsUpdated
                                // becomes false and push opt-in is set to its own value.
                                initAnonymousUserSettings(AppSession.getRobbinsUser().getAnonymousUserSetting().getPushOptIn());
                            }
                            if ((AppSession.getRobbinsUser().getAnonymousUserSetting() != null) && (AppSession.getRobbinsUser().getAnonymousUserSetting().getVolume() != null) &&
                                    (AppSession.getRobbinsUser().getAnonymousUserSetting().getDistance() != null)) {
                                if (AppSession.getLocalConfig() != null) {
                                    // Both strings must be non-null and a local config must be
                                    // present, otherwise the units stay unchanged. "International"
                                    // maps to 0 and any other value to 1. For example, distance
                                    // "International" with volume "X" gives distance unit 0 and
                                    // volume unit 1.
                                    AppSession.getLocalConfig().setDistanceUnit("International".equals(AppSession.getRobbinsUser().getAnonymousUserSetting().getDistance()) ? 0 : 1);
                                    AppSession.getLocalConfig().setVolumeUnit("International".equals(AppSession.getRobbinsUser().getAnonymousUserSetting().getVolume()) ? 0 : 1);
                                }
                            }
                        }
                        return null;
                    }
                }
        );
    }

    public static void ensureAnonymousUserSettings(Boolean pushOptIn) {
        // Each call resets the flag to false, whether or not settings are created.
        settingsUpdated = false;
        AppSession.getRobbinsUser();
        // Requires a session user; a NullPointerException follows if none is loaded. New settings
        // are linked to the user by id.
        if (AppSession.getRobbinsUser().getAnonymousUserSetting() == null) {
            AppSession.getRobbinsUser().setAnonymousUserSetting(new RobbinsAnonymousUserSettings());
            AppSession.getRobbinsUser().getAnonymousUserSetting().setAnonUserId(AppSession.getRobbinsUser().getId());
        }
    }

    public static boolean getSettingsUpdated() {
        return settingsUpdated;
    }

    public static void setSettingsUpdated(boolean pushOptIn) {
        // Stores the argument as the flag value.
        settingsUpdated = pushOptIn;
    }

    public static void initAnonymousUserSettings(Boolean pushOptIn) {
        // Running the ensure step first guarantees the settings object is non-null before the push
        // opt-in is set on it.
        ensureAnonymousUserSettings(pushOptIn);
        AppSession.getRobbinsUser().getAnonymousUserSetting().setPushOptIn(pushOptIn);
    }
}
