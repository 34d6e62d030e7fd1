/*
 * Shows the profile web page through its web view base class and turns the page's reported status
 * into an activity result. A successful page triggers a customer info reload before returning
 * RESULT_OK, errors return the error status code, and user aborts simply close the screen.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.Link;
import com.cynovia.common.T;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Implementation of SOL profile webview page.
 *
 */
public class PersonalDetailsWebViewActivity extends BaseSolWebViewActivity {
	
	/**
	 * Passes the link under "LinkParam" and starts the activity for a result with request code
	 * 291, so the caller receives the outcome in onActivityResult.
	 */
	public static void start(Activity activity, Link link) {
		Intent intent = new Intent(activity, PersonalDetailsWebViewActivity.class);
		intent.putExtra("LinkParam", link);
		activity.startActivityForResult(intent, 291);
	}
	
	
  /*
   * Interface implementations.
   */

	@Override
	public void navigateBack() {
		finish();
	}

	@Override
	protected String getHeaderTitle() {
		return T.settingsAccountPersonalDetails.titleMyAccount;
	}


	@Override
	protected String getHeaderSubtitle() {
		return T.settingsAccountPersonalDetails.subtitlePersonalDetails;
	}


	@Override
	protected void onStatus(Status status, String url) {
		switch (status) {
		case STATUS_OK:
			LoyaltyBusiness.getCustomerInfo(new WebServiceCallback((byte) 0) {

				@Override
				public void onFailure(WebServiceFailure e) {
					// If reloading customer info fails, the activity closes without setting a
					// result.
					finish();
				}

				@Override
				public void onSuccess(Object o) {
					setResult(RESULT_OK);
					PersonalDetailsWebViewActivity.this.finish();
				}
			}, true);
			break;
		// A timeout and an error both return the error status's code.
		case STATUS_TIMED_OUT:
		case STATUS_ERROR:
			setResult(Status.STATUS_ERROR.getErrorCode());
			finish();
			break;
		case STATUS_USER_ABORT_BUT_COMPLETE:
		case STATUS_USER_ABORT:
			finish();
			break;
		}
	}

    @Override
    protected String getOfflineMessage() {
        return T.settingsAccountPersonalDetails.noInternet;
    }
}
