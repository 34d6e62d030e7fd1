/*
 * Shows the mobile-payments tutorial pages from the app config in a window marked secure, with
 * login and register buttons, on top of CommonTutorialActivity's pager. The base class drives the
 * pages and calls the hooks overridden here for the items, the button texts, the completion check
 * and the click handling. Login opens authentication. Register first checks connectivity, then
 * resets registration state and opens the review screen when the user model is already filled, or
 * the step-by-step registration otherwise. Results from activities launched here go to
 * ActivityResultHandler along with their request and result codes.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpRegistrationReviewActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpRegistrationStepsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;
import com.telnono.motoristphoenix.ui.tutorial.CommonTutorialActivity;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.T;
import com.cynovia.common.business.registration.RegistrationBusiness;
import com.cynovia.common.model.global.CommonWalkthrough;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.List;

public class MpTutorialActivity extends CommonTutorialActivity {

    /**
     * Start the activity
     * @param activity base activity
     */
    public static void start (Activity activity) {
        // Uses plain startActivity, so the caller gets no result back; results of screens opened
        // from here arrive in onActivityResult below.
        Intent intent = new Intent(activity, MpTutorialActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // The base creation runs first, and only then are the secure flag and the button
        // visibility applied on top of it.
        super.onCreateBase(savedInstanceState);

        //Mark the window as secure so its content can't be captured
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setButtonsVisible(true);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        walkthroughResumed = true;
    }

    /**
     * With a four-page adapter, an unsubscribed user counts as complete only when the current item
     * is 3, that is count 4 minus 1.
     */
    @Override
    protected final boolean isWalkthroughComplete() {
        // Counts as complete once the wallet service is subscribed, whatever page is shown;
        // otherwise the pager position is compared with the adapter's last page.
        return MpWalletServices.walletService.isSubscribedWalletService() || getViewPager().getCurrentItem() == getPagerAdapter().getCount() - 1;
    }

    @Override
    public final void onSkip() {
        //Nothing to do on skip
    }

    @Override
    public final void onLoginClick() {
        // The event carries the index of the page the user was on when tapping login, and it is
        // sent before the authentication screen opens.
        GAEvent.WalkthroughLoginAndRegisterClickLogin.send(getViewPager().getCurrentItem());
        MpAuthenticationActivity.start(this);
    }

    @Override
    public final void onRegisterClick() {
        // When the connectivity check returns false, the click does nothing more: no event is
        // sent, no state is reset and nothing opens.
        if (checkInternetWithDialog((DialogListener) null)) {
            GAEvent.WalkthroughLoginAndRegisterClickRegister.send(getViewPager().getCurrentItem());
            // Registration state is reset before prepareRegistration runs, so the new registration
            // does not start from data left by an earlier attempt.
            RegistrationBusiness.reset();
            ActivityUtils.prepareRegistration(this);
            BadgesBusiness.RegistrationCallType type = BadgesBusiness.RegistrationCallType.PAYMENTS;
            // A user model that is already filled goes straight to the review screen; otherwise
            // the multi-step form opens.
            if (MpUserModel.getInstance().isFilled()) {
                MpRegistrationReviewActivity.start(this);
            } else {
                MpRegistrationStepsActivity.start(this);
            }
        }
    }

    @Override
    public final List<CommonWalkthrough> getWalkthroughs() {
        // The double cast through the raw List lets the config's payments walkthrough list be
        // returned as the base type's list of CommonWalkthrough.
        return (List<CommonWalkthrough>) (List) ZalmevoConfig.getInstance().getMobilePayments().getPaymentsWalkthrough();
    }

    @Override
    protected final String getOneButtonText() {
        // Label for the single-button layout; the next two label the login and register pair.
        return T.paymentsWalkthrough.buttonTitleContinue;
    }

    @Override
    protected final String getLeftButtonText() {
        return T.paymentsWalkthrough.buttonTitleLogin;
    }

    @Override
    protected final String getRightButtonText() {
        return T.paymentsWalkthrough.buttonTitleRegister;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first; the handler then gets only the request and result codes,
        // and the data intent is not passed on.
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler.handleResult(this, requestCode, resultCode);
    }
}
