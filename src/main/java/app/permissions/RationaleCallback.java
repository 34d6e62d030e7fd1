/*
 * Adds a check that decides whether a dialog follows a denial.
 */
package app.permissions;

public interface RationaleCallback extends PermissionCallback {

    boolean shouldContinue(String permission, int requestCode);

}
