/*
 * Connects a take-photo button to the runtime camera permission flow. A click asks the hosting
 * BaseActivity for CAMERA under ImagePickerUtil's request code and passes this object as the
 * callback. A grant for that same permission and code launches the camera through
 * ImagePickerUtil.takeNewPhoto, while a denial is logged and reported to the optional cancel
 * listener. The rationale and never-ask-again texts are supplied on request, with camera-specific
 * wording only for this permission and code.
 */
package app.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.view.View;

import app.permissions.PermissionCallback;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;

import app.log.Logger;

public class CameraPermissionHandler implements View.OnClickListener, PermissionCallback {
    private String title;
    private String message;
    private String buttonText;
    private BaseActivity activity;
    private FragmentManager fragmentManager;
    private DialogInterface.OnCancelListener cancelListener;
    private boolean useTimestamp;

    public CameraPermissionHandler(Activity context, String title, String message, String buttonText, DialogInterface.OnCancelListener cancelListener, boolean useTimestamp){
        // The cast means the given Activity must be a BaseActivity, otherwise construction throws
        // ClassCastException.
        this.activity = (BaseActivity) context;
        this.fragmentManager = context.getFragmentManager();
        this.message = message;
        this.title = title;
        this.buttonText = buttonText;
        this.cancelListener = cancelListener;
        this.useTimestamp = useTimestamp;
    }

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
        // Matching both permission and request code ignores grants meant for other requests made
        // through the same activity.
        if (permission.equals(Manifest.permission.CAMERA) && requestCode == ImagePickerUtil.getPermissionRequestCode()) {
            ImagePickerUtil.takeNewPhoto(activity, useTimestamp);
        }
    }

    @Override
    public void onClick(View v) {
        activity.requestPermission(Manifest.permission.CAMERA, ImagePickerUtil.getPermissionRequestCode(), this);
    }

    @Override
    public String getNeverAskAgainMessage(String permission, int requestCode) {
        if (permission.equals(Manifest.permission.CAMERA) && requestCode == ImagePickerUtil.getPermissionRequestCode()) {
            return T.permissionsDetails.shellDriveProfileCameraNeverAskAgain;
        } else {
            return T.permissionsDetails.defaultTextNeverAskAgain;
        }
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode) {
        // permission was not granted
        Logger.logInfo("ImagePickerOnClickListener", "Camera permissions needed to take a picture");
        if (cancelListener != null) {
            // The listener receives a null dialog, so it must not use its argument.
            cancelListener.onCancel(null);
        }
    }

    @Override
    public String getRationaleMessage(String permission, int requestCode) {
        if (permission.equals(Manifest.permission.CAMERA) && requestCode == ImagePickerUtil.getPermissionRequestCode()) {
            return T.permissionsDetails.shellDriveProfileCamera;
        } else {
            return T.permissionsDetails.defaultText;
        }
    }
}
