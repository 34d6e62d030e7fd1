/*
 * Lets a payments user write a message and hand it to an e-mail app, then shows a sent
 * confirmation. onCreateBase binds the views, fills their texts from T.paymentsSendMessage and
 * starts on the form with Send disabled. Every edit goes through InputTextWatcher to
 * onInputChanged, which enables Send only for a non-empty message. Send opens a chooser for a
 * mailto intent under request code 999, and onActivityResult swaps to the confirmation layout when
 * that code comes back; Continue then finishes the activity.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.InputChangeListener;
import com.cynovia.common.ui.common.InputTextWatcher;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Feedback message activity.
 */
public class MpFeedbackMessageActivity extends MpSecurityCheckBaseActionBarActivity implements InputChangeListener {
    /**
     * The form layout.
     */
    @InjectView(R.id.mpp_form_layout)
    protected View formContainer;
    /**
     * The confirmation layout.
     */
    @InjectView(R.id.mpp_confirmation_layout)
    protected View confirmationContainer;
    /**
     * The email message form.
     */
    @InjectView(R.id.mpp_message)
    protected PhoenixEditText messageEditText;
    /**
     * The send button.
     */
    @InjectView(R.id.mpp_send_button)
    protected PhoenixDoubleStateTextViewLoading sendButton;
    /* CONFIRMATION LAYOUT */
    /**
     * The confirmation continue button.
     */
    @InjectView(R.id.mpp_continue_button)
    protected PhoenixDoubleStateTextViewLoading continueButton;
    @InjectView(R.id.empty_image_view)
    protected ImageView confirmImageView;
    @InjectView(R.id.empty_title)
    protected MGTextView confirmTitle;
    @InjectView(R.id.empty_text)
    protected MGTextView confirmText;

    /**
     * Launches the help message feedback activity.
     *
     * @param activity The activity to start the feedback activity.
     */
    public static void launchFeedbackMessage(BaseActivity activity) {
        Intent intent = new Intent(activity, MpFeedbackMessageActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // ButterKnife.inject must run before any view field is touched below, because the fields
        // are null until then.
        ButterKnife.inject(this);
        setTitles(T.paymentsSendMessage.topTitle, T.paymentsSendMessage.topSubtitle);
        messageEditText.setHint(T.paymentsSendMessage.placeholderMessage);
        sendButton.setText(T.paymentsSendMessage.buttonSend);
        continueButton.setText(T.paymentsSendMessage.messageButtonContinue);
        confirmImageView.setImageResource(R.drawable.mp_feedback_icon);
        confirmTitle.setText(T.paymentsSendMessage.messageTitleSent);
        confirmText.setText(T.paymentsSendMessage.messageSubtitleSent);
        // The watcher is attached after the texts are set, and the explicit updateSendState(false)
        // below sets the starting disabled state for the empty field.
        messageEditText.addTextChangedListener(new InputTextWatcher(this));
        setFormVisible(true);
        updateSendState(false);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_feedback_message;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Back from the e-mail chooser: show the confirmation
            case 999:
                // Only the request code is checked, so the confirmation is shown whatever result
                // code the chooser returns.
                setFormVisible(false);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase() {
        super.onStartBase();
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // The keyboard is hidden each time the activity pauses, which includes when the e-mail
        // chooser opens over it.
        hideKeyboard(messageEditText);
    }

    @Override
    public final void onInputChanged(CharSequence s) {
        // The text is read from the field rather than from s; typing "a" gives length 1 and
        // enables Send, and deleting it gives 0 and disables Send again.
        String message = messageEditText.getText().toString();
        updateSendState(message.length() > 0);
    }

    /**
     * Besides enabling the button, switches the soft input mode: resize while there is text and
     * pan while the field is empty.
     */
    private void updateSendState(boolean isEnabled) {
        sendButton.setEnabled(isEnabled);
        getWindow().setSoftInputMode(isEnabled ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Performs the send when clicking the send button.
     */
    @OnClick(R.id.mpp_send_button)
    public final void sendFeedbackEmail() {
        hideKeyboard(messageEditText);
        GAEvent.SendMessageHelpCenterSendMessage.send();
        Intent emailIntent = new Intent(
                Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ZalmevoConfig.getInstance().getMobilePayments().getContactEmail()});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, ZalmevoConfig.getInstance().getMobilePayments().getEmailSubject());
        emailIntent.putExtra(Intent.EXTRA_TEXT, messageEditText.getText().toString());
        // 999 is the request code that onActivityResult checks before showing the confirmation.
        startActivityForResult(Intent.createChooser(emailIntent, "E-mail"), 999);
    }

    /**
     * Shows exactly one of the two containers and enables Continue only while the confirmation is
     * visible; for example, false hides the form, shows the confirmation and enables Continue.
     */
    private void setFormVisible(boolean isFormVisibile) {
        formContainer.setVisibility(isFormVisibile ? View.VISIBLE : View.GONE);
        confirmationContainer.setVisibility(isFormVisibile ? View.GONE : View.VISIBLE);
        continueButton.setEnabled(!isFormVisibile);
    }
}
