/*
 * Shows a safety message dialog that cannot be cancelled, with its texts taken from
 * T.safetyMessage when that is set and a "don't show again" toggle that starts selected.
 * onCreateView inflates the layout, routes both views' clicks to this fragment's onClick, and
 * configures the dialog window. Continuing sends an analytics event with the toggle state and
 * dismisses the dialog. It then records the message as shown through OneTimeMessageBusiness only
 * if the toggle is still selected, and finally calls the callback's onPositive. A cancel calls
 * onNegative instead, and with no callback set neither outcome is reported.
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
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.common.DialogActionListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SafetyMessageDialog extends MGDialogFragment implements View.OnClickListener{
    protected MGTextView titleView;
    protected MGTextView textView;
    /**
     * A text view used as a checkbox: its selected state holds the checked value, and
     * toggleDontShowCheckBox flips it.
     */
    protected MGTextView dontShowCheckBox;
    protected MGTextView continueButton;
    /**
     * mainly used for communication with calling fragment/activity
     */
    protected DialogActionListener callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_safety_message, container, false);

        titleView = (MGTextView) rootView.findViewById(R.id.message_title);
        textView = (MGTextView) rootView.findViewById(R.id.message_text);
        continueButton = (MGTextView) rootView.findViewById(R.id.safetycontinueButton);
        dontShowCheckBox = (MGTextView) rootView.findViewById(R.id.dontShowCheckBox);
        continueButton.setOnClickListener(this);
        dontShowCheckBox.setOnClickListener(this);

        // When T.safetyMessage is null, the four views keep whatever text the layout gives them.
        if(T.safetyMessage!=null) {
            titleView.setText(T.safetyMessage.titleSafety);
            textView.setText(T.safetyMessage.textSafety);
            dontShowCheckBox.setText(T.safetyMessage.checkDontShowAgain);
            continueButton.setText(T.safetyMessage.buttonContinue);
        }

        // Preselected, so continuing marks the message as shown unless the user unticks it first.
        dontShowCheckBox.setSelected(true);

        configureDialog();

        return rootView;
    }

    /**
     * Handles clicks on the continue button and the "don't show again" checkbox
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.safetycontinueButton) {
            onContinueClicked(v);
        }else if (v.getId() == R.id.dontShowCheckBox) {
            toggleDontShowCheckBox(v);
        }
    }

    /**
     * Removes the title bar and blocks dismissal by back press or outside touch; getDialog() is
     * null when the fragment is not shown as a dialog, and then nothing is changed.
     */
    private void configureDialog() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    public void onContinueClicked(View v) {
        GAEvent.WelcomeWelcomeDontShowSafetyState.send(dontShowCheckBox.isSelected());
        dismissDialog();

        // The toggle is read again after dismissal; the view keeps its selected state, so both
        // reads agree.
        if (dontShowCheckBox.isSelected()) {
            OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.SafetyMessage);
        }
        if (callback != null) {
            callback.onPositive();
        }
    }

    public void toggleDontShowCheckBox(View v) {
        v.setSelected(!v.isSelected());
    }

    /**
     * A cancel reports the negative outcome, while the continue button reports the positive one
     * through onContinueClicked.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onNegative();
        }
    }

    protected void dismissDialog() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCallback(DialogActionListener callback) {
        this.callback = callback;
    }

}
