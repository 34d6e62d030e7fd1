package com.cynovia.common.util.permission;

/**
 * The interface used for receive the path permission request result
 *
 */
public interface PermissionCallback {

    /**
     * Called when a path permission has been granted
     */
    void onPermissionGranted(String path, int requestCode);

    /**
     * Called when a path permission has been denied
     */
    void onPermissionDenied(String path, int requestCode);

    /**
     * Return a text message to be displayed when the user denied a permission previously
     * @param requestCode the request code used previously to make the request
     *
     * @return the custom text for that request code
     */
    String getRationaleText(String path, int requestCode);

    /**
     * Return a text message to be displayed when the user denied a permission and selected "never ask again" option
     * @param requestCode the request code used previously to make the request
     *
     * @return the custom text for that request code
     */
    String getNeverAskAgainText(String path, int requestCode);
}
