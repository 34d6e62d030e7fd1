/*
 * Drives a payment-completion screen from one payload. start() pushes fuel amount, unit, price and
 * amount to pay to the activity, then shows the savings section with the summed discount or hides
 * it when there are none. Cancel, dismiss and pay-now each mark loyalty as pending before
 * navigating: cancel and dismiss go to station search, pay-now opens the receipt with the same
 * payload.
 */
package app.alvovio.completion;

import auth.loyalty.LoyaltyHelper;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.telnono.motoristphoenix.ui.alvovio.completion.CpCompletionActivity;
import com.cynovia.common.util.StringUtils;

public class CpCompletionPresenter {
    private CpCompletionActivity activity;
    private CpPayload payment;

    public CpCompletionPresenter(CpCompletionActivity activity, CpPayload payment) {
        this.activity = activity;
        this.payment = payment;
    }

    /**
     * Adds only money-type discounts and returns the sum negated, so amounts 2.0 and 1.5 give
     * -3.5. It assumes a non-null list, which holds because showPaymentDetails calls it only after
     * hasDiscounts passes.
     */
    private double totalDiscount() {
        double total = 0d;
        for (CpPayloadDiscount discount : payment.getDiscounts()) {
            if (discount.isMoneyType()) {
                total += discount.getDiscountAmount();
            }
        }
        return -total;
    }

    private void showPaymentDetails() {
        activity.showLitres(payment.getFuelAmount(), payment.getFuelUnit());
        activity.showPriceAndTotal(payment.getFuelPrice(), payment.getFuelPriceToPay());
        if (hasDiscounts()) {
            activity.showSavingsLayout();
            activity.showSavings(totalDiscount());
        } else {
            activity.hideSavingsLayout();
        }
    }

    public void onCancel() {
        LoyaltyHelper.markPending();
        activity.openFindStations();
    }

    public void onPayNow() {
        LoyaltyHelper.markPending();
        activity.openReceipt(payment);
    }

    /**
     * A null list and an empty list both count as having no discounts.
     */
    private boolean hasDiscounts() {
        return payment.getDiscounts() != null && payment.getDiscounts().size() > 0;
    }

    public void start() {
        showPaymentDetails();
    }

    public boolean hasStationLetter() {
        return !StringUtils.isBlank(payment.getStationLetter());
    }

    /**
     * Dismissing follows the cancel path, so loyalty is marked pending and station search opens.
     */
    public void onDismiss() {
        onCancel();
    }
}
