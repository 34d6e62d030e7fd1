/*
 * Starts the registered payments survey activity from the shake flow and records the survey click
 * analytics event. Unlike the other intent-based actions, it puts no screenshot extra on the
 * intent.
 */
package shake.feedback;

import android.content.Intent;

import com.cynovia.common.util.googleanalitics.GAEvent;

import app.log.Logger;

class PaymentsFeedbackAction extends ShakeFeedbackManager.FeedbackAction {
	final ShakeFeedbackManager manager;

	PaymentsFeedbackAction(ShakeFeedbackManager shakeManager) {
		shakeManager.super();
		manager = shakeManager;
	}

	@Override
	public void perform() {
		if (ShakeFeedbackManager.paymentsFeedbackActivity == null) {
			Logger.logError("ShakeManager", "Failed to launch paymentsFeedbackActivity, make sure setPaymentsFeedbackActivityClass() is called!");
			return;
		}
		Intent feedbackIntent = new Intent(manager.activity, ShakeFeedbackManager.paymentsFeedbackActivity);
		feedbackIntent.putExtra("from_shake", true);

		if (gaScreen != null) {
			feedbackIntent.putExtra("gascreen", gaScreen);
		}

		// The event is sent only after the activity class check passes, so a missing class logs an
		// error without any analytics.
		GAEvent.JalreVioJalreVioClickPaymetsSurvey.send();

		this.manager.activity.startActivity(feedbackIntent);
	}
}
