/*
 * Asks the user a yes/no question about the card and saves the answer before moving on. Taps on
 * the yes and no texts drive a three-state selectedAnswer (null, TRUE, FALSE) that matches the
 * selected state of the two views, and the continue button submits it. A chosen answer updates
 * one-time message flags and is saved through EurocardBusiness, and navigation happens after that
 * call finishes. With no answer, profile-completion mode blocks with an alert, while normal mode
 * moves on directly. goToNextScreen is the overridable step used for each forward navigation.
 */
package com.cynovia.common.ui.usertype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.business.NavigationBusiness;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.EurocardBusiness;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class EuroCardActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * null means nothing is chosen. It is set to null in onCreateBase and whenever the already
     * chosen option is tapped again.
     */
    protected Boolean selectedAnswer;
    protected boolean forProfileCompletion;

    protected MGTextView questionText;
    protected MGTextView yesCheckText;
    protected MGTextView noCheckText;
    protected PhoenixTextViewLoading continueButton;

    /**
     * Starts without a result. for_profile_completion decides whether submit blocks an empty
     * answer.
     */
    public static void start(final Context context, final boolean forProfileCompletion, DeepLinking deepLinking) {
        final Intent i = new Intent(context, EuroCardActivity.class);
        i.putExtra("DeepLinking", deepLinking);
        i.putExtra("for_profile_completion", forProfileCompletion);
        context.startActivity(i);
    }

    @Override
    protected void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        forProfileCompletion = getIntent().getBooleanExtra("for_profile_completion", false);

        questionText = (MGTextView) findViewById(R.id.question_text);
        yesCheckText = (MGTextView) findViewById(R.id.yes_check_text);
        noCheckText = (MGTextView) findViewById(R.id.no_check_text);
        continueButton = (PhoenixTextViewLoading) findViewById(R.id.continue_button);

        setTitle(T.userProfilingEurocard.actionbarTitle);
        // The action-bar back button is hidden on this screen.
        backButton.setVisibility(View.INVISIBLE);

        questionText.setText(T.userProfilingEurocard.instructionText);
        yesCheckText.setText(T.userProfilingEurocard.checkYes);
        noCheckText.setText(T.userProfilingEurocard.checkNo);
        continueButton.setText(T.userProfilingEurocard.okButton);

        clearCheckSelection();
        selectedAnswer = null;

        //Listeners
        continueButton.setOnClickListener(this);
        yesCheckText.setOnClickListener(this);
        noCheckText.setOnClickListener(this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_eurocard;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.continue_button:
                submit();
                break;

            case R.id.yes_check_text:
                // Both views are cleared first, then at most one is reselected. Example: with yes
                // selected, tapping yes leaves neither selected and sets null, while tapping no
                // selects no and sets FALSE.
                clearCheckSelection();
                if (selectedAnswer == null || Boolean.FALSE.equals(selectedAnswer)) {
                    yesCheckText.setSelected(true);
                    selectedAnswer = Boolean.TRUE;
                } else {
                    selectedAnswer = null;
                }
                break;
            case R.id.no_check_text:
                clearCheckSelection();
                if (selectedAnswer == null || Boolean.TRUE.equals(selectedAnswer)) {
                    noCheckText.setSelected(true);
                    selectedAnswer = Boolean.FALSE;
                } else {
                    selectedAnswer = null;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Submits the selected answer
     */
    protected void submit() {
        continueButton.startLoadingAnimation();
        // The card message is marked shown on every submit, even when no answer is chosen.
        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.EuroShellCard);
        if (selectedAnswer != null) {

            if (selectedAnswer != null) {
                // A yes marks the has-card message shown if the country is known; a no hides it
                // for the country. Both pass null as the second argument.
                if (selectedAnswer) {
                    OneTimeMessageBusiness.markShownIfCountryKnown(OneTimeMessageBusiness.MessageId.UserHasEuroShellCardId, null);
                } else if (!selectedAnswer) {
                    OneTimeMessageBusiness.markHiddenForCountry(OneTimeMessageBusiness.MessageId.UserHasEuroShellCardId, null);
                }
            }
            EurocardBusiness.saveEurocard(selectedAnswer, new WebServiceCallback() {

                @Override
                public final void onSuccess(final Object object) {

                }

                @Override
                public final void onFinish() {
                    super.onFinish();
                    goToNextScreen();
                }
            });
        } else if (forProfileCompletion) {
            // In profile-completion mode an answer is required. The alert is shown and the
            // button's loading animation is stopped so the user can choose and submit again.
            DialogUtils.showDialog(this, new GenericDialogParam(null, T.migarageProfileCompletion.eurocardAlert,
                    T.generalAlerts.buttonOk, null, Boolean.FALSE), null);
            continueButton.stopLoadingAnimation();
        } else {
            // Outside profile completion, skipping the question moves on without saving anything.
            goToNextScreen();
        }
    }

    private void clearCheckSelection() {
        yesCheckText.setSelected(false);
        noCheckText.setSelected(false);
    }

    /**
     * Used to override the way it goes to the next screen
     */
    protected void goToNextScreen() {
        NavigationBusiness.navigateToNext(this, null);
    }
}
