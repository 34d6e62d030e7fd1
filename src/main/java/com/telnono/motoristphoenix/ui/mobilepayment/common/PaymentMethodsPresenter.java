/*
 * Serves two screens through two constructors. The first sets the wallet view used by start and
 * the card checks. The second sets the China payment activity and payload used by
 * loadPaymentMethods, startPayment, handleError and the goods checks; each group relies only on
 * the fields its own constructor sets. The card checks read the wallet user from MpUserSession and
 * the signed-in card from ZalmevoConfig, and the choice dialog's answer comes back to
 * onAccountTypeSelected.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.app.Activity;

import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpGoodsItems;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.payments.CpPayment;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.paymentmethods.CpPaymentMethodsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;

import java.util.List;

import callback.AnySuccessCallback;
import error.ApiError;

/**
 * Payment methods of the payments screens. For the wallet: keeps the loyalty card of the wallet
 * user in line with the signed-in Zalmevo card (a wallet user without a card gets the Zalmevo one,
 * a user holding two different cards is asked which to use). For a China station payment: lists
 * the methods the station accepts and pays the payload with the chosen one.
 */
public class PaymentMethodsPresenter implements MpMultipleLoyaltyCardsDialogFragment.AccountTypeListener {

    public interface PaymentMethodsView {
        void updateWalletUser(WalletUser walletUser, boolean showLoyaltyActivatedBanner);
    }

    private final Activity activity;
    private PaymentMethodsView view;
    /**
     * Set once the choice dialog has been shown and never cleared, so each presenter shows the
     * dialog at most once, even if the check runs again.
     */
    private boolean dialogShown;
    private CpPaymentMethodsActivity cpActivity;
    private CpPayload payload;

    public PaymentMethodsPresenter(Activity activity, PaymentMethodsView view) {
        this.activity = activity;
        this.view = view;
    }

    public PaymentMethodsPresenter(CpPaymentMethodsActivity activity, CpPayload payload) {
        this.activity = activity;
        this.cpActivity = activity;
        this.payload = payload;
    }

    public CpPayload getPayload() {
        return payload;
    }

    /**
     * Each returned method is added to the activity in list order; an empty list adds nothing, and
     * a failure shows the error's message.
     */
    public void loadPaymentMethods() {
        AlvoVioBusiness.getInstance().retrievePaymentMethods(new AnySuccessCallback<List<com.telnono.motoristphoenix.model.alvovio.PaymentMethod>>() {
            @Override
            public void onAnySuccess(List<com.telnono.motoristphoenix.model.alvovio.PaymentMethod> methods) {
                for (com.telnono.motoristphoenix.model.alvovio.PaymentMethod method : methods) {
                    cpActivity.addPaymentMethod(method);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                cpActivity.displayError(error.getMessage());
            }
        }, payload);
    }

    public void startPayment(com.telnono.motoristphoenix.model.alvovio.PaymentMethod paymentMethod) {
        // The chosen method is written into the payload before pay, which takes the payload as its
        // input.
        payload.setPaymentMethod(paymentMethod);
        AlvoVioBusiness.getInstance().pay(cpActivity, payload, new CpPayment.OnPreconditionsErrorCallback() {
            @Override
            public void onPreconditionsError() {
                // the payment app explains what is missing (e.g. not installed)
            }
        }, new AnySuccessCallback<CpPayload>() {
            @Override
            public void onAnySuccess(CpPayload result) {
                cpActivity.onPaymentComplete(result);
            }

            @Override
            public void onFailure(ApiError error) {
                cpActivity.displayError(error.getMessage());
            }
        });
    }

    public void handleError(CpError error) {
        cpActivity.showPaymentError(error);
    }

    /** Whether goods items are part of this payment. */
    public boolean hasSelectedGoods() {
        return payload.getGoodsItems() != null && !payload.getGoodsItems().isEmpty();
    }

    /** The prepaid card pays fuel only. */
    public boolean isPrepaidCardSupported() {
        // A null or empty goods list counts as supported; otherwise each item must mark fuel as
        // "1" or "true" in any case. For example, items "1" and "TRUE" pass, and adding one with
        // "0" makes the card unsupported.
        if (payload.getGoodsItems() != null) {
            for (CpGoodsItems item : payload.getGoodsItems()) {
                if (!"1".equals(item.getIsFuel()) && !"true".equalsIgnoreCase(item.getIsFuel())) {
                    return false;
                }
            }
        }
        return true;
    }

    public void start() {
        showMembershipDialogOrMultipleLoyaltyCardsDialogIfNeeded();
    }

    public void showMembershipDialogOrMultipleLoyaltyCardsDialogIfNeeded() {
        WalletUser walletUser = MpUserSession.getInstance().getWalletUser();
        String zalmevoCardId = getZalmevoCardId();
        // Without a wallet user or a signed-in card there is nothing to compare, so nothing
        // changes.
        if (walletUser == null || zalmevoCardId == null) {
            return;
        }
        String walletCardId = walletUser.getLoyaltyId();
        // A missing or empty wallet card takes the signed-in card, and the view shows the
        // loyalty-activated banner; an equal card does nothing; a different one opens the dialog.
        // For example, wallet card "A" with signed-in card "B" shows the dialog once.
        if (walletCardId == null || walletCardId.isEmpty()) {
            walletUser.setLoyaltyId(zalmevoCardId);
            view.updateWalletUser(walletUser, true);
        } else if (!walletCardId.equals(zalmevoCardId) && !dialogShown) {
            dialogShown = true;
            MpMultipleLoyaltyCardsDialogFragment dialog = new MpMultipleLoyaltyCardsDialogFragment();
            dialog.setListener(this);
            dialog.show(activity.getFragmentManager(), "multiple_loyalty_cards");
        }
    }

    @Override
    public void onAccountTypeSelected(MpMultipleLoyaltyCardsDialogFragment.LoyaltyAccountType accountType) {
        WalletUser walletUser = MpUserSession.getInstance().getWalletUser();
        String zalmevoCardId = getZalmevoCardId();
        // Only the Zalmevo choice writes the signed-in card into the wallet user, this time
        // without the banner; any other choice keeps the wallet's card.
        if (accountType == MpMultipleLoyaltyCardsDialogFragment.LoyaltyAccountType.ZALMEVO_ACCOUNT && walletUser != null && zalmevoCardId != null) {
            walletUser.setLoyaltyId(zalmevoCardId);
            view.updateWalletUser(walletUser, false);
        }
    }

    private static String getZalmevoCardId() {
        SolUser solUser = ZalmevoConfig.solUser;
        if (solUser == null) {
            return null;
        }
        // The long card id is used when present; otherwise the short one is.
        return solUser.getCardIdLong() != null ? solUser.getCardIdLong() : solUser.getCardId();
    }
}
