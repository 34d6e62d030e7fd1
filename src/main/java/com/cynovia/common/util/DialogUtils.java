/*
 * Shows dialogs as a GenericDialogFragment, built from a GenericDialogParam passed in the fragment
 * arguments and tagged "generic_dialog" unless a tag is given. DialogListener callers are wrapped
 * in a DialogActionListener. The preset messages build their texts from T.generalAlerts and show
 * them with an OK button through the private showMessage. Several public names only point to the
 * same preset: the no-internet variants share one dialog, and the error, systems, map and
 * no-application variants all show the unknown-error dialog.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogActionListener;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogFragment;
import com.cynovia.common.ui.common.GenericDialogParam;

/**
 * Shows the app's dialogs as a GenericDialogFragment. The positive button reaches the listener's
 * onConfirmed(), the negative button and a cancel its onCancelled(). Texts of the stock dialogs
 * come from the translations (T.generalAlerts).
 */
public class DialogUtils {

    /**
     * Every dialog shown without its own tag uses this tag.
     */
    private static final String TAG = "generic_dialog";

    public static void showGenericDialog(Activity activity, GenericDialogParam param, DialogActionListener listener) {
        showGenericDialog(activity, param, TAG, listener);
    }

    private static void showGenericDialog(Activity activity, GenericDialogParam param, String tag, DialogActionListener listener) {
        GenericDialogFragment dialog = new GenericDialogFragment();
        Bundle args = new Bundle();
        // The parameters go into the fragment arguments, so the fragment gets them back when it is
        // recreated. The listener is only set on the instance.
        args.putSerializable("generic_dialog_param", param);
        dialog.setArguments(args);
        dialog.setListener(listener);
        dialog.show(activity.getFragmentManager(), tag);
    }

    public static void showDialog(Activity activity, GenericDialogParam param, final DialogListener listener) {
        showDialog(activity, param, TAG, listener);
    }

    /**
     * Shows the dialog under the given fragment tag, so the caller can find it again.
     */
    public static void showDialog(Activity activity, GenericDialogParam param, String tag, final DialogListener listener) {
        // A null listener gives the dialog a null action listener instead of a wrapper that would
        // call methods on null.
        showGenericDialog(activity, param, tag, listener == null ? null : new DialogActionListener() {
            @Override
            public void onPositive() {
                listener.onConfirmed();
            }

            @Override
            public void onNegative() {
                listener.onCancelled();
            }

            @Override
            public void onNeutral() {
                // The neutral button goes to its own callback, onNeutralButtonClicked.
                listener.onNeutralButtonClicked();
            }

            @Override
            public void onCancel() {
                // Dismissing the dialog is reported the same way as the negative button.
                listener.onCancelled();
            }
        });
    }

    public static void show(Activity activity, GenericDialogParam param, DialogListener listener) {
        showDialog(activity, param, listener);
    }

    private static void showMessage(Activity activity, String title, String text, DialogListener listener) {
        // The OK text always comes from the translations. The title may be null, as showAlert and
        // showMessage pass it.
        showDialog(activity, new GenericDialogParam(title, text, T.generalAlerts.buttonOk, null, true), listener);
    }

    public static void showAlert(Activity activity, String message) {
        showMessage(activity, null, message, null);
    }

    public static void showMessage(Activity activity, String message) {
        showMessage(activity, null, message, null);
    }

    public static void showNoInternetDialog(Activity activity, DialogListener listener) {
        showMessage(activity, T.generalAlerts.alertNoInternetTitle, T.generalAlerts.alertNoInternet, listener);
    }

    public static void showNoInternetDialog(Activity activity) {
        showNoInternetDialog(activity, null);
    }

    /**
     * This is the same dialog as showNoInternetDialog with no listener.
     */
    public static void showNoConnectionDialog(Activity activity) {
        showNoInternetDialog(activity, null);
    }

    public static void showNoNetworkDialog(Activity activity) {
        showNoInternetDialog(activity, null);
    }

    public static void showError(Activity activity, DialogListener listener) {
        showMessage(activity, T.generalAlerts.titleAlertUnknownError, T.generalAlerts.textAlertUnknownError, listener);
    }

    public static void showErrorDialog(Activity activity, DialogListener listener) {
        showError(activity, listener);
    }

    public static void showGenericErrorDialog(Activity activity) {
        showError(activity, null);
    }

    public static void showSystemsUnavailableDialog(Activity activity) {
        showError(activity, null);
    }

    public static void showMapUnavailableDialog(Activity activity) {
        showError(activity, null);
    }

    public static void showNoApplicationDialog(Activity activity) {
        showError(activity, null);
    }
}
