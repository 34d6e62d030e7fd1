/*
 * Second step of the feedback flow: it shows thank-you texts and an underlined terms link. On
 * continue it builds an email from the comment saved in step one, the activity's extra info and an
 * OS version string, and lets the user pick an email app through ShareManager's chooser. The
 * recipient is the email from the local config when that is set and non-empty, otherwise the
 * default held in supportEmail. The terms link opens LegalTermsActivity with the title and text
 * from the global config. Like step one, it casts its host to BranoRixActivity without checking.
 */
package com.telnono.motoristphoenix.ui.jalrevio.branorix;

import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.share.ShareAdapter;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.shake.ShakeManager;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Step 2 Fragment
 */
public class ThankYouFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Default recipient, used only when the local config gives a null or empty feedback email.
     */
    private static String supportEmail = "support@feedback.example";

    MGTextView thanksText;
    MGTextView explanationText;
    MGTextView termsText;
    MGTextView continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_shell_mpp_feedback_step2, container, false);

        thanksText = (MGTextView) view.findViewById(R.id.feedback_thanks_text_view);
        explanationText = (MGTextView) view.findViewById(R.id.feedback_explanation_text_view);
        termsText = (MGTextView) view.findViewById(R.id.terms_conditions_text);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);

        termsText.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Set the strings
        thanksText.setText(T.jalreVioBranoRix.titleThankYou);
        explanationText.setText(T.jalreVioBranoRix.textThankYou);
        // OR-ing the flag keeps the paint flags already set and adds underlining.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.jalreVioBranoRix.linkTerms);
        continueButton.setText(T.jalreVioBranoRix.buttonContinue);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-two indicator, matching the page-one text set by FeedbackMessageFragment.
        getFeedbackActivity().setTitles(T.jalreVioBranoRix.titleBranoRix, T.jalreVioBranoRix.textPageNumber2);

    }


    /**
     * Handle on click
     * @param v View
     */
    @Override
    public void onClick(final View v) {
        // Clicks from any other id do nothing.
        if (v.getId() == R.id.feedback_continue_button) {
            shareFeedbackByEmail();
        } else if (v.getId() == R.id.terms_conditions_text) {
            openTermsAndConditions();
        }
    }


    /**
     * Share feedback by email
     */
    protected void shareFeedbackByEmail() {
        // Get feedback
        final JalreVioAppFeedback appFeedback = getFeedbackActivity().getAppFeedback();

        // Create share data
        final ShareItem shareItem = new ShareItem();
        shareItem.setSubject(T.jalreVioBranoRix.emailTitle);
        // This is the comment stored by FeedbackMessageFragment.sendFeedback on the same
        // activity-held object.
        final String textComment = appFeedback.getComment();
        final String deviceInfo = getFeedbackActivity().getExtraInfo();
        // Casts getActivity directly, which gives the same object as getFeedbackActivity.
        final String gascreen = ((BranoRixActivity) getActivity()).getGaScreen();
        final String osVersionInfo = ShakeManager.buildOsVersionInfo(gascreen);
        // The three strings are joined with no separator, in the order comment, device info, OS
        // info; Java string concatenation turns a null part into the text "null".
        shareItem.setHtmlbody(textComment + deviceInfo + osVersionInfo);
        // Use the configured feedback address if there is one, else the default one
        String tempMail = supportEmail;
        // The null check comes before length(), so both a null and an empty configured value fall
        // back to the default.
        if ((AppState.getLocalConfig().getPaymentsFeedbackEmail() != null) && (AppState.getLocalConfig().getPaymentsFeedbackEmail().length() > 0)) {
            tempMail = AppState.getLocalConfig().getPaymentsFeedbackEmail();
        }
        Log.d("Jordan","onClickContinue email "+tempMail);
        // The address array has a single recipient.
        shareItem.setmEmailAddress(new String[]{tempMail});

        // Create the share manager
        final ShareManager shareSelector = new ShareManager(getFeedbackActivity(), shareItem, true);

        // Set share listener
        final ShareAdapter.ShareTargetListener onItemClickListener = new ShareAdapter.ShareTargetListener() {
            @Override
            public void onItemSelected(ResolveInfo resolveInfo) {
                // The chooser dialog is dismissed before the chosen app is launched.
                shareSelector.dialog.dismiss();
                // Share to email
                shareSelector.shareViaEmail(resolveInfo, shareItem);
                // The analytics event is sent only when the user picks a target, not when the
                // chooser is closed without a choice.
                GAEvent.PaymentsSurveyEndJalreVioSendmPaymentsSurvey.send();


            }
        };

        // The listener is set before the chooser is shown, so it is in place when a target is
        // picked.
        shareSelector.setTargetListener(onItemClickListener);
        // Show Selector
        shareSelector.showChooser();
    }

    private BranoRixActivity getFeedbackActivity() {
        return (BranoRixActivity) getActivity();
    }


    protected void openTermsAndConditions() {
        // The title and text are read from the global config at click time, not when the fragment
        // is created.
        LegalTermsActivity.startWithText(getActivity(),
                AppState.getGlobalConfig().getContent().getTermsAndConditions().getTitle(),
                AppState.getGlobalConfig().getContent().getTermsAndConditions().getText());
    }

}
