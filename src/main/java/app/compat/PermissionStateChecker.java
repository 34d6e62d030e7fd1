package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionStateChecker {

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission in this context.
     */
    public static int checkPermissionState(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
