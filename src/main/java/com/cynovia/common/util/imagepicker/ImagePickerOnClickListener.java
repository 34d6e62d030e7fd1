/*
 * Click handler that starts image selection. Each click shows a fresh picker dialog. Choosing
 * camera (index 0) asks the hosting BaseActivity for camera permission, with this object as the
 * callback; on grant, ImagePickerUtil.takeNewPhoto starts capture with request code 0. Choosing
 * gallery (index 1) starts an image pick with request code 1. Both results arrive in the
 * activity's onActivityResult, where ImagePickerUtil.handleActivityResult branches on those codes.
 * The rationale and never-ask-again texts are camera-specific only for the camera request code and
 * fall back to defaults otherwise.
 */
package com.cynovia.common.util.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import app.permissions.PermissionCallback;
import app.log.Logger;

public class ImagePickerOnClickListener implements View.OnClickListener, PermissionCallback
{
    /**
     * Labels handed unchanged to the dialog each time it is built.
     */
    private String dialogTitle, galleryLabel, cameraLabel;
    private DialogInterface.OnCancelListener cancelListener;
    private BaseActivity activity;
    /**
     * Passed to takeNewPhoto, where it chooses between one fixed file name and a timestamped one.
     */
    private boolean overrideExistingImage;
    private Fragment fragment;
    private FragmentManager fragmentManager;

    public ImagePickerOnClickListener (Activity activity, String dialogTitle, String dialogCamera, String dialogGallery, DialogInterface.OnCancelListener cancelListener, boolean overrideExistingImage)
    {
        // The cast means the activity passed in must be a BaseActivity, otherwise construction
        // throws ClassCastException.
        this.activity = (BaseActivity) activity;
        this.fragmentManager = activity.getFragmentManager();
        this.cameraLabel = dialogCamera;
        this.dialogTitle = dialogTitle;
        this.galleryLabel = dialogGallery;
        this.cancelListener = cancelListener;
        this.overrideExistingImage = overrideExistingImage;
    }

    @Override
    public void onClick (View v)
    {
        //First lets show an Android dialog to select where to get the image from
        ImagePickerDialogFragment dialog = ImagePickerDialogFragment.newInstance(dialogTitle, cameraLabel, galleryLabel);
        // 0 from camera
        // 1 from gallery
        //This is the listener when the item to be picked is selected (camera, galery)
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick (DialogInterface dialog, int which)
            {
                // The index follows the dialog's item order; any other value is ignored.
                if (which == 0)
                {
                    //Camera option
                    activity.requestPermission(Manifest.permission.CAMERA, ImagePickerUtil.CAMERA_PERMISSION_REQUEST_CODE,
                            ImagePickerOnClickListener.this);
                }
                else if (which == 1)
                {
                    //Gallery option
                    launchGalleryPicker();
                }
            }
        };
        dialog.setItemClickListener(listener);
        // The caller's cancel listener is forwarded so a dismissed dialog still reaches the
        // caller.
        dialog.setCancelListener(cancelListener);
        dialog.show(fragmentManager, "Picker");
    }

    protected void launchGalleryPicker ()
    {
        //The picked image is delivered to onActivityResult with request code 1
        Intent cameraIntent = new Intent(Intent.ACTION_PICK);
        // Any image MIME type may be picked.
        cameraIntent.setType("image/*");
        try
        {
            if (activity != null)
            {
                // Request code 1 must match the gallery branch of
                // ImagePickerUtil.handleActivityResult.
                activity.startActivityForResult(cameraIntent, 1);
            }
            else
            {
                fragment.startActivityForResult(cameraIntent, 1);
            }
        }
        catch (ActivityNotFoundException exception)
        {
            // Reached when no installed app can handle the pick intent; the user gets a short
            // generic error toast and nothing else is started.
            Logger.errorWithThrowable("ImagePickerOnClickListener", "getPhotoFromGallery(): ActivityNotFoundException", exception);
            Toast.makeText(activity != null ? activity : fragment.getActivity(), T.generalAlerts.titleAlertUnknownError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
        // Both the permission and the request code are checked, so other grants delivered to this
        // callback don't open the camera.
        if (permission.equals(Manifest.permission.CAMERA) && requestCode == ImagePickerUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            ImagePickerUtil.takeNewPhoto(activity, overrideExistingImage);
        }
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode) {
        // A denial is only logged, and no capture or pick is started.
        Logger.debug("ImagePickerOnClickListener", "Camera permissions needed to take a picture");
    }

    @Override
    public String getRationaleMessage(String permission, int requestCode) {
        // The camera-specific text is used only for this request code; everything else gets the
        // default text.
        if (permission.equals(Manifest.permission.CAMERA) && requestCode == ImagePickerUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            return T.permissionsDetails.shellDriveProfileCamera;
        }
        return T.permissionsDetails.defaultText;
    }

    @Override
    public String getNeverAskAgainMessage(String permission, int requestCode) {
        if (permission.equals(Manifest.permission.CAMERA) && requestCode == ImagePickerUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            return T.permissionsDetails.shellDriveProfileCameraNeverAskAgain;
        }
        return T.permissionsDetails.defaultTextNeverAskAgain;
    }
}
