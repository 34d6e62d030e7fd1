/*
 * Handles runtime permission requests for a BaseActivity. requestPermission reports an already
 * granted permission at once; otherwise it stores the callback under the permission name and asks
 * the system. The activity has to pass its result to onRequestPermissionsResult, which reads only
 * the first permission. On a grant it calls the callback. On a denial it shows a rationale dialog,
 * which can retry, or a settings dialog, which can open the app's system settings. A callback
 * leaves the map once a grant or a final denial has been delivered.
 */
package com.cynovia.common.util.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限管理类.
 *
 */
public class PermissionManager {
    private BaseActivity activity;
    /**
     * Holds one callback per permission name, not per request code, so a second request for the
     * same permission replaces the first callback.
     */
    private Map<String, PermissionCallback> pendingCallbacks = new HashMap<>();

    public PermissionManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the standard Android permission request
     *
     * @param permission  the path permission
     * @param requestCode the request Code to be used in the final callbacks method
     */
    private void requestPermission(String permission, final int requestCode) {
        // The request code comes back in onRequestPermissionsResult and is passed unchanged to
        // every callback method.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Request for permission.
     *
     * @param permission   权限
     * @param requestCode  要使用的请求代码在最终处理请求返回值中的回调
     */
    public void requestPermission(final String permission, final int requestCode, PermissionCallback callback) {
        // When already granted, the callback is called right away and is not stored. A null
        // callback is still stored when a request is made, but then no callback or dialog follows.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingCallbacks.put(permission, callback);
            requestPermission(permission, requestCode);
        } else if (callback != null) {
            callback.onPermissionGranted(permission, requestCode);
        }
    }

    /**
     * This is the default handling of the results of the permission request.
     *
     * @param requestCode  请求代码用于检索需要回调
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays, which Android delivers when a request is interrupted, are ignored and
        // leave the pending callback in place.
        if (grantResults.length > 0 && permissions.length > 0) {
            // using the first argument only
            String permissionPath = permissions[0];

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The callback is found by permission name; requestCode is only forwarded, never
                // used for the lookup.
                PermissionCallback callback = pendingCallbacks.get(permissionPath);
                if (callback != null) {
                    callback.onPermissionGranted(permissionPath, requestCode);
                    // The entry is removed only after the grant has been delivered.
                    pendingCallbacks.remove(permissionPath);
                }

            } else {

                // shouldShowRequestPermissionRationale() returns true only if the user already denied
                // the permission but has not checked the "do not ask again" option.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionPath);
                // A false result is treated as "never ask again", so the user gets the settings
                // dialog instead of a retry.
                if (!showRationale) {
                    handleNeverAskAgain(permissionPath, requestCode);
                } else {
                    handleRationale(permissionPath, requestCode);
                }
            }
        }
    }

    /**
     * 当用户之前曾拒绝授权当前权限时，此处理被调用
     *
     * @param permission  权限
     * @param requestCode 要使用的请求代码在最终处理请求返回值中的回调
     */
    private void handleRationale(final String permission, final int requestCode) {
        // 用户拒绝了这一权限，向用户解释为什么需要它
        showRationaleDialog(permission, requestCode);
    }

    /**
     * 当用户之前曾拒绝并标记“从不在要求此类消息”后，此处理被调用。 此时不允许我们查询安卓接口的权限。
     * We need to inform the user and open the app settings screen.
     *
     * @param permission  权限
     * @param requestCode 请求代码
     */
    private void handleNeverAskAgain(String permission, int requestCode) {
        showSettingsDialog(permission, requestCode);
    }

    /**
     * 当用户以前拒绝此权限，但允许再次要求时，该消息被显示在这个对话框中。说明为什么将来需要它。
     *
     * @param permission  权限
     * @param requestCode 请求代码
     */
    private void showRationaleDialog(final String permission, final int requestCode) {
        // Without a stored callback, no dialog is shown and nothing is reported.
        final PermissionCallback callback = pendingCallbacks.get(permission);

        if (callback != null) {
            String text = callback.getRationaleText(permission, requestCode);
            // Blank custom text falls back to the shared default message.
            if (StringHelper.isBlank(text)) {
                text = T.permissionsDetails.defaultText;
            }

            // The dialog is not cancelable, so it closes only through retry or not now and never
            // ends without a choice.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(T.permissionsDetails.title)
                    .setCancelable(false)
                    .setMessage(text)
                    .setPositiveButton(T.permissionsDetails.retry, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Retry asks the system again and keeps the callback stored, so the
                            // next result goes through onRequestPermissionsResult again.
                            requestPermission(permission, requestCode);
                        }
                    }).setNegativeButton(T.permissionsDetails.notNow, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Not now is final: the callback hears about the denial and is then
                            // dropped.
                            callback.onPermissionDenied(permission, requestCode);
                            pendingCallbacks.remove(permission);
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * 当用户已经拒绝授权，并且想要在安卓设置中修改权限时调用此对话框。
     *
     * @param permission  权限
     * @param requestCode 请求代码
     */
    private void showSettingsDialog(String permission, final int requestCode) {
        final PermissionCallback callback = pendingCallbacks.get(permission);

        if (callback != null) {
            String text = callback.getNeverAskAgainText(permission, requestCode);
            if (StringHelper.isBlank(text)) {
                text = T.permissionsDetails.defaultTextNeverAskAgain;
            }

            // Also not cancelable; only the OK button delivers the denial and clears the entry.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(T.permissionsDetails.title)
                    .setCancelable(false)
                    .setMessage(text)
                    .setPositiveButton(T.permissionsDetails.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            callback.onPermissionDenied(permission, requestCode);
                            pendingCallbacks.remove(permission);
                        }
                    }).setNegativeButton(T.permissionsDetails.changePermissionSettings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Opening settings reports nothing to the callback and leaves its
                            // entry in pendingCallbacks.
                            openAppSettings(activity);
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * 打开应用设置界面，以解决用户已选择“永不再问”设置页面。
     *
     * @param activity 发出 intent 的 Activity
     */
    private static void openAppSettings(Activity activity) {
        // Does nothing when there is no activity.
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package URI points the details screen at this app.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // These flags open settings in a separate task that is not kept in history or shown in
            // recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
        }
    }
}
