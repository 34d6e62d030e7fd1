/*
 * Binds the eight view fields of MpAbstractLoyaltySignedInFragment from a ButterKnife finder and
 * source object, and clears them again. inject looks up each view by its layout id, casts it to
 * the field's declared type and stores it in the fragment. The change button also gets a click
 * listener that calls the fragment's onClickChangeButton. reset nulls the same eight fields.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpAbstractLoyaltySignedInFragment$$ViewInjector {
    /**
     * Each lookup passes a description naming the field, which ButterKnife puts in its error when
     * a required id is absent. A view of another type fails at the cast rather than at the lookup.
     */
    public static void inject(final ButterKnife.Finder finder, final MpAbstractLoyaltySignedInFragment target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_background_image, "field 'signedInBackgroundImage'");
        target.signedInBackgroundImage = (PhoenixImageView) view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_image, "field 'signedInImage'");
        target.signedInImage = (PhoenixImageView) view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_balance_label, "field 'balanceLabel'");
        target.balanceLabel = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_updated_text, "field 'updateTextView'");
        target.updateTextView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_balance_value, "field 'balanceValue'");
        target.balanceValue = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_card_label, "field 'cardLabel'");
        target.cardLabel = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_card_value, "field 'cardValue'");
        target.cardValue = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.loyalty_mp_signedin_button, "field 'changeButton' and method 'onClickChangeButton'");
        target.changeButton = (PhoenixTextViewLoading) view;
        // The anonymous listener captures target, so a click always reaches the fragment instance
        // that was injected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                target.onClickChangeButton();
            }
        });
    }

    /**
     * Only the field references are cleared. The click listener set in inject stays attached to
     * the button view.
     */
    public static void reset(final MpAbstractLoyaltySignedInFragment target) {
        target.signedInBackgroundImage = null;
        target.signedInImage = null;
        target.balanceLabel = null;
        target.updateTextView = null;
        target.balanceValue = null;
        target.cardLabel = null;
        target.cardValue = null;
        target.changeButton = null;
    }
}
