/*
 * Shows a modal signed-out dialog, with its message and button texts taken from
 * T.settingsLanguage. Login and cancel both dismiss the dialog first and then notify the optional
 * DialogActionListener: login calls onPositive and cancel calls onNegative. Touching outside the
 * dialog or pressing back does not close it. A framework cancel still reports onNegative.
 */
package com.cynovia.common.ui.start;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogActionListener;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LoyaltySignedOutDialog extends MGDialogFragment implements View.OnClickListener {
    /**
     * May be null; every call on it is guarded. It is set through setListener.
     */
    DialogActionListener listener;
    private MGTextView loginText;
    private MGTextView loginButton;
    private MGTextView cancelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty_information_dialog, container, false);
        loginText = (MGTextView) view.findViewById(R.id.info_signed_out_text);
        loginButton = (MGTextView) view.findViewById(R.id.info_signed_out_login);
        cancelButton = (MGTextView) view.findViewById(R.id.info_signed_out_cancel);

        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        loginText.setText(T.settingsLanguage.alertLogInMessage);
        loginButton.setText(T.settingsLanguage.alertLogInOk);
        cancelButton.setText(T.settingsLanguage.alertLogInCancel);

        view.requestLayout();
        // getDialog is null when the fragment is not shown as a dialog, and the settings are then
        // skipped.
        this.applyDialogSettings();
        return view;
    }

    private void applyDialogSettings() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id chooses the action.
        if (v.getId() == R.id.info_signed_out_login) {
            onLoginClicked();
        } else if (v.getId() == R.id.info_signed_out_cancel) {
            onCancelClicked();
        }
    }

    public void onLoginClicked() {
        // Dismisses before notifying, so the listener sees the dialog already closing.
        dismissDialog();
        if (listener != null) listener.onPositive();
    }

    public void onCancelClicked() {
        dismissDialog();
        if (listener != null) listener.onNegative();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The framework handles dismissal on cancel, so only the negative result is reported here.
        if (listener != null) listener.onNegative();
    }

    private void dismissDialog() {
        final Dialog dialog = this.getDialog();
        if (dialog != null) dialog.dismiss();
    }

    public void setListener(DialogActionListener dialogActionListener) {
        this.listener = dialogActionListener;
    }
}
