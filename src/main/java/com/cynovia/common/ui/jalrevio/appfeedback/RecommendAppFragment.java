/*
 * Each option's view turns disabled when chosen, so the enabled flags act as the radio state, and
 * onResume restores that state from the shared feedback so a return to this page shows the choice
 * saved before. Continue passes to step two, and the terms link opens the legal text from the
 * global config.
 */
package com.cynovia.common.ui.jalrevio.appfeedback;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.util.StringHelper;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Step one asks whether the user would recommend the app. The choice is written into the
 * activity's shared JalreVioAppFeedback only on continue.
 */
public class RecommendAppFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The view fields are bound in onCreateView and used only after the view exists.
     */
    MGTextView giveUsFeedbackText;

    MGTextView continueButton;

    MGTextView yesCheck;

    MGTextView noCheck;

    MGTextView recommendText;

    MGTextView termsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shell_app_feedback_step1, container, false);

        giveUsFeedbackText = (MGTextView) view.findViewById(R.id.give_us_feedback_text);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);
        yesCheck = (MGTextView) view.findViewById(R.id.yes_check_text);
        noCheck = (MGTextView) view.findViewById(R.id.no_check_text);
        recommendText = (MGTextView) view.findViewById(R.id.would_you_recommend_text);
        termsText = (MGTextView) view.findViewById(R.id.terms_conditions_text);

        yesCheck.setOnClickListener(this);
        noCheck.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        termsText.setOnClickListener(this);

        recommendText.setText(T.jalreVioApplicationFeedback.textRecommendToOthers);

        yesCheck.setText(T.jalreVioApplicationFeedback.checkYes);
        noCheck.setText(T.jalreVioApplicationFeedback.checkNo);
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.jalreVioApplicationFeedback.linkTerms);
        continueButton.setText(T.jalreVioApplicationFeedback.buttonContinue);

        // The localized win text is formatted with the value 100 and then rendered as HTML.
        giveUsFeedbackText.setText(Html.fromHtml(StringHelper.format(T.jalreVioApplicationFeedback.textFeedbackWin, 100)));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the title and page number are set again when the user returns to
        // this step.
        getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback, T.jalreVioApplicationFeedback.textPageNumber1);

        // Reads the saved choice from the model, so before any continue the state shown is
        // whatever default the model holds.
        if (getFeedbackActivity().getAppFeedback().isRecommendApp()) {
            selectYes();
        } else {
            selectNo();
        }
    }

    /**
     * Enables both options before one is disabled, so exactly one option ends up disabled.
     */
    private void resetChecks() {
        yesCheck.setEnabled(true);
        noCheck.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yes_check_text) {
            selectYes();
        } else if (v.getId() == R.id.no_check_text) {
            selectNo();
        } else if (v.getId() == R.id.feedback_continue_button) {
            onContinue();
        } else if (v.getId() == R.id.terms_conditions_text) {
            openTerms();
        }
    }

    protected void selectYes() {
        resetChecks();
        yesCheck.setEnabled(false);
    }

    protected void selectNo() {
        resetChecks();
        noCheck.setEnabled(false);
    }

    // the selected option is the disabled one
    private boolean isRecommended() {
        // Example: after selectNo, noCheck is disabled and the result is FALSE; after selectYes,
        // noCheck stays enabled and the result is TRUE.
        return (!noCheck.isEnabled() ? Boolean.FALSE : Boolean.TRUE);
    }

    protected void onContinue() {
        JalreVioAppFeedback feedback = getFeedbackActivity().getAppFeedback();
        // The model gets the choice only here, so toggling and leaving without continue keeps the
        // old value.
        feedback.setRecommendApp(isRecommended());

        getFeedbackActivity().showFragment(new StepTwoFragment());
    }

    protected void openTerms() {
        // Title and text come from the global config's terms and conditions content.
        LegalTermsActivity.startWithText(getActivity(), AppState.getGlobalConfig().getContent().getTermsAndConditions().getTitle(), AppState.getGlobalConfig().getContent().getTermsAndConditions().getText());
    }

    private AppFeedbackActivity getFeedbackActivity() {
        // Casts the host, so this fragment only works inside an AppFeedbackActivity.
        return (AppFeedbackActivity) getActivity();
    }

}
