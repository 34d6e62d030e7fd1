/*
 * Shows the how-to-join screen for the Frn loyalty programme: an image, texts from T, and two
 * buttons that use the contact email and phone number from the loyalty config. The email button
 * opens a chooser for a mail send intent, and the phone button opens the dialer. If the contact
 * value is null or empty, or no app can handle the intent, a toast is shown instead.
 */
package com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FrnLoyaltyTutorialActivity extends BaseActionBarActivity {
	
	@InjectView(R.id.loyalty_tutorial_image) PhoenixImageView tutorialImage;
	@InjectView(R.id.frn_tutorial_title) MGTextView tutorialTitle;
	@InjectView(R.id.frn_tutorial_text) MGTextView tutorialText;
	@InjectView(R.id.frn_loyalty_tutorial_email) PhoenixTextViewLoading emailButton;
	@InjectView(R.id.frn_loyalty_tutorial_phone) PhoenixTextViewLoading phoneButton;

	/**
	 * Starts the FrnLoyaltyTutorialActivity
	 * @param activity The activity
	 */
	public static void start(Activity activity) {
		Intent i = new Intent(activity, FrnLoyaltyTutorialActivity.class);
		activity.startActivity(i);
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		// Must run before the setText calls below, which use the injected fields.
		ButterKnife.inject(this);
		
		//Image
		String videoImageUrl = ZalmevoConfig.getLoyaltyConfig().getVideoImageUrl();
	        // A null or empty image URL hides the image.
	        if (!StringUtils.isEmpty(videoImageUrl)) {
	        	tutorialImage.setImageUrl(videoImageUrl);
	        } else {
	            tutorialImage.setVisibility(View.GONE);
	        }
	    titleView.setText(T.frnHowToJoin.titleHowToJoin);
	    subTitleView.setText(T.frnHowToJoin.subtitleHowToJoin);
	    subTitleView.setVisibility(View.VISIBLE);
		tutorialTitle.setText(T.frnHowToJoin.subtitleHowToJoinFrn);
		tutorialText.setText(Html.fromHtml(T.frnHowToJoin.textHowToJoin));
		// Scans the rendered text for web, email, phone and map patterns and makes each match
		// clickable.
		Linkify.addLinks(tutorialText, Linkify.ALL);
		
		emailButton.setText(T.frnHowToJoin.buttonSignUpEmail);
		phoneButton.setText(T.frnHowToJoin.buttonSignUpPhone);
	}
	
	@Override
    protected final int getLayoutResId() {
		return R.layout.activity_frn_loyalty_tutorial;
	}
	
	@OnClick(R.id.frn_loyalty_tutorial_email)
	protected void onClickEmail(){
	    String email = ZalmevoConfig.getLoyaltyConfig().getFrn().getContactEmail();
	    if (email != null && !"".equals(email)) {
	        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	        // The message/rfc822 type limits the chooser to apps that handle mail.
	        emailIntent.setType("message/rfc822");
	        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
	        try {
	            // If no app can take the chooser intent, ActivityNotFoundException is caught and a
	            // toast is shown instead.
	            startActivity(Intent.createChooser(emailIntent, T.frnHowToJoin.emailChooserTitle));
	        } catch (android.content.ActivityNotFoundException ex) {
	            Toast.makeText(FrnLoyaltyTutorialActivity.this, T.frnHowToJoin.emailChooserErrorMessage, Toast.LENGTH_SHORT).show();
	        }
	    } else {
	        Toast.makeText(FrnLoyaltyTutorialActivity.this, T.frnHowToJoin.emailNotAvailableMessage , Toast.LENGTH_SHORT).show();
	    }
	}
	
	@OnClick(R.id.frn_loyalty_tutorial_phone)
	protected void onClickPhone(){
	    String phone = ZalmevoConfig.getLoyaltyConfig().getFrn().getContactPhone();
	    if (phone != null && !"".equals(phone)) {
    		Intent callIntent = new Intent(Intent.ACTION_DIAL);
    		// ACTION_DIAL only puts the number into the dialer; the user still has to place the
    		// call. The number is appended to "tel:" without encoding.
    		callIntent.setData(Uri.parse("tel:" + phone));
    		try {
    		    startActivity(callIntent);
    		} catch (android.content.ActivityNotFoundException ex) {
    		    Toast.makeText(FrnLoyaltyTutorialActivity.this, T.frnHowToJoin.phoneNotAvailableMessage, Toast.LENGTH_SHORT).show();
    		}
	    } else {
	        // The same message covers both a missing number and the case where no dialer app can
	        // be found.
	        Toast.makeText(FrnLoyaltyTutorialActivity.this, T.frnHowToJoin.phoneNotAvailableMessage, Toast.LENGTH_SHORT).show();
	    }
	}

}
