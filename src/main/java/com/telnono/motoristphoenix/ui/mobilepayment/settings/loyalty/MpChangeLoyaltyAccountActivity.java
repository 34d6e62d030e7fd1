/*
 * Screen for changing the loyalty card linked to the mobile payment wallet user. On creation it
 * starts a payment-methods presenter and picks one loyalty presenter from the enabled features,
 * then reloads that presenter on every resume. When a started activity returns RESULT_OK, it reads
 * the new loyalty id from the presenter. It writes that id onto the session's wallet user and
 * sends an update to the wallet service. The previous id and a restore flag are shared between
 * onActivityResult, updateWalletUser and restorePreviousLoyaltyId, so a failed update puts the old
 * id back. Network changes toggle a no-internet header on the content view.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramebex.wallet.service.wallet.listener.IUpdateWalletUser;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityProtectionBaseActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethodsPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltyCardInfoPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltyFrnPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltyNlPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltySolPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpChangeLoyaltyAccountActivity extends MpSecurityProtectionBaseActivity implements PaymentMethodsPresenter.PaymentMethodsView {
    private PaymentMethodsPresenter paymentPresenter;
    private LoyaltyCardInfoPresenter loyaltyPresenter;
    private View loaderView;
    /**
     * Loyalty id of the session user just before onActivityResult overwrote it. It is meaningful
     * only while restoreLoyaltyId is true.
     */
    private String previousLoyaltyId;
    /**
     * True only between writing a new id in onActivityResult and the first success or failure of
     * the resulting update, so the old id is restored at most once.
     */
    private boolean restoreLoyaltyId;

    /**
     * Request code 201 is the same value handed to ActivityResultHandler for result code 12.
     */
    public static void start(final Activity activity) {
        final Intent intent = new Intent(activity, MpChangeLoyaltyAccountActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        loaderView = findViewById(R.id.loader_view);
        setTitles(T.paymentsSettingsLoyaltyLogin.topTitle, T.paymentsSettingsLoyaltyLogin.topSubtitle);
        paymentPresenter = new PaymentMethodsPresenter(this, this);
        // Checked in order SOL_NL, SOL, Frn, and the first enabled feature wins. With none enabled
        // loyaltyPresenter stays null, and onActivityResult and onResumeBase skip it.
        if (AppSettings.isFeatureEnabled(FeatureEnum.SOL_NL)) {
            loyaltyPresenter = new LoyaltyNlPresenter(this);
        } else if (AppSettings.isFeatureEnabled(FeatureEnum.SOL)) {
            loyaltyPresenter = new LoyaltySolPresenter(this);
        } else if (AppSettings.isFeatureEnabled(FeatureEnum.Frn)) {
            loyaltyPresenter = new LoyaltyFrnPresenter(this);
        }
        paymentPresenter.start();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_change_loyalty_card;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        logWithTag("onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // The branch is chosen by resultCode alone; requestCode is only logged. So RESULT_OK from
        // any started activity triggers the loyalty sync.
        switch (resultCode) {
            case Activity.RESULT_OK:
                logWithTag("syncLoyalty ID");
                // Nothing is sent while loaderView is visible.
                if (loaderView.getVisibility() != View.VISIBLE) {
                    String newLoyaltyId = null;
                    if (loyaltyPresenter != null) {
                        newLoyaltyId = loyaltyPresenter.getNewLoyaltyId();
                    }
                    logWithTag("updateLoyaltyId newLoyaltyId = " + newLoyaltyId);
                    // A null id, whether no presenter exists or it returned none, leaves the user
                    // and the wallet untouched.
                    if (newLoyaltyId != null) {
                        final WalletUser user = MpUserSession.getInstance().getWalletUser();
                        // The id is set on the user object from the session before the request is
                        // sent. The previous id is kept so it can be put back if the update fails.
                        previousLoyaltyId = user.getLoyaltyId();
                        restoreLoyaltyId = true;
                        user.setLoyaltyId(newLoyaltyId);
                        // The user's id is already changed locally at this point; updateWalletUser
                        // decides whether it stays.
                        updateWalletUser(user, false);
                    }
                }
                break;
            // The literal 12 is forwarded together with request code 201, not the requestCode
            // actually received.
            case 12:
                ActivityResultHandler.handleResult(this, 201, resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Checks once on each resume; onDisconnected and onConnected keep the header in sync
        // afterwards.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
        if (loyaltyPresenter != null) {
            // Reloads the loyalty data on every resume, so returning from authentication refreshes
            // it.
            loyaltyPresenter.load(false);
        }
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

    // Only ever hides the loader, whatever value is passed
    protected final void setLoaderVisible(final boolean isVisible) {
        logWithTag("Loader visibility: " + false);
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public final void updateWalletUser(final WalletUser walletUser, final boolean showLoyaltyActivatedBanner) {
        logWithTag("makeUpdateUserRequest");
        final IMcsaResult result = MpWalletServices.walletService.updateUserInfo(walletUser, new IUpdateWalletUser() {
            @Override
            public void onComplete() {
                logWithTag("makeUpdateUserRequest completed");
                // Cleared first, so no later error path can revert the id that the service
                // accepted.
                restoreLoyaltyId = false;
                GAEvent.ChangeLoyaltyAccountSettingsChangeLoyaltyAccount.send();
                // The session user's id becomes solUser's long card id when that is non-null,
                // otherwise its plain card id. For example, a null long id with card id "A" stores
                // "A".
                MpUserSession.getInstance().getWalletUser().setLoyaltyId(ZalmevoConfig.solUser.getCardIdLong() != null ? ZalmevoConfig.solUser.getCardIdLong() : ZalmevoConfig.solUser.getCardId());
                setLoaderVisible(false);
            }

            @Override
            public void onError(final int iWalletError, final Object extraInfo) {
                logWithTag("makeUpdateUserRequest onError " + iWalletError);
                // The id written in onActivityResult is undone on the same walletUser object that
                // was sent.
                restorePreviousLoyaltyId(walletUser);
                setLoaderVisible(false);
            }
        });
        // Covers a request rejected before any callback, with the same rollback as onError.
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            logWithTag("makeUpdateUserRequest error " + result.getErrorCode());
            restorePreviousLoyaltyId(walletUser);
            setLoaderVisible(false);
        }
    }

    private void restorePreviousLoyaltyId(final WalletUser walletUser) {
        // If both the immediate error and onError run, the first clears the flag and the second
        // does nothing. An update not started from onActivityResult finds the flag false and
        // changes no id.
        if (restoreLoyaltyId) {
            restoreLoyaltyId = false;
            walletUser.setLoyaltyId(previousLoyaltyId);
        }
    }
}
