/*
 * Last page of the feedback wizard: it thanks the user and, on continue, sends the collected
 * feedback as an email through a share chooser. The body joins the feedback's text form, the
 * activity's extra info and OS version details built from the analytics screen name, and the
 * answers are captured by the survey business layer first. A screenshot opt-out row appears only
 * when the flow came from a shake, the shake feature is enabled and the local config allows
 * screenshots; otherwise the row is hidden and no screenshot is attached.
 */
package com.cynovia.common.ui.jalrevio.appfeedback;

import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.business.survey.SurveyBusiness;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.share.ShareAdapter;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.shake.ShakeManager;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class StepFourFragment extends BaseFragment implements View.OnClickListener {

    MGTextView thanksText;

    MGTextView explanationText;

    MGTextView termsText;

    MGTextView continueButton;

    ImageView screenshotCheckbox;

    MGTextView screenshotName;

    /**
     * Starts true, so a shown screenshot row means the screenshot is attached until the user opts
     * out.
     */
    boolean includeScreenshot = true;

    boolean hasScreenshotOption = false;

    /**
     * Fallback recipient, used when the local config gives no feedback address.
     */
    private static String supportEmail = "app-feedback@support.example";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shell_app_feedback_step4, container, false);

        thanksText = (MGTextView) view.findViewById(R.id.feedback_thanks_text_view);
        explanationText = (MGTextView) view.findViewById(R.id.feedback_explanation_text_view);

        termsText = (MGTextView) view.findViewById(R.id.terms_conditions_text);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);

        // All three conditions must hold: the activity was started from a shake, the ShakeFeedback
        // feature is on, and the shake feedback config enables screenshots.
        if (((AppFeedbackActivity) getActivity()).isFromShake() && AppState.hasFeature(FeatureEnum.ShakeFeedback)
                && AppState.getLocalConfig().getShakeFeedback().getScreenshot()) {
            hasScreenshotOption = true;
            // The checkbox views are looked up only in this branch, so they stay null when the
            // option is hidden.
            screenshotCheckbox = (ImageView) view.findViewById(R.id.checkbox_imageview);
            screenshotName = (MGTextView) view.findViewById(R.id.checkbox_name);

            screenshotName.setText(T.shakeFeedback.optOutScreenshot);
            screenshotCheckbox.setOnClickListener(this);
            screenshotName.setOnClickListener(this);

        } else {
            ((LinearLayout) view.findViewById(R.id.screenshot_container)).setVisibility(View.GONE);
            // With the row gone there is no way to toggle, so clearing the flag keeps
            // shareFeedback from attaching a screenshot.
            includeScreenshot = false;
        }

        termsText.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        thanksText.setText(T.jalreVioApplicationFeedback.titleThankYou);
        explanationText.setText(T.jalreVioApplicationFeedback.textThankYou);

        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.jalreVioApplicationFeedback.linkTerms);
        continueButton.setText(T.jalreVioApplicationFeedback.buttonContinue);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title and page number again on every resume.
        getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback, T.jalreVioApplicationFeedback.textPageNumber4);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_continue_button) {
            shareFeedback();
        } else if (v.getId() == R.id.terms_conditions_text) {
            openTerms();
        } else if (v.getId() == R.id.checkbox_imageview || v.getId() == R.id.checkbox_name) {
            // Only reachable when the screenshot row is shown, since only that branch registers
            // these views as click targets.
            toggleScreenshot();
        }
    }

    private void toggleScreenshot() {
        // Each tap flips the flag and swaps the checkbox image to match the new state.
        includeScreenshot = !includeScreenshot;
        if (includeScreenshot) {
            screenshotCheckbox.setImageResource(R.drawable.check_warning_inactive_icon);
        } else {
            screenshotCheckbox.setImageResource(R.drawable.check_warning_active_icon);
        }

    }

    protected void shareFeedback() {
        final JalreVioAppFeedback feedback = getFeedbackActivity().getAppFeedback();
        // The questions are captured before the email is built, so this happens even if the user
        // then dismisses the chooser.
        SurveyBusiness.captureSurvey(feedback.getQuestions());

        final ShareItem shareItem = new ShareItem();
        shareItem.setSubject(T.jalreVioApplicationFeedback.emailSubject);

        String s = feedback.toString();
        String s1 = getFeedbackActivity().getExtraInfo();
        String gascreen = ((AppFeedbackActivity) getActivity()).getGaScreen();
        String s2 = ShakeManager.buildOsVersionInfo(gascreen);
        // The three parts are joined directly, with no separator added between them.
        shareItem.setHtmlbody(s + s1 + s2);
        if (includeScreenshot == true) {
            // Attaches the file ShakeManager holds statically, not a file taken by this fragment.
            shareItem.setFileAttachement(ShakeManager.screenshotFile);
        }

        // Uses the configured address only when it is non-null and non-empty; an empty string
        // falls back to the fixed support address.
        shareItem.setmEmailAddress(new String[] { AppState.getLocalConfig().getApplicationFeedbackEmail() != null && AppState.getLocalConfig().getApplicationFeedbackEmail().length() > 0 ? AppState
                .getLocalConfig().getApplicationFeedbackEmail() : supportEmail });

        // The chooser is built from the same ShareItem that is later handed to shareViaEmail, so
        // subject, body, attachment and recipient all come from the steps above.
        final ShareManager shareSelector = new ShareManager(getFeedbackActivity(), shareItem, true);

        ShareAdapter.ShareTargetListener onItemClickListener = new ShareAdapter.ShareTargetListener() {
            @Override
            public void onItemSelected(ResolveInfo resolveInfo) {
                // The analytics event with the average score is sent only when a share target is
                // picked, not when the chooser opens.
                GAEvent.JalreVioAppSurveyJalreVioClickContinueAverageScore.send(feedback.getAverageScore());
                // The chooser dialog is closed before the chosen app is started.
                shareSelector.dialog.dismiss();
                shareSelector.shareViaEmail(resolveInfo, shareItem);
            }
        };

        shareSelector.setTargetListener(onItemClickListener);
        shareSelector.showChooser();
    }

    private JalreVioFeedbackActivity getFeedbackActivity() {
        // Casts to the shared base activity type; the shake and analytics-screen getters above
        // still need the AppFeedbackActivity cast.
        return (JalreVioFeedbackActivity) getActivity();
    }

    protected void openTerms() {
        LegalTermsActivity.startWithText(getActivity(), AppState.getGlobalConfig().getContent().getTermsAndConditions().getTitle(), AppState.getGlobalConfig().getContent().getTermsAndConditions().getText());
    }
}
