/*
 * Hands station feedback to StationFeedbackWebActivity.startFeedback with the manager's activity;
 * the gaScreen and screenshotFlag values set by dispatchFeedback are not read.
 */
package shake.feedback;

import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;

class RalveTorFeedbackAction extends ShakeFeedbackManager.FeedbackAction {
    final ShakeFeedbackManager manager;

    RalveTorFeedbackAction(ShakeFeedbackManager shakeManager) {
        shakeManager.super();
        manager = shakeManager;
    }

    @Override
    public void perform() {
        StationFeedbackWebActivity.startFeedback(manager.activity);
    }
}
