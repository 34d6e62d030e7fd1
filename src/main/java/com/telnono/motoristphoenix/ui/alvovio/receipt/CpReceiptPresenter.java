/*
 * Fills a receipt screen from one purchase payload: start pushes each payload field into the
 * activity in a fixed order, from header to thanks, and the presenter also offers actions that
 * drop pending transactions and send the user back to the station finder.
 */
package com.telnono.motoristphoenix.ui.alvovio.receipt;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.cynovia.common.util.StringHelper;

public class CpReceiptPresenter {

    private CpReceiptActivity view;
    private CpPayload payload;

    public CpReceiptPresenter(CpReceiptActivity view, CpPayload payload) {
        this.view = view;
        this.payload = payload;
    }

    public void start() {
        render();
    }

    public void requestReceipt() {
        // Requesting a receipt only asks the shared business object to remove pending
        // transactions, with null and false as arguments; nothing is rendered here.
        AlvoVioBusiness.getInstance().removePendingTransactions(null, false);
    }

    private void render() {
        view.showHeader();
        view.showStation(payload.getStationName(), payload.getStationAddress());
        view.showDate(payload.getDateTimestamp());
        view.showNozzleNumber(payload.getNozzleNumber(), payload.getFuelGrade());
        view.showFuelAmount(payload.getFuelAmount(), payload.getFuelUnit());
        view.showLoyaltyPoints(payload.getLoyaltyPointsEarned());
        view.showAmounts(payload.getFuelPrice(), payload.getFuelPriceToPay());
        view.clearDiscounts();
        view.showDiscounts(payload.getDiscounts());
        // The same print messages feed both the reward coupon view and the instant reward view.
        view.showRewardCoupon(payload.getPrintMessages());
        view.showInstantReward(payload.getPrintMessages());
        view.showThanks();
    }

    public boolean hasStationLetter() {
        return !StringHelper.isBlank(payload.getStationLetter());
    }

    public void returnToStations() {
        view.openFindStations();
        LoyaltyBusiness.markPendingRefresh();
    }

}
