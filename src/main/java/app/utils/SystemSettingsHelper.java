/*
 * Process-wide helper for reading and writing system settings through the application context. The
 * constructor decides once whether writes are allowed, from the declared permission and, on
 * Android M and later, from Settings.System.canWrite called by reflection. putSystemString relies
 * on that cached answer. Failures in every method share one counter that limits printed stack
 * traces.
 */
package app.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

import compat.PermissionChecker;

public class SystemSettingsHelper {
    private int maxErrorLogs = 10;
    private int errorCount = 0;
    private Context context = null;
    private boolean canWrite = false;

    private static volatile SystemSettingsHelper instance = null;

    public static SystemSettingsHelper getInstance(Context context) {
        // Double-checked locking on the volatile field; the first caller's context creates the
        // instance, and contexts passed later are ignored.
        if (instance == null) {
            synchronized (SystemSettingsHelper.class) {
                if (instance == null) {
                    instance = new SystemSettingsHelper(context);
                }
            }
        }
        return instance;
    }

    private SystemSettingsHelper(Context context) {
        this.context = context.getApplicationContext();
        try {
            canWrite = PermissionChecker.hasPermission(this.context, Manifest.permission.WRITE_SETTINGS);
            if (canWrite && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Method m = Settings.System.class.getDeclaredMethod("canWrite", Context.class);
                m.setAccessible(true);
                canWrite = (Boolean) m.invoke(null, this.context);
            }
        } catch (Throwable tr) {
            // errorCount++ < maxErrorLogs prints only failures 1 to 10; later ones are counted but
            // not printed.
            if (errorCount++ < maxErrorLogs) tr.printStackTrace();
        }
    }

    public String getSystemString(String key) {
        try {
            return Settings.System.getString(context.getContentResolver(), key);
        } catch (Throwable ex) {
            if (errorCount++ < maxErrorLogs) ex.printStackTrace();
            return null;
        }
    }

    public boolean putSystemString(String key, String value) {
        if (canWrite) {
            try {
                return Settings.System.putString(context.getContentResolver(), key, value);
            } catch (Throwable ex) {
                if (errorCount++ < maxErrorLogs) ex.printStackTrace();
            }
        }
        // Returns false when writes were not allowed or when the write threw.
        return false;
    }
}
