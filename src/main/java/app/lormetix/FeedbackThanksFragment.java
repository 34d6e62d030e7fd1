/*
 * Second step of the feedback flow. It shows a thank-you text, an underlined terms link and, for
 * shake-triggered feedback, a screenshot opt-out. Continue builds an email from the comment stored
 * in the first step, the host's extra info and device info. It attaches the shake screenshot
 * unless the user opted out, then opens a share chooser. The email only goes out through the app
 * the user picks there. screenshotIncluded is the state shared between the opt-out toggle and
 * sendFeedbackEmail.
 */
package app.lormetix;

import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.session.AppSession;
import com.cynovia.common.ui.BaseFragment;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.share.ShareAdapter;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import shake.feedback.ShakeFeedbackManager;

public class FeedbackThanksFragment extends BaseFragment implements View.OnClickListener {


    MGTextView thanksTitleText;
    MGTextView explanationText;
    MGTextView termsText;
    MGTextView continueButton;
    ImageView screenshotCheckbox;
    MGTextView screenshotOptOutText;
    /**
     * Starts true, so the screenshot is attached by default. The opt-out toggle flips it, and it
     * is forced to false when the screenshot section is hidden.
     */
    boolean screenshotIncluded = true;
    /**
     * Set to true only in the branch of onCreateView that shows the screenshot section.
     */
    boolean screenshotAvailable = false;

    private static String defaultEmail = "feedback@mail.example";

    /**
     * The control is an opt-out, so the active icon means "leave the screenshot out". For example,
     * from the default true the first tap gives false and shows the active icon, and a second tap
     * restores true and the inactive icon.
     */
    private void toggleScreenshotOptOut() {
        screenshotIncluded = !screenshotIncluded;
        if (screenshotIncluded) {
            screenshotCheckbox.setImageResource(R.drawable.check_warning_inactive_icon);
        }
        else {
            screenshotCheckbox.setImageResource(R.drawable.check_warning_active_icon);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View row = inflater.inflate(R.layout.fragment_shell_loyalty_feedback_step2, container, false);

        thanksTitleText = (MGTextView) row.findViewById(R.id.feedback_thanks_text_view);
        explanationText = (MGTextView) row.findViewById(R.id.feedback_explanation_text_view);
        termsText = (MGTextView) row.findViewById(R.id.terms_conditions_text);
        continueButton = (MGTextView) row.findViewById(R.id.feedback_continue_button);

        termsText.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        thanksTitleText.setText(T.jalreVioLormeTix.titleThankYou);
        explanationText.setText(T.jalreVioLormeTix.textThankYou);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags and only adds the
        // underline, so the terms text looks like a link.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.jalreVioLormeTix.linkTerms);
        continueButton.setText(T.jalreVioLormeTix.buttonContinue);

       // The screenshot section appears only when all three hold: the host was opened from a
       // shake, the ShakeFeedback feature is enabled, and the local shake config allows
       // screenshots.
       if ((((LormeTixActivity)getActivity()).isFromShake()) && AppSession.isFeatureEnabled(FeatureEnum.ShakeFeedback) && AppSession.getLocalConfig().getShakeFeedback().getScreenshot()) {
           this.screenshotAvailable = true;
           // The checkbox views are looked up and wired only here, so toggleScreenshotOptOut can
           // run only when the section is visible and these fields are set.
           this.screenshotCheckbox = (ImageView) row.findViewById(R.id.checkbox_imageview);
           this.screenshotOptOutText = (MGTextView) row.findViewById(R.id.checkbox_name);
           this.screenshotOptOutText.setText(T.shakeFeedback.optOutScreenshot);
           this.screenshotCheckbox.setOnClickListener(this);
           this.screenshotOptOutText.setOnClickListener(this);
        }
        else {
           row.findViewById(R.id.screenshot_container).setVisibility(View.GONE);
           // Forcing this to false means sendFeedbackEmail never attaches a screenshot when the
           // section is hidden.
           this.screenshotIncluded = false;
        }


        return row;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.feedback_continue_button:
                sendFeedbackEmail();
                break;
            case R.id.terms_conditions_text:
                openTermsAndConditions();
                break;
            case R.id.checkbox_imageview:
            // The icon and its label share one action, so tapping either toggles the opt-out.
            case R.id.checkbox_name:
                toggleScreenshotOptOut();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getLoyaltyActivity().setTitles(T.jalreVioLormeTix.titleLormeTix, T.jalreVioLormeTix.textPageNumber2);

    }

    protected void sendFeedbackEmail(){

        final JalreVioAppFeedback appFeedback = getLoyaltyActivity().getAppFeedback();


        // The body is the stored comment, then the host's extra info, then device info built from
        // the host's GA screen, in that order.
        String feedbackHtmlBody = appFeedback.getComment()+getLoyaltyActivity().getExtraInfo();
        feedbackHtmlBody += ShakeFeedbackManager.buildDeviceInfo(((LormeTixActivity) getActivity()).getGaScreen());

        final ShareItem shareItem = new ShareItem();

        shareItem.setSubject(T.jalreVioLormeTix.emailTitle);


        // Configured address, falling back to the default one
        String email = defaultEmail;
        // The configured address is used only when it is non-null and non-empty; an empty string
        // keeps the default.
        if (AppSession.getLocalConfig().getLormeTixEmail() != null && AppSession.getLocalConfig().getLormeTixEmail().length() > 0) {
            email = AppSession.getLocalConfig().getLormeTixEmail();
        }

        new StringBuilder().append("onClickContinue email ").append(email);

        shareItem.setHtmlbody(feedbackHtmlBody);
        if (this.screenshotIncluded) {
            // The file comes from a static field on ShakeFeedbackManager. It is attached only
            // while screenshotIncluded is still true at the time continue is tapped.
            shareItem.setFileAttachement(ShakeFeedbackManager.screenshotFile);
        }


        // The share item takes an array of recipients; here it holds exactly the one chosen
        // address.
        shareItem.setmEmailAddress(new String[]{email});
        final ShareManager shareSelector = new ShareManager(getLoyaltyActivity(), shareItem, Boolean.TRUE);

        shareSelector.setTargetListener(new ShareAdapter.ShareTargetListener() {
            @Override
            public void onItemSelected(ResolveInfo resolveInfo) {
                // When the user picks a target, the chooser dialog is closed and the email goes
                // out through that app. The GAEvent fires only at this point, not when the chooser
                // opens.
                shareSelector.dialog.dismiss();
                shareSelector.shareViaEmail(resolveInfo, shareItem);
                GAEvent.ClubSurveyEndJalreVioSendClubSurvey.send();
            }
        });

        // Nothing is sent until the user picks a target from this chooser.
        shareSelector.showChooser();
    }



    private LormeTixActivity getLoyaltyActivity(){
        return (LormeTixActivity)getActivity();
    }

    protected void openTermsAndConditions() {
        // Opens the legal terms screen under the terms title from the global config's content.
        LegalTermsActivity.startWithContentType(getActivity(),AppSession.getGlobalConfig().getContent().getTermsAndConditions().getTitle(),1);
    }
}
