/*
 * Shows a safety message as a dialog with a continue button and a "don't show again" toggle that
 * starts selected. Continuing sends the toggle state to analytics, closes the dialog and records
 * the message as shown when the toggle is still selected. It then calls the listener's
 * onConfirmed, while a cancel of the dialog calls onCancelled instead.
 */
package app.loyalty.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.translations.SafetyMessage;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;

public class SafetyMessageDialog extends MGDialogFragment implements View.OnClickListener
{
    protected DialogListener listener;
    protected MGTextView titleView;
    protected MGTextView textView;
    protected MGTextView continueButton;
    /**
     * A text view used as a checkbox, whose selected state is the checked state.
     */
    protected MGTextView dontShowCheckBox;

    /**
     * Makes the dialog titleless and closable only through the continue button; getDialog is null
     * when the fragment is not shown as a dialog, so that case is skipped.
     */
    private void setupDialogWindow()
    {
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    protected void dismissDialog()
    {
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void onContinueClicked(View view)
    {
        // The analytics event gets the same toggle state that decides below whether the message is
        // recorded as shown.
        GAEvent.WelcomeWelcomeDontShowSafetyState.send(dontShowCheckBox.isSelected());
        dismissDialog();
        if (dontShowCheckBox.isSelected())
        {
            OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.SafetyMessage);
        }

        if (listener != null)
        {
            listener.onConfirmed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (listener != null)
        {
            listener.onCancelled();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Clicks are routed by view id because one listener serves both the button and the toggle.
        if (view.getId() == R.id.safetycontinueButton)
        {
            this.onContinueClicked(view);
        }
        else if (view.getId() == R.id.dontShowCheckBox)
        {
            this.onCheckboxToggled(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_safety_message, container, false);

        titleView = (MGTextView)view.findViewById(R.id.message_title);
        textView = (MGTextView)view.findViewById(R.id.message_text);
        continueButton = (MGTextView)view.findViewById(R.id.safetycontinueButton);
        dontShowCheckBox = (MGTextView)view.findViewById(R.id.dontShowCheckBox);

        continueButton.setOnClickListener(this);
        dontShowCheckBox.setOnClickListener(this);

        // Texts are applied only when a SafetyMessage is present; otherwise the views keep
        // whatever the layout defines.
        SafetyMessage message = T.safetyMessage;
        if (message != null)
        {
            titleView.setText(message.titleSafety);
            textView.setText(T.safetyMessage.textSafety);
            dontShowCheckBox.setText(T.safetyMessage.checkDontShowAgain);
            continueButton.setText(T.safetyMessage.buttonContinue);
        }

        // Selected by default, so continuing without touching the toggle records the message as
        // shown.
        dontShowCheckBox.setSelected(true);

        setupDialogWindow();

        return view;
    }

    public void onCheckboxToggled(View view)
    {
        // Flips the selected state, which the continue handler reads later.
        view.setSelected(!view.isSelected());
    }

    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }
}
