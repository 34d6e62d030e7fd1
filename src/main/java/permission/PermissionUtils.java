package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks against the app's granted runtime permissions.
 */
public class PermissionUtils {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
