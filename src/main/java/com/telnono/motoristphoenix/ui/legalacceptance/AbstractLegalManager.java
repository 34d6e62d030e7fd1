/*
 * Base for a legal-acceptance panel: subclasses supply the three click handlers, and the injector
 * fills the six view fields and wires those handlers to the container, the check icon and the
 * continue button. The static requestLegalAcceptance works apart from any panel: it reads the
 * TERMS_AND_CONDITIONS flag asynchronously and calls onAccepted at once when it is ACCEPTED.
 * Otherwise it shows a confirm dialog; confirming stores the flag as true and then calls
 * onAccepted, while cancelling calls onDeclined.
 */
package com.telnono.motoristphoenix.ui.legalacceptance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.common.T;
import com.cynovia.common.business.robbins.RobbinsBusiness;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;

import app.session.AppSession;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class AbstractLegalManager {

    @InjectView(R.id.layout_legal_panel)
    public LinearLayout layoutLegalPanel;

    @InjectView(R.id.layout_legal_container)
    public View layoutLegalContainer;

    @InjectView(R.id.legal_title)
    public MGTextView legalTitle;

    @InjectView(R.id.legal_terms)
    public MGTextView legalTerms;

    @InjectView(R.id.legal_terms_check_icon)
    public ImageView legalTermsCheckIcon;

    @InjectView(R.id.legal_continue_button)
    public PhoenixTextViewLoading legalContinueButton;

    @OnClick(R.id.layout_legal_container)
    public abstract void onClickContainer(View view);

    @OnClick(R.id.legal_terms_check_icon)
    public abstract void onClickCheckBox(View view);

    /**
     * Protected rather than public, yet still reachable from the injector because both share this
     * package.
     */
    @OnClick(R.id.legal_continue_button)
    protected abstract void onClickContinueButton();

    /**
     * Goes on with the request once the terms and conditions flag is accepted; asks for it first
     * when it is not, storing the answer.
     */
    public static void requestLegalAcceptance(final LegalAcceptanceRequest request) {
        RobbinsBusiness.getFlagState(RobbinsFlagEnum.TERMS_AND_CONDITIONS, new ActivityWebServiceCallback<RobbinsFlagState>() {
            @Override
            public void onSuccess(RobbinsFlagState state) {
                // Writing the constant first means a null state counts as not accepted and falls
                // through to the dialog instead of throwing.
                if (RobbinsFlagState.ACCEPTED.equals(state)) {
                    request.onAccepted();
                    return;
                }
                GenericDialogParam param = new GenericDialogParam();
                // The title comes from the session's global config, while the body and both button
                // labels come from the T.myOffersList strings.
                param.setDialogTitle(AppSession.getGlobalConfig().getContent().getTermsAndConditions().getTitle());
                param.setDialogText(T.myOffersList.shopOffersOptIn);
                param.setDialogPositiveButtonText(T.myOffersList.alertButtonOk);
                param.setDialogNegativeButtonText(T.myOffersList.alertButtonCancel);
                DialogUtils.showDialog(request.getActivity(), param, new DialogListener() {
                    @Override
                    public void onConfirmed() {
                        // The null callback means the stored result is not awaited, so onAccepted
                        // runs straight after the request is sent, whether or not storing
                        // succeeds.
                        RobbinsBusiness.setFlag(RobbinsFlagEnum.TERMS_AND_CONDITIONS, true, null);
                        request.onAccepted();
                    }

                    @Override
                    public void onCancelled() {
                        // Nothing is stored on cancel, so the next request checks the flag again
                        // and shows the dialog again.
                        request.onDeclined();
                    }
                });
            }
        });
    }
}
