/*
 * Shows the first card-registration step: it labels the screen, fills the card prefix from the
 * loyalty config and caps card-number input length from the same config. On the register click it
 * asks LoyaltyBusiness for the registration status. When the reply carries a link whose relation
 * is registration or personalization, the first such link is opened in
 * RegistrationWebViewActivity; in every other case nothing is shown. Views are bound by
 * ButterKnife in onCreateBase, so each view field is null before that call.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.Link;
import com.cynovia.common.Strings;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class CheckRegistrationStatusActivity extends BaseNoOfflineActionBarActivity {

    //region Variables

    @InjectView(R.id.check_card_status_label)
    protected MGTextView stepLabel;

    @InjectView(R.id.card_prefix)
    protected MGTextView cardPrefixTextView;

    @InjectView(R.id.card_number)
    protected PhoenixEditText cardNumberEditText;

    @InjectView(R.id.register_button)
    protected PhoenixTextViewLoading registerButton;

    //endregion

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Fills the @InjectView fields, and every view call below depends on it having run.
        ButterKnife.inject(this);

        titleView.setText(Strings.solRegisterCard.topTitle);
        subTitleView.setText(Strings.solRegisterCard.topSubtitle);
        subTitleView.setVisibility(View.VISIBLE);

        stepLabel.setText(Strings.solRegisterCard.titleCardStepOne);
        cardNumberEditText.setHint(Strings.solRegisterCard.placeholderCardNumberOne);
        registerButton.setText(Strings.solRegisterCard.buttonContinue);

        registerButton.requestFocus();
        registerButton.requestFocusFromTouch();

        cardPrefixTextView.setText(ZalmevoConfig.getInstance().getSolLoyalty().getCardPrefix());

        // setFilters replaces any filters the edit text already had, and the length filter stops
        // input at getCardLength characters; with a length of 10, an eleventh typed character is
        // dropped.
        cardNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ZalmevoConfig.getInstance().getSolLoyalty().getCardLength())});
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_registration_check_status;
    }

    @Override
    protected final String getOfflineMessage() {
        return Strings.solRegisterCard.textNoConnectionRegister;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.register_button)
    protected void onclickRegister() {
        LoyaltyBusiness.checkRegistrationStatus(new WebServiceCallback() {
            @Override
            public final void onSuccess(Object response) {
                // The response is cast to SmartOnlineErrorResponse, so any other response type
                // throws ClassCastException here.
                List<Link> links = ((SmartOnlineErrorResponse) response).getLinks();
                if (links != null) {
                    // Opens the first registration or personalization link
                    for (Link link : links) {
                        // Links of any other relation are skipped, so a list such as [other,
                        // personalization, registration] opens the personalization link and stops
                        // there.
                        if (!link.isRelType("registration") && !link.isRelType("personalization")) {
                            continue;
                        }
                        RegistrationWebViewActivity.start(CheckRegistrationStatusActivity.this, link);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The body is empty and has no super call, so results delivered to this screen reach no
     * handler.
     */
    @Override
    public void onActivityResult(int reqCode, int response, Intent data) {
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        // Stops the button's loading animation on disconnect; nothing in this class starts it.
        registerButton.stopLoadingAnimation();
    }

}
