/*
 * Receives the outcome of a permission request and supplies the texts shown after a denial.
 */
package app.permissions;

public interface PermissionCallback {

    void onPermissionGranted(String permission, int requestCode);

    void onPermissionDenied(String permission, int requestCode);

    String getRationaleMessage(String permission, int requestCode);

    String getNeverAskAgainMessage(String permission, int requestCode);

}
