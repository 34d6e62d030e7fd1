/*
 * Checks runtime permissions through ContextCompat, which also works below API 23.
 */
package compat;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds a runtime permission.
 */
public class PermissionChecker {

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        // Reduces the raw result to a boolean, so any value other than PERMISSION_GRANTED counts
        // as not granted.
        return checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
