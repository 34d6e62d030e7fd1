/*
 * Drives the fuel payment confirmation screen by copying station, nozzle, fuel and discount
 * details from the held payload into the activity, and by turning each user action into an
 * analytics event followed by a navigation or dialog call on that activity. The payload is the
 * only state it keeps: onPayloadUpdated swaps it and refills the screen so the view shows the new
 * values. initialize must be called once after construction to fill the screen the first time.
 */
package com.telnono.motoristphoenix.ui.alvovio.confirmation;

import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.cynovia.common.T;
import com.cynovia.common.util.StringHelper;
import com.cynovia.common.util.googleanalitics.GAEvent;
import callback.AnySuccessCallback;

public class CpConfirmationPresenter {

    private CpConfirmationActivity view;
    private CpPayload payload;

    public CpConfirmationPresenter(CpConfirmationActivity view, CpPayload payload) {
        this.view = view;
        this.payload = payload;
    }

    public void initialize() {
        populate();
    }

    /**
     * Runs again on every payload update. A non-null discount list, even an empty one, reports
     * "yes", a null one "no"; either way the old rows are cleared. Only money-type discounts become rows.
     */
    private void populate() {
        view.setScreenTitles(T.paymentsConfirmPayment.topTitle, payload.getStationName());
        view.setStationTitle(payload.getStationName());
        view.setStationAddress(payload.getStationAddress());
        // The station letter is shown only when it is non-blank, the same test hasMultipleStations
        // uses.
        if (!StringHelper.isBlank(payload.getStationLetter())) {
            view.setStationCode(payload.getStationLetter());
        }
        view.setNozzleInfo(payload.getNozzleNumber(), payload.getFuelGrade());
        view.setFuelAmount(payload.getFuelPrice());
        view.setFuelPrice(payload.getFuelPriceToPay());
        if (payload.getDiscounts() != null) {
            GAEvent.CpMobileTransactionDiscountOffered.send("yes");
            view.clearDiscounts();
            for (CpPayloadDiscount discount : payload.getDiscounts()) {
                if (discount.isMoneyType()) {
                    view.addDiscount(discount.getDiscountName(), discount.getDiscountAmount());
                }
            }
        } else {
            GAEvent.CpMobileTransactionDiscountOffered.send("no");
            view.clearDiscounts();
        }
    }

    /**
     * True only for a non-blank station letter, so null, empty or whitespace-only letters all give
     * false.
     */
    public boolean hasMultipleStations() {
        return !StringHelper.isBlank(payload.getStationLetter());
    }

    public void onConfirmClicked() {
        GAEvent.CpMobileTransactionConfirmPaymentDetails.send();
        view.openPaymentMethods(payload);
    }

    public void onNozzleClicked() {
        GAEvent.CpMobileTransactionNozzleEditSelected.send();
        // Differs from onFuelAmountClicked only in the key string it passes, so the opened screen
        // can tell which of the two edits was chosen.
        view.openNozzleNumberAndFuelPrice(payload, "nozzle_number_cursor_key");
    }

    public void onFuelAmountClicked() {
        GAEvent.CpMobileTransactionFuelAmountEditSelected.send();
        view.openNozzleNumberAndFuelPrice(payload, "fuel_price_cursor_key");
    }

    /**
     * Leads to the same exit dialog as onConfirmationAbort; the two differ only in the analytics
     * event they send.
     */
    public void onMultipleStationEdit() {
        GAEvent.CpMobileTransactionMultipleStationEdit.send();
        view.showExitConfirmation();
    }

    public void onConfirmationAbort() {
        GAEvent.CpMobileTransactionConfirmPaymentAbort.send();
        view.showExitConfirmation();
    }

    public void onUserAbort() {
        GAEvent.CpMobileTransactionUserAbort.send();
        // openFindStations below is called right after cancelPayment returns, not from the
        // callback, so navigation does not wait on or depend on the cancel result.
        AlvoVioBusiness.getInstance().cancelPayment(payload, new AnySuccessCallback() {
            @Override
            public void onAnySuccess(Object data) {
                // The result is cast to CpPayload, so any other non-null type throws
                // ClassCastException; onAbortComplete ignores it and clears pending transactions
                // with null and false.
                onAbortComplete((CpPayload) data);
            }

            public void onAbortComplete(CpPayload data) {
                AlvoVioBusiness.getInstance().removePendingTransactions(null, false);
            }
        });
        view.openFindStations();
    }

    public void onPayloadUpdated(CpPayload updatedPayload) {
        // A null update is ignored, so the current payload and screen stay as they are.
        if (updatedPayload != null) {
            payload = updatedPayload;
            populate();
        }
    }
}
