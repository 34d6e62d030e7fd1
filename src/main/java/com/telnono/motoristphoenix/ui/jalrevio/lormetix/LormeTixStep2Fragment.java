/*
 * Second and final step of the feedback flow. It shows a thank-you text, a terms link and a
 * continue button, and, when enabled, an opt-out checkbox for attaching a screenshot. Sending
 * builds a ShareItem from three parts: the comment stored by step 1, the activity's extra info,
 * and version info from ShakeManager. The item is addressed to the configured feedback address or
 * a fallback, gets ShakeManager.screenshotFile attached when wanted, and is passed to a
 * ShareManager chooser. The screenshotIncluded flag is shared between the checkbox toggle and
 * sendFeedback.
 */
package com.telnono.motoristphoenix.ui.jalrevio.lormetix;

import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.shake.ShakeManager;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LormeTixStep2Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fallback recipient used when the local config gives a null or empty address.
     */
    private static String defaultEmail = "loyalty-feedback@mail.example";
    MGTextView thanksText, explanationText, termsText, continueButton;
    /**
     * Defaults to true, so the screenshot is sent unless the user opts out; it is forced to false
     * when the option is hidden.
     */
    boolean screenshotIncluded = true;
    boolean screenshotAvailable = false;

    ImageView checkboxImage;
    MGTextView checkboxName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shell_loyalty_feedback_step2, container, false);
        thanksText = (MGTextView) view.findViewById(R.id.feedback_thanks_text_view);
        explanationText = (MGTextView) view.findViewById(R.id.feedback_explanation_text_view);
        termsText = (MGTextView) view.findViewById(R.id.terms_conditions_text);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);
        termsText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        thanksText.setText(T.jalreVioLormeTix.titleThankYou);
        explanationText.setText(T.jalreVioLormeTix.textThankYou);
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.jalreVioLormeTix.linkTerms);
        continueButton.setText(T.jalreVioLormeTix.buttonContinue);

        // All three must hold: the activity was opened from a shake, the ShakeFeedback feature is
        // on, and the local config allows screenshots. Otherwise the whole screenshot row is
        // hidden and nothing is attached.
        if (((LormeTixActivity)getActivity()).isFromShake() && AppState.hasFeature(FeatureEnum.ShakeFeedback) && AppState.getLocalConfig().getShakeFeedback().getScreenshot())
        {
            screenshotAvailable = true;
            // The checkbox views are only looked up here, and their click listeners are only set
            // here, so toggleScreenshot can only run when they are non-null.
            checkboxImage = (ImageView) view.findViewById(R.id.checkbox_imageview);
            checkboxName = (MGTextView) view.findViewById(R.id.checkbox_name);
            checkboxName.setText(T.shakeFeedback.optOutScreenshot);
            checkboxImage.setOnClickListener(this);
            checkboxName.setOnClickListener(this);

        }
        else
        {
            view.findViewById(R.id.screenshot_container).setVisibility(View.GONE);
            screenshotIncluded = false;
        }

        return view;
    }

    private void toggleScreenshot()
    {
        // Each tap flips the flag, then the icon is redrawn to match it. Because the label is an
        // opt-out, the inactive icon marks the screenshot as included.
        screenshotIncluded = !screenshotIncluded;

        if (screenshotIncluded)
        {
            checkboxImage.setImageResource(R.drawable.check_warning_inactive_icon);
        }
        else
        {
            checkboxImage.setImageResource(R.drawable.check_warning_active_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getFeedbackActivity().setTitles(T.jalreVioLormeTix.titleLormeTix, T.jalreVioLormeTix.textPageNumber2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_continue_button) {
            sendFeedback();
        }
        else if (v.getId() == R.id.terms_conditions_text) {
            openTermsAndConditions();
        }
        else if ( v.getId() == R.id.checkbox_imageview || v.getId() == R.id.checkbox_name)
        {
            toggleScreenshot();
        }
    }

    protected void sendFeedback() {
        JalreVioAppFeedback feedback = getFeedbackActivity().getAppFeedback();
        final ShareItem shareItem = new ShareItem();

        shareItem.setSubject(T.jalreVioLormeTix.emailTitle);
        String comment = feedback.getComment();
        final String s = getFeedbackActivity().getExtraInfo();

        String gaScreen = ((LormeTixActivity)getActivity()).getGaScreen();
        // The body is the comment, then the extra info, then the version info. A null comment
        // would appear as the text "null" through Java string concatenation.
        shareItem.setHtmlbody(comment + s + ShakeManager.buildOsVersionInfo(gaScreen));
        String lormeTixEmail;

        // An empty configured address is treated like a missing one, so "" falls back to
        // defaultEmail.
        if (AppState.getLocalConfig().getLormeTixEmail() != null &&  AppState.getLocalConfig().getLormeTixEmail().length() > 0)
        {
            lormeTixEmail = AppState.getLocalConfig().getLormeTixEmail();
        }
        else
        {
            lormeTixEmail = defaultEmail;
        }

        Log.d("LormeTix", "onClickContinue email " + lormeTixEmail);

        // The screenshot file is read at send time, and only when the user left the option on.
        if (screenshotIncluded)
        {
            shareItem.setFileAttachement(ShakeManager.screenshotFile);
        }

        shareItem.setmEmailAddress(new String[]{lormeTixEmail});

        final ShareManager shareSelector = new ShareManager(getFeedbackActivity(), shareItem, true);
        com.cynovia.common.ui.common.share.ShareAdapter.ShareTargetListener onItemClickListener = new com.cynovia.common.ui.common.share.ShareAdapter.ShareTargetListener() {
            @Override
            public void onItemSelected(ResolveInfo resolveInfo) {
                // The chooser dialog is dismissed before the email target is launched. The
                // analytics event is sent only from this callback, after a target has been picked.
                shareSelector.dialog.dismiss();
                shareSelector.shareViaEmail(resolveInfo, shareItem);
                GAEvent.ClubSurveyEndJalreVioSendClubSurvey.send();

            }
        };
        shareSelector.setTargetListener(onItemClickListener);
        shareSelector.showChooser();
    }

    private LormeTixActivity getFeedbackActivity() {
        return (LormeTixActivity) getActivity();
    }

    protected void openTermsAndConditions() {
        // Opens the legal screen with the terms title and text taken from the global config
        // content.
        LegalTermsActivity.startWithText(getActivity(), AppState.getGlobalConfig().getContent().getTermsAndConditions().getTitle(), AppState.getGlobalConfig().getContent().getTermsAndConditions().getText());
    }

}
