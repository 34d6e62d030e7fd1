/*
 * Collects a delivery address and a state, checks the required fields, then orders a card for the
 * signed-in FRN user's account and shows a success or error dialog. The state spinner is mirrored
 * into stateFake, a non-focusable form field that opens the spinner when tapped. stateFake is the
 * field that is validated and sent.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.model.frn.FrnErrorResponse;
import com.telnono.motoristphoenix.service.frn.FrnErrorWrapper;
import com.telnono.motoristphoenix.service.frn.ordercards.OrderCardsFrnParam;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixSpinner;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Frn Request Card Activity
 */
public class FrnRequestCardActivity extends BaseNoOfflineActionBarActivity {

    @InjectView(R.id.street1)
    protected FormInputView street1Editext;

    @InjectView(R.id.street2)
    protected FormInputView street2Editext;

    @InjectView(R.id.city)
    protected FormInputView cityEditext;

    @InjectView(R.id.state)
    protected PhoenixSpinner stateView;

    @InjectView(R.id.stateFake)
    protected FormInputView stateFake;

    @InjectView(R.id.zipCode)
    protected FormInputView zipCodeEditext;

    @InjectView(R.id.request_frn_card)
    protected MGTextView requestCard;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_frn_request_card;
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Injection must happen before any field below is used, or those fields would still be
        // null.
        ButterKnife.inject(this);


        titleView.setText(T.frnRequestCard.titleRequest);
        street1Editext.setHint(T.frnRequestCard.placeholderAddressOne);
        street2Editext.setHint(T.frnRequestCard.placeholderAddressTwo);
        cityEditext.setHint(T.frnRequestCard.placeholderCity);
        stateFake.setHint(T.frnRequestCard.placeholderState);
        zipCodeEditext.setHint(T.frnRequestCard.placeholderZip);
        requestCard.setText(T.frnRequestCard.buttonRequest);

        final List<String> statesList = new ArrayList<>();

        final List<String> states = ZalmevoConfig.getConfig().getFrn().getStates();

        // The placeholder sits at position 0, so position 0 means no state is picked. The contains
        // check keeps it from being added twice if the list already holds it.
        if (!states.contains(T.frnRequestCard.placeholderState)) {
            states.add(0, T.frnRequestCard.placeholderState);
        }

        final ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, R.layout.layout_frn_state_item, states);
        stateView.setAdapter(stateAdapter);
        stateView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedItemView, final int position, final long id) {
                // Position 0, or no rendered item view, clears stateFake back to its placeholder
                // hint and marks the spinner valid.
                if (position == 0 || parent.getChildAt(0) == null) {
                    stateFake.setText("");
                    stateFake.setHint(T.frnRequestCard.placeholderState);
                    stateView.notifyValidField();
                } else {
                    // A Spinner shows only its selected item, so child 0 is that item's view, and
                    // its text is copied into stateFake.
                    stateFake.setText(((TextView) parent.getChildAt(0)).getText().toString());
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                stateFake.setText("");
                stateFake.setHint(T.frnRequestCard.placeholderState);
            }
        });


        // Not focusable, so the field can't be typed into. A tap opens the spinner instead.
        stateFake.getEditText().setFocusable(false);
        stateFake.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                stateView.performClick();
            }
        });
    }


    @OnClick(R.id.request_frn_card)
    protected final void onClickRequestCard() {
        if (checkInternetWithDialog((DialogListener) null)) {
            // street2 is left out, which makes it the only optional address field.
            final List<FormInputView> fields = new ArrayList<>();
            fields.add(street1Editext);
            fields.add(cityEditext);
            fields.add(stateFake);
            fields.add(zipCodeEditext);

            if (areFieldsValid(fields)) {
                // ZalmevoConfig.frnUser must be non-null here. Only the first two characters of
                // the state text are sent, so subSequence(0, 2) needs at least two characters.
                OrderCardsFrnParam param = new OrderCardsFrnParam(ZalmevoConfig.frnUser.getAccountNumber(),
                        street1Editext.getText(), street2Editext.getText(),
                        cityEditext.getText(), stateFake.getText().subSequence(0, 2).toString(), zipCodeEditext.getText());

                FrnBusinessHelper.orderCards(param, new WebServiceCallback(FrnRequestCardActivity.this) {
                    @Override
                    public final void onSuccess(final Object o) {
                        final GenericDialogParam param = new GenericDialogParam();
                        param.setDialogText(T.frnRequestCard.textSplash);
                        param.setDialogPositiveButtonText(T.frnRequestCard.buttonOk);
                        DialogUtils.showDialog(FrnRequestCardActivity.this, param, new DialogListener() {
                            @Override
                            public final void onPositiveClick() {
                                // The activity closes only after the user confirms the success
                                // dialog.
                                finish();
                            }

                            @Override
                            public final void onNegativeClick() {
                                // unused
                            }
                        });

                    }

                    @Override
                    public final void onFailure(final WebServiceFailure failure) {
                        // The failure data is expected to be an FrnErrorWrapper. Otherwise,
                        // the request error message is shown.
                        Object data = failure.getResponseObject();
                        // Any data that is not an FrnErrorWrapper, including null, goes to the
                        // generic message.
                        FrnErrorWrapper response = data instanceof FrnErrorWrapper ? (FrnErrorWrapper) data : null;
                        if (response != null) {
                            FrnErrorResponse frnResponse = response.getError();
                            String message = frnResponse.getMessage();
                            showErrorDialog(message);
                        } else {
                            // The fallback reuses the no-internet text.
                            showErrorDialog(T.frnRequestCard.alertNoInternetRequest);
                        }
                    }
                });

            } else {
                showErrorDialog(T.frnRequestCard.alertRequiredFields);
            }
        } else {
            showErrorDialog(T.frnRequestCard.alertNoInternetRequest);
        }
    }

    private void showErrorDialog(String message) {
        final GenericDialogParam param = new GenericDialogParam();
        param.setDialogText(message);
        param.setDialogPositiveButtonText(T.frnRequestCard.buttonOk);
        // With a null listener, the dialog does nothing beyond showing the message.
        DialogUtils.showDialog(FrnRequestCardActivity.this, param, null);
    }

    @Override
    protected final String getOfflineMessage() {
        return T.frnRequestCard.alertNoInternetRequest;
    }

    private static boolean areFieldsValid(final List<FormInputView> fields) {
        boolean areAllValid = true;
        for (FormInputView field : fields) {
            // Once one field fails, the && stops isValid from being called on the fields after it.
            areAllValid = areAllValid && field.isValid();
        }
        return areAllValid;
    }
}
