package com.telnono.motoristphoenix.ui.alvovio.tutorial;

import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.util.googleanalitics.GAEvent;
import callback.AnySuccessCallback;

/**
 * The presenter of the video safety screen
 */
public class CalriTroVideoPresenter {
	/**
	 * The activity
	 */
	private CalriTroVideoActivity activity;
	/**
	 * Selected flag
	 */
	private boolean selected = false;

	/**
	 * Creates the presenter
	 *
	 * @param activity the activity
	 */
	public CalriTroVideoPresenter(CalriTroVideoActivity activity) {
		this.activity = activity;
	}


	/**
	 * Starts the logic of the presenter
	 */
	public void start() {
		// initViews() must run first, because setCheckedState() in the callbacks uses the
		// checkbox.
		activity.initViews();
		activity.startVideo();
		checkVideoVisited();
	}

	/**
	 * Toggles the tick box
	 */
	public void toggleTickbox() {
		// Toggles from the presenter's own flag, not from the activity's checked field.
		applyTickbox(!selected);
	}

	/**
	 * Applies the state to the tick box
	 *
	 * @param tickboxState the new state
	 */
	private void applyTickbox(boolean tickboxState) {
		// The tickbox state is persisted. Ticked marks the safety message as shown, unticked marks
		// it hidden, and each change sends an analytics event.
		selected = tickboxState;
		if (selected) {
			GAEvent.CpInstructionsCardHSSETickbox.send("select");
			OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.CalriTroMessage);
		} else {
			GAEvent.CpInstructionsCardHSSETickbox.send("deselect");
			OneTimeMessageBusiness.markHidden(OneTimeMessageBusiness.MessageId.CalriTroMessage);
		}
		activity.setCheckedState(selected);
	}

	/**
	 * Occurs when continue clicked
	 */
	public void onContinueClicked() {
		activity.openStationFinder();
	}

	/**
	 * Occurs when back clicked
	 */
	public void onBackClicked() {
		activity.hideList();
	}

	/**
	 * Occurs when the help is clicked
	 */
	public void onHelpClicked() {
		activity.openHelp();
	}

	/**
	 * Checks if the video has been visisted
	 */
	private void checkVideoVisited() {
		OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.CalriTroVideo, new AnySuccessCallback() {
			@Override
			public void onAnySuccess(Object result) {
				// The result must be a Boolean. A null would fail when unboxed in the check below.
				onVideoVisitedResult((Boolean) result);
			}

			public void onVideoVisitedResult(Boolean shown) {
				if (shown) {
					checkMessageShown();
				} else {
					// On the first visit, the video is recorded as visited and the box starts
					// ticked, which also stores the safety message as shown.
					OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.CalriTroVideo);
					applyTickbox(true);
				}
			}
		});

	}

	/**
	 * Checks the message shown or not
	 */
	private void checkMessageShown() {
		OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.CalriTroMessage, new AnySuccessCallback() {
			@Override
			public void onAnySuccess(Object result) {
				onMessageStateResult((Boolean) result);
			}

			public void onMessageStateResult(Boolean shown) {
				// On later visits, the stored flag restores the box without sending analytics
				// events.
				selected = shown;
				activity.setCheckedState(selected);
			}
		});

	}

}
