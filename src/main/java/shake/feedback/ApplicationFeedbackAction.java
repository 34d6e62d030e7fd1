/*
 * Opens the registered general feedback activity from the shake flow, passing the from_shake
 * marker, the screenshot flag and, when known, the analytics screen name.
 */
package shake.feedback;

import android.content.Intent;

import app.log.Logger;

class ApplicationFeedbackAction extends ShakeFeedbackManager.FeedbackAction {
	final ShakeFeedbackManager manager;

	ApplicationFeedbackAction(ShakeFeedbackManager shakeManager) {
		// FeedbackAction is an inner class of ShakeFeedbackManager, so its constructor needs this
		// qualified call to bind it to the enclosing manager.
		shakeManager.super();
		manager = shakeManager;
	}

	@Override
	public void perform() {
		if (ShakeFeedbackManager.applicationFeedbackActivity == null) {
			Logger.logError("ShakeManager", "Failed to launch applicationFeedbackActivity, make sure setAppFeedbackActivityClass() is called!");
			return;
		}
		Intent feedbackIntent = new Intent(manager.activity, ShakeFeedbackManager.applicationFeedbackActivity);
		feedbackIntent.putExtra("from_shake", true);
		feedbackIntent.putExtra("screenshot", screenshotFlag);

		if (gaScreen != null) {
			feedbackIntent.putExtra("gascreen", gaScreen);
		}

		this.manager.activity.startActivity(feedbackIntent);
	}
}
