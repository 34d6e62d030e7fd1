/*
 * Reads the comment that step one stored on BranoRixActivity and builds an e-mail from it, the
 * activity's extra info and device info. The recipient comes from the local config and falls back
 * to a built-in address. ShareManager shows an app chooser, and picking an app dismisses the
 * dialog, sends the mail and logs an analytics event. The underlined terms text opens
 * LegalTermsActivity.
 */
package app.branorix;

import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.share.ShareAdapter;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.session.AppSession;
import shake.feedback.ShakeFeedbackManager;
import com.cynovia.common.ui.BaseFragment;

/**
 * Feedback step 2 shows the thank-you text and the terms link,
 * and sends the collected feedback by e-mail.
 */
public class BranoRixStep2Fragment extends BaseFragment implements View.OnClickListener
{
	
	MGTextView thanksText;
	MGTextView explanationText;
	MGTextView termsText;
	MGTextView continueButton;
	/**
	 * The address used when the local config has no non-empty feedback address; it is static, so
	 * every instance shares it.
	 */
	private static String supportEmail = "support@mail.example";
	
	
	@Override
	public void onClick(View view)
	{
		
		int id = view.getId();
		if (id == R.id.feedback_continue_button)
		{
			sendFeedbackEmail();
			
		}
		else if (id == R.id.terms_conditions_text)
		{
			openTerms();
		}
		
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View view = inflater.inflate(R.layout.fragment_shell_mpp_feedback_step2, container, false);
		
		thanksText = (MGTextView) view.findViewById(R.id.feedback_thanks_text_view);
		explanationText = (MGTextView) view.findViewById(R.id.feedback_explanation_text_view);
		termsText = (MGTextView) view.findViewById(R.id.terms_conditions_text);
		continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);
		
		termsText.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		
		thanksText.setText(T.jalreVioBranoRix.titleThankYou);
		explanationText.setText(T.jalreVioBranoRix.textThankYou);
		// OR-ing adds the underline while keeping the paint flags already set, so the text reads
		// as a link.
		termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		termsText.setText(T.jalreVioBranoRix.linkTerms);
		continueButton.setText(T.jalreVioBranoRix.buttonContinue);
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		getFeedbackActivity().setTitles(T.jalreVioBranoRix.titleBranoRix, T.jalreVioBranoRix.textPageNumber2);
	}
	
	protected void sendFeedbackEmail()
	{
		final JalreVioAppFeedback appFeedback = getFeedbackActivity().getAppFeedback();
		final ShareItem shareItem = new ShareItem();
		shareItem.setSubject(T.jalreVioBranoRix.emailTitle);
		// Body order is comment, then activity extra info, then device info keyed by the GA
		// screen. If no comment were stored, Java string concatenation would write the text null.
		shareItem.setHtmlbody(appFeedback.getComment() + getFeedbackActivity().getExtraInfo()
				+ ShakeFeedbackManager.buildDeviceInfo(((BranoRixActivity) getActivity()).getGaScreen()));
		// Prefer the configured feedback address, fall back to the default one
		String emailUsed;
		// For example, a config value of null or "" selects supportEmail, while any non-empty
		// value is used as it stands.
		if (AppSession.getLocalConfig().getPaymentsFeedbackEmail() != null && AppSession.getLocalConfig().getPaymentsFeedbackEmail().length() > 0)
		{
			emailUsed = AppSession.getLocalConfig().getPaymentsFeedbackEmail();
		}
		else
		{
			emailUsed = supportEmail;
		}
		// The recipient list always has exactly one address.
		shareItem.setmEmailAddress(new String[]{emailUsed});
		
		final ShareManager shareSelector = new ShareManager(getFeedbackActivity(), shareItem, Boolean.TRUE);
		shareSelector.setTargetListener(new ShareAdapter.ShareTargetListener()
		{
			@Override
			public void onItemSelected(ResolveInfo info)
			{
				// The chooser is closed before the mail app opens. The analytics event fires only
				// after an app is picked, so cancelling the chooser logs nothing.
				shareSelector.dialog.dismiss();
				shareSelector.shareViaEmail(info, shareItem);
				GAEvent.PaymentsSurveyEndJalreVioSendmPaymentsSurvey.send();
				
			}
		});
		shareSelector.showChooser();
	}
	
	private BranoRixActivity getFeedbackActivity()
	{
		return (BranoRixActivity) getActivity();
	}
	
	protected void openTerms()
	{
		// The title comes from the global config's terms-and-conditions content; each link in that
		// chain is dereferenced without a null check.
		LegalTermsActivity.startWithContentType(getActivity(), AppSession.getGlobalConfig().getContent().getTermsAndConditions().getTitle(), 1);
	}
	
	
}
