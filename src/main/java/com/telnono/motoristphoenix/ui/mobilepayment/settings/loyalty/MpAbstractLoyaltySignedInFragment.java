/*
 * Base screen for a signed-in loyalty card in the mobile payment settings. onCreateView inflates
 * the layout and binds the views. It then loads configured card and background images and fills
 * the shared labels from T texts. Last, it hands off to the subclass's setupContent. A "change
 * card" button opens a ChangeLoyaltyDialog whose authenticate choice starts the authentication
 * activity. A geofence flag, settable at any time, hides that button.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class MpAbstractLoyaltySignedInFragment extends BaseFragment {
    @InjectView(R.id.loyalty_mp_signedin_background_image)
    protected PhoenixImageView signedInBackgroundImage;
    @InjectView(R.id.loyalty_mp_signedin_image)
    protected PhoenixImageView signedInImage;
    @InjectView(R.id.loyalty_mp_signedin_balance_label)
    protected MGTextView balanceLabel;
    @InjectView(R.id.loyalty_mp_signedin_updated_text)
    protected MGTextView updateTextView;
    @InjectView(R.id.loyalty_mp_signedin_balance_value)
    protected MGTextView balanceValue;
    @InjectView(R.id.loyalty_mp_signedin_card_label)
    protected MGTextView cardLabel;
    @InjectView(R.id.loyalty_mp_signedin_card_value)
    protected MGTextView cardValue;
    @InjectView(R.id.loyalty_mp_signedin_button)
    protected PhoenixTextViewLoading changeButton;
    /**
     * Holds the currently shown change dialog. It is cleared on authenticate, on dismiss and in
     * onDestroy, so a non-null value means a dialog may still be open.
     */
    ChangeLoyaltyDialog dialog;
    /**
     * Defaults to false. If it is set before the view exists, onCreateView applies it later.
     */
    private boolean fromGeofence;

    /**
     * Called as the final step of onCreateView, after binding and the shared labels, so
     * implementations can rely on every injected field being non-null.
     */
    protected abstract void setupContent();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mp_loyalty_signedin, container, false);
        // Must run before any field access below; until then every view field is null.
        ButterKnife.inject(this, view);
        // The card image is set inside a runnable handed to LayoutUtils.runOnLayout with
        // signedInImage, unlike the background image, which is set immediately.
        LayoutUtils.runOnLayout(signedInImage, new Runnable() {
            @Override
            public void run() {
                final String cardImageUrl = ZalmevoConfig.getLoyaltyConfig().getCardImageUrl();
                // A null or empty URL leaves the image view with whatever the layout gave it.
                if (!StringUtils.isEmpty(cardImageUrl)) {
                    signedInImage.setImageUrl(cardImageUrl);
                }
            }
        });
        final String backgroundImageUrl = ZalmevoConfig.getLoyaltyConfig().getBackgroundImageUrl();
        if (!StringUtils.isEmpty(backgroundImageUrl)) {
            signedInBackgroundImage.setImageUrl(backgroundImageUrl);
        }
        balanceLabel.setText(T.paymentsSettingsLoyaltyLogin.pointBalance);
        updateTextView.setText(T.paymentsSettingsLoyaltyLogin.pointBalanceDescription);
        cardLabel.setText(T.paymentsSettingsLoyaltyLogin.cardNumber);
        changeButton.setText(T.paymentsSettingsLoyaltyLogin.changeCard);
        // Applies a fromGeofence value that setFromGeofence stored before the button existed.
        updateChangeButtonVisibility();
        setupContent();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open when the fragment is destroyed and drops the reference.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick(R.id.loyalty_mp_signedin_button)
    final protected void onClickChangeButton() {
        GAEvent.ChangeLoyaltyAccountSettingsClickChangeLoyaltyAccount.send();
        dialog = new ChangeLoyaltyDialog();
        // Each click builds a new dialog and listener and replaces any previous reference in
        // dialog.
        dialog.setListener(new DialogListener() {
            @Override
            public final void onAuthenticate() {
                // The reference is dropped here without calling dismiss, unlike onDismiss.
                AuthenticationActivity.startForMobilePayments(getActivity(), true);
                dialog = null;
            }

            @Override
            public final void onDismiss() {
                dialog.dismiss();
                dialog = null;
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Safe to call before onCreateView: the flag is stored and the null check in
     * updateChangeButtonVisibility skips the view until it is bound.
     */
    public final void setFromGeofence(final boolean fromGeofence) {
        this.fromGeofence = fromGeofence;
        updateChangeButtonVisibility();
    }

    // The change button is hidden when the screen was opened from a geofence
    private void updateChangeButtonVisibility() {
        // changeButton is null before ButterKnife.inject and after reset, so only the stored flag
        // matters then.
        if (changeButton != null) {
            if (fromGeofence) {
                changeButton.setVisibility(View.GONE);
            } else {
                changeButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
