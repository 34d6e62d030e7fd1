/*
 * First step: asks whether the user would recommend the app, with yes and no views, a terms link
 * and a continue button. The selected answer is shown by disabling its view, so the enabled state
 * of yesCheckText and noCheckText also serves as the stored choice. onResume restores that choice
 * from the host's feedback object. onContinue reads it back through isRecommended, writes it to
 * the feedback object and shows the questions step. onClick routes the four clickable views by id.
 */
package app.feedback;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.session.AppSession;

public class FeedbackRecommendFragment extends BaseFragment implements View.OnClickListener {

    MGTextView giveUsFeedbackText;
    MGTextView wouldRecommendText;
    MGTextView termsConditionsText;
    MGTextView yesCheckText;
    MGTextView noCheckText;
    MGTextView continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {

	View v = inflater.inflate(R.layout.fragment_shell_app_feedback_step1, container, false);

	giveUsFeedbackText = (MGTextView) v.findViewById(R.id.give_us_feedback_text);
	continueButton = (MGTextView) v.findViewById(R.id.feedback_continue_button);
	yesCheckText = (MGTextView) v.findViewById(R.id.yes_check_text);
	noCheckText = (MGTextView) v.findViewById(R.id.no_check_text);
	wouldRecommendText = (MGTextView) v.findViewById(R.id.would_you_recommend_text);
	termsConditionsText = (MGTextView) v.findViewById(R.id.terms_conditions_text);

	yesCheckText.setOnClickListener(this);
	noCheckText.setOnClickListener(this);
	continueButton.setOnClickListener(this);
	termsConditionsText.setOnClickListener(this);

	// Translations
	wouldRecommendText.setText(T.jalreVioApplicationFeedback.textRecommendToOthers);
	yesCheckText.setText(T.jalreVioApplicationFeedback.checkYes);
	noCheckText.setText(T.jalreVioApplicationFeedback.checkNo);
	// The underline flag is ORed into the existing paint flags, so flags already set on the view
	// are kept.
	termsConditionsText.setPaintFlags(termsConditionsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	termsConditionsText.setText(T.jalreVioApplicationFeedback.linkTerms);
	continueButton.setText(T.jalreVioApplicationFeedback.buttonContinue);

	// The value 100 is formatted into the translated text, and the result is parsed as HTML so
	// that markup in it is rendered.
	giveUsFeedbackText.setText(Html.fromHtml(StringUtils.format(T.jalreVioApplicationFeedback.textFeedbackWin, Integer.valueOf(100))));
	return v;
    }

    @Override
    public void onResume() {
	super.onResume();
	getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback,
		T.jalreVioApplicationFeedback.textPageNumber1);
	
	// Restore the previously selected answer
	if (getFeedbackActivity().getAppFeedback().isRecommendApp()) {
	    selectYes();
	} else {
	    selectNo();
	}
    }
    
    /**
     * Both views are re-enabled first, so after selectYes or selectNo exactly one of them is
     * disabled.
     */
    private void enableAnswers(){
	yesCheckText.setEnabled(true);
	noCheckText.setEnabled(true);
    }

    protected void selectYes() {
	enableAnswers();
	yesCheckText.setEnabled(false);
    }
    
    protected void selectNo() {
	enableAnswers();
	noCheckText.setEnabled(false);
    }

    protected void onContinue() {
	// The choice must be written before navigating, because the later steps read the same feedback
	// object.
	getFeedbackActivity().getAppFeedback().setRecommendApp(isRecommended());
	getFeedbackActivity().showFragment(new FeedbackQuestionsFragment());
    }
    
    private AppFeedbackActivity getFeedbackActivity(){
	return (AppFeedbackActivity) getActivity();
    }

    /**
     * Reads the choice from view state: it returns false only when the no view is disabled, that
     * is, selected; otherwise it returns true.
     */
    private boolean isRecommended() {
	if (!noCheckText.isEnabled())
	    return false;
	return true;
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
	    showTerms();
	}
    }

    protected void showTerms(){
	// Opens the legal terms screen with the terms title from the global config.
	LegalTermsActivity.startWithContentType(getActivity(), AppSession.getGlobalConfig().getContent().getTermsAndConditions().getTitle(), 1);
    }
}
