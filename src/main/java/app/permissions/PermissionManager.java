/*
 * Requests runtime permissions one at a time and routes each answer to the callback stored under
 * that permission's name. checkPermission either reports an already granted permission at once or
 * stores the callback and asks the system; the activity must pass its onRequestPermissionsResult
 * here for the answer to arrive. A grant calls the callback and drops it; a denial calls
 * onPermissionDenied and then shows a retry dialog or, when the system will no longer ask, a
 * dialog offering the app settings. Nothing is requested until the user agreement has been
 * accepted locally.
 */
package app.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import app.business.UserAgreementDialog;
import androidx.core.content.ContextCompat;

/**
 * Utility class to handle the asynchronicity of requesting runtime permissions
 */
public class PermissionManager {

    private BaseActivity activity;
    /**
     * Keyed by permission name, so a second request for the same permission replaces the earlier
     * callback; entries leave on grant or through the dialogs' dismissing buttons.
     */
    private Map<String, PermissionCallback> callbacks;

    public PermissionManager(BaseActivity activity) {
        callbacks = new HashMap<>();
        this.activity = activity;
    }

    /**
     * Permission request handling
     */
    private void requestPermission(String permission, int requestCode) {
        // Without local agreement the request is dropped silently, including retries from the
        // rationale dialog.
        if(!UserAgreementDialog.isAgreedLocally(activity)) return;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Handle the result of the permission request
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Only the first permission and result are read, matching the single-permission arrays
            // built in requestPermission; empty arrays, as for an interrupted request, do nothing.
            if (grantResults.length > 0 && permissions.length > 0) {
                String permission = permissions[0];

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                    PermissionCallback callback = callbacks.get(permission);
                    if (callback != null) {
                        callback.onPermissionGranted(permission, requestCode);
                        callbacks.remove(permission);
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    handlePermanentDenial(permission, requestCode);
                } else {
                    handleRationale(permission, requestCode);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void handlePermanentDenial(String permission, int requestCode) {
        PermissionCallback callback = callbacks.get(permission);
        if (callback != null) {
            callback.onPermissionDenied(permission, requestCode);
            if(callback instanceof RationaleCallback) {
                RationaleCallback rationaleCallback = (RationaleCallback)callback;
                // When shouldContinue is false the dialog is skipped and the callback stays
                // registered.
                if(!rationaleCallback.shouldContinue(permission, requestCode)) {
                    return;
                }
            }
            showPermanentDenialDialog(permission, callback.getNeverAskAgainMessage(permission, requestCode), requestCode);
        }
    }

    private void handleRationale(String permission, int requestCode) {
        PermissionCallback callback = callbacks.get(permission);
        if (callback != null) {
            callback.onPermissionDenied(permission, requestCode);
            if(callback instanceof RationaleCallback) {
                RationaleCallback rationaleCallback = (RationaleCallback)callback;
                // Same rule here; a callback kept this way still answers a later result for this
                // permission.
                if(!rationaleCallback.shouldContinue(permission, requestCode)) {
                    return;
                }
            }
            showRationaleDialog(permission, callback.getRationaleMessage(permission, requestCode), requestCode);
        }
    }

    public static void openAppSettings(Activity activity) {
        if (activity != null) {
            Intent appSettingsIntent = new Intent();

            appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);//系统
            appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            appSettingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));

            // The new-task flag is left out of the for-result variant below, since Android cancels
            // the result at once for an activity started in a new task.
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            activity.startActivity(appSettingsIntent);
        }
    }

    public static void openAppSettingsForResult(Activity activity, int requestCode) {
        if (activity != null) {
            Intent appSettingsIntent = new Intent();
            appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            appSettingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivityForResult(appSettingsIntent, requestCode);
        }
    }

    private void showRationaleDialog(final String permission, String rationale, final int requestCode) {
        // A blank text falls back to the shared default; the dialog cannot be cancelled, so one of
        // its two buttons must close it.
        if (StringUtils.isBlank(rationale))
            rationale = T.permissionsDetails.defaultText;

        new AlertDialog.Builder(activity)
                .setTitle(T.permissionsDetails.title)
                .setCancelable(false)
                .setMessage(rationale)
                .setPositiveButton(T.permissionsDetails.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry asks again with the same code and keeps the callback, so the next
                        // result reaches it.
                        requestPermission(permission, requestCode);
                    }
                })
                .setNegativeButton(T.permissionsDetails.notNow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Not now drops the callback, so a late result for this permission finds
                        // none.
                        callbacks.remove(permission);
                    }
                })
                .create()
                .show();
    }

    private void showPermanentDenialDialog(final String permission, String neverShowAgainMessage, final int requestCode) {
        if (StringUtils.isBlank(neverShowAgainMessage))
            neverShowAgainMessage = T.permissionsDetails.defaultTextNeverAskAgain;

        new AlertDialog.Builder(activity)
                .setTitle(T.permissionsDetails.title)
                .setCancelable(false)
                .setMessage(neverShowAgainMessage)
                .setPositiveButton(T.permissionsDetails.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callbacks.remove(permission);
                    }
                })
                .setNegativeButton(T.permissionsDetails.changePermissionSettings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Going to settings keeps the callback registered; a grant made there
                        // produces no result here.
                        openAppSettings(activity);
                    }
                })
                .create()
                .show();
    }

    /**
     * Checks if a permission is granted and requests it if necessary
     */
    public void checkPermission(String permission, int requestCode, PermissionCallback callback) {
        if(!UserAgreementDialog.isAgreedLocally(activity)) return;

        int checkPermissionState = ContextCompat.checkSelfPermission(activity, permission);
        // When already granted the callback runs at once with no system prompt; a null callback is
        // stored too and only makes the later result a no-op.
        if (checkPermissionState != PackageManager.PERMISSION_GRANTED) {
            callbacks.put(permission, callback);
            requestPermission(permission, requestCode);
        } else if (callback != null) {
            callback.onPermissionGranted(permission, requestCode);
        }
    }

}
