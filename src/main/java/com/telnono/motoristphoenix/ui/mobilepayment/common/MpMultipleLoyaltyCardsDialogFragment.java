/*
 * Shows a dialog that cannot be cancelled and asks which of two loyalty cards to use: one from the
 * wallet user in MpUserSession, one from ZalmevoConfig.solUser. onCreateView inflates the layout,
 * fills in labels and card numbers, and makes both card rows clickable. onClick turns the tapped
 * row into a LoyaltyAccountType, logs an analytics event, reports the choice to the listener
 * registered with setListener, and dismisses the dialog. Set the listener before the dialog is
 * shown, because a tap without one still dismisses it and the choice is lost.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpMultipleLoyaltyCardsDialogFragment extends MGDialogFragment implements View.OnClickListener {

    /**
     * Values passed to AccountTypeListener, one for each card row in the layout.
     */
    public enum LoyaltyAccountType {
        MPP_ACCOUNT,
        ZALMEVO_ACCOUNT;
    }

    public interface AccountTypeListener {
        void onAccountTypeSelected(LoyaltyAccountType accountType);
    }

    private MGTextView title;
    private MGTextView text;

    private View mppCardLayout;
    private MGTextView mppCardLabel;
    private MGTextView mppCardValue;

    private View zalmevoCardLayout;
    private MGTextView zalmevoCardLabel;
    private MGTextView zalmevoCardValue;

    /**
     * Optional; while it is null, a selection is not reported anywhere.
     */
    private AccountTypeListener listener;

    public final void setListener(AccountTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mp_multiple_loyalty_cards_dialog, container, false);

        title = (MGTextView) view.findViewById(R.id.mp_multiple_title);
        text = (MGTextView) view.findViewById(R.id.mp_multiple_text);
        mppCardLayout = view.findViewById(R.id.mp_multiple_mpp_card_layout);
        mppCardLabel = (MGTextView) view.findViewById(R.id.mp_multiple_mpp_card_label);
        mppCardValue = (MGTextView) view.findViewById(R.id.mp_multiple_mpp_card_value);
        zalmevoCardLayout = view.findViewById(R.id.mp_multiple_zalmevo_card_layout);
        zalmevoCardLabel = (MGTextView) view.findViewById(R.id.mp_multiple_zalmevo_card_label);
        zalmevoCardValue = (MGTextView) view.findViewById(R.id.mp_multiple_zalmevo_card_value);

        mppCardLayout.setOnClickListener(this);
        zalmevoCardLayout.setOnClickListener(this);

        title.setText(T.paymentsMultipleLoyaltyCardOverlay.title);
        // Two message strings are joined with a line break into one body text.
        text.setText(T.paymentsMultipleLoyaltyCardOverlay.textDifferentCards + "\n" + T.paymentsMultipleLoyaltyCardOverlay.textSelectCard);
        mppCardLabel.setText(T.paymentsMultipleLoyaltyCardOverlay.buttonTitleFillUpGo);
        zalmevoCardLabel.setText(T.paymentsMultipleLoyaltyCardOverlay.buttonTitleZalmevo);
        // Card numbers are read from session state each time the view is created, so the wallet
        // user and solUser must both be non-null before the dialog opens.
        String mppCardId = MpUserSession.getInstance().getWalletUser().getLoyaltyId();
        mppCardValue.setText(mppCardId);
        String zalmevoCardId = ZalmevoConfig.solUser.getDisplayCardId();
        zalmevoCardValue.setText(zalmevoCardId);

        // remove title bar for dialog fragment and make it not cancelable
        Dialog dialog = getDialog();
        // getDialog() can be null when the fragment is not shown as a dialog, so the no-title and
        // non-cancelable settings apply only when a dialog exists.
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        LoyaltyAccountType accountType = null;

        switch (v.getId()) {
            // Both rows send the same analytics event and differ only in its value, "MPPAccount"
            // or "ZalmevoAccount".
            case R.id.mp_multiple_mpp_card_layout:
                GAEvent.MultipleAccountsFillUpGoClickCardZalmevoDriversClub.send("MPPAccount");
                accountType = LoyaltyAccountType.MPP_ACCOUNT;
                break;
            case R.id.mp_multiple_zalmevo_card_layout:
                GAEvent.MultipleAccountsFillUpGoClickCardZalmevoDriversClub.send("ZalmevoAccount");
                accountType = LoyaltyAccountType.ZALMEVO_ACCOUNT;
                break;
        }

        // A click from any other view leaves accountType null, so nothing is reported, but the
        // dialog is still dismissed below.
        if (accountType != null && listener != null) {
            listener.onAccountTypeSelected(accountType);
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
