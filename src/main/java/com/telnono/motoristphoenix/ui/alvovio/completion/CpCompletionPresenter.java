/*
 * Drives the payment completion screen from one payload. start pushes the fuel amount, the prices
 * and a savings total to the activity. The navigation methods set the loyalty pending-refresh flag
 * and then leave for station search or the receipt.
 */
package com.telnono.motoristphoenix.ui.alvovio.completion;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.cynovia.common.util.StringHelper;

public class CpCompletionPresenter {

    private CpCompletionActivity activity;

    private CpPayload payload;

    public CpCompletionPresenter(CpCompletionActivity view, CpPayload payload) {
        this.activity = view;
        this.payload = payload;
    }

    public void start(){
        updateView();
    }

    private void updateView(){
        activity.showFuelAmount(payload.getFuelAmount(), payload.getFuelUnit());
        activity.showPrices(payload.getFuelPrice(),payload.getFuelPriceToPay());
        // Any non-empty discount list shows the savings layout, even when no entry is money-type
        // and the total is zero.
        if (hasDiscounts()){
            activity.showSavingsLayout();
            activity.showSavings(getDiscountTotal());
        } else {
            activity.hideSavingsLayout();
        }
    }

    public boolean hasStationLetter(){
        return !StringHelper.isBlank(payload.getStationLetter());
    }

    public void finishToFindStations(){
        // we return to find stations
        LoyaltyBusiness.markPendingRefresh();
        // The flag is set before navigating, and showReceipt does the same, so both ways out of
        // this screen record it.
        activity.openFindStations();
    }

    public void showReceipt(){
        LoyaltyBusiness.markPendingRefresh();
        activity.openReceipt(payload);
    }

    public void goBack(){
        finishToFindStations();
    }

    private double getDiscountTotal() {
        double total = 0;
        for (CpPayloadDiscount discount : payload.getDiscounts()) {
            if (discount.isMoneyType()) {
                total += discount.getDiscountAmount();
            }
        }
        // Sums only the money-type amounts and negates the sum so it shows as a saving; amounts 5
        // and 2.5 give -7.5.
        return -total;
    }

    private boolean hasDiscounts() {
        return payload.getDiscounts() != null && payload.getDiscounts().size() > 0;
    }


}
