/*
 * Final step: thanks the user and, on continue, builds an email from the collected feedback and
 * lets the user pick an app to send it with. onCreateView shows the screenshot opt-out row only
 * when the host was opened from a shake and both the shake-feedback feature and its screenshot
 * setting are on. Otherwise it hides the row and sets attachScreenshot to false. sendFeedback
 * reports the survey answers and builds a ShareItem with subject, HTML body, recipient and an
 * optional screenshot. It then opens a ShareManager chooser; the chooser's selection listener logs
 * the average score, closes the dialog and sends the email through the chosen target.
 */
package app.feedback;

import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.share.ShareAdapter;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;
import com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.session.AppSession;
import shake.feedback.ShakeFeedbackManager;
import com.cynovia.common.business.survey.SurveyBusiness;

public class FeedbackThanksFragment extends BaseFragment implements View.OnClickListener {

    MGTextView thanksTextView;
    MGTextView explanationTextView;
    MGTextView continueButton;
    MGTextView termsText;
    MGTextView checkboxName;
    ImageView checkboxImage;

    /**
     * Starts true, so when the row is shown the screenshot is attached unless the user opts out;
     * when the row is hidden, onCreateView forces it to false.
     */
    boolean attachScreenshot = true;
    /**
     * Set only in the branch that looks up checkboxImage, which toggleScreenshot uses; the
     * listeners that reach toggleScreenshot are attached only in that same branch.
     */
    boolean screenshotEnabled = false;

    /**
     * Fallback recipient, used when the local config's feedback address is null or empty.
     */
    private static String supportEmail = "feedback-support@mail.example";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shell_app_feedback_step4, container, false);

        thanksTextView = (MGTextView) view.findViewById(R.id.feedback_thanks_text_view);
        explanationTextView = (MGTextView) view.findViewById(R.id.feedback_explanation_text_view);
        termsText = (MGTextView) view.findViewById(R.id.terms_conditions_text);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);

        // Screenshot checkbox
        if (((AppFeedbackActivity) getActivity()).isFromShake()) {
            // Both the feature flag and the config's screenshot setting must be true; if either is
            // false, the row is hidden as in the non-shake case.
            if (AppSession.isFeatureEnabled(FeatureEnum.ShakeFeedback) && AppSession.getLocalConfig().getShakeFeedback().getScreenshot()) {
                screenshotEnabled = true;
                checkboxImage = (ImageView) view.findViewById(R.id.checkbox_imageview);
                checkboxName = (MGTextView) view.findViewById(R.id.checkbox_name);
                checkboxName.setText(T.shakeFeedback.optOutScreenshot);
                checkboxImage.setOnClickListener(this);
                checkboxName.setOnClickListener(this);
            }
            else {
                LinearLayout screenshotContainer = (LinearLayout) view.findViewById(R.id.screenshot_container);
                screenshotContainer.setVisibility(View.GONE);
                attachScreenshot = false;
            }
        } else {
            LinearLayout screenshotContainer = (LinearLayout) view.findViewById(R.id.screenshot_container);
            screenshotContainer.setVisibility(View.GONE);
            attachScreenshot = false;
        }

        termsText.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Translations
        thanksTextView.setText(T.jalreVioApplicationFeedback.titleThankYou);
        explanationTextView.setText(T.jalreVioApplicationFeedback.textThankYou);
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.jalreVioApplicationFeedback.linkTerms);
        continueButton.setText(T.jalreVioApplicationFeedback.buttonContinue);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback,
                T.jalreVioApplicationFeedback.textPageNumber4);
    }

    protected void sendFeedback() {

        // Declared final, like shareItem and shareSelector below, because the anonymous listener
        // captures it.
        final JalreVioAppFeedback feedback = getFeedbackActivity().getAppFeedback();

        // Report the survey answers
        SurveyBusiness.captureUserSurvey(feedback.getQuestions());

        final ShareItem shareItem = new ShareItem();
        shareItem.setSubject(T.jalreVioApplicationFeedback.emailSubject);

        // Device info
        String deviceInfo = ShakeFeedbackManager.buildDeviceInfo(((AppFeedbackActivity)getActivity()).getGaScreen());

        // The body joins the feedback's string form, the activity's extra info and the device info
        // in that order, with no separator between them.
        String messageInfo = feedback.toString() + getFeedbackActivity().getExtraInfo() + deviceInfo;
        shareItem.setHtmlbody(messageInfo);
        // The attachment is whatever ShakeFeedbackManager.screenshotFile holds at the moment of
        // sending.
        if (attachScreenshot) {
            shareItem.setFileAttachement(ShakeFeedbackManager.screenshotFile);
        }
        // A non-empty configured address becomes the single recipient; if it is null or has length
        // 0, the array holds supportEmail instead.
        final String[] emails = { (AppSession.getLocalConfig().getApplicationFeedbackEmail() != null && AppSession.getLocalConfig().getApplicationFeedbackEmail().length() > 0) ? AppSession.getLocalConfig().getApplicationFeedbackEmail() : supportEmail };
        shareItem.setmEmailAddress(emails);
        final ShareManager shareSelector = new ShareManager(getFeedbackActivity(), shareItem, true);
        shareSelector.setTargetListener(new ShareAdapter.ShareTargetListener() {

            @Override
            public void onItemSelected(ResolveInfo info) {

                // Logged in the selection callback, so the average score is sent only once a
                // target is picked, not when the chooser opens.
                GAEvent.JalreVioAppSurveyJalreVioClickContinueAverageScore.send(feedback.getAverageScore());
                // The chooser dialog is closed before the email is handed to the selected target.
                shareSelector.dialog.dismiss();
                shareSelector.shareViaEmail(info, shareItem);
            }
        });

        shareSelector.showChooser();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_continue_button) {
            sendFeedback();
        } else if (v.getId() == R.id.terms_conditions_text) {
            showTerms();
        } else if (v.getId() == R.id.checkbox_imageview || v.getId() == R.id.checkbox_name) {
            toggleScreenshot();
        }
    }

    private void toggleScreenshot() {
        // Each flip swaps the icon: attaching shows the inactive icon and opting out shows the
        // active one, which matches the row's opt-out label.
        attachScreenshot = !attachScreenshot;
        if (attachScreenshot)
            checkboxImage.setImageResource(R.drawable.check_warning_inactive_icon);
        else
            checkboxImage.setImageResource(R.drawable.check_warning_active_icon);
    }

    /**
     * The host is cast to JalreVioFeedbackActivity here but to AppFeedbackActivity elsewhere in
     * this class, so the activity must satisfy both casts.
     */
    private JalreVioFeedbackActivity getFeedbackActivity() {
        return (JalreVioFeedbackActivity) getActivity();
    }

    protected void showTerms() {
        // Opens the same terms screen as the first step, with the terms title from the global
        // config.
        LegalTermsActivity.startWithContentType(getActivity(), AppSession.getGlobalConfig().getContent().getTermsAndConditions()
                .getTitle(), 1);
    }
}
