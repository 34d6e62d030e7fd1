package com.telnono.motoristphoenix.ui.alvovio.receipt;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.cynovia.common.util.StringHelper;

/**
 * Maps one CpPayload onto the receipt screen. The payload is dereferenced on every render, so it
 * must not be null.
 */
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
        AlvoVioBusiness.getInstance().removePendingTransactions(null, false);
    }

    /**
     * Order matters: discounts are cleared before they are added. Both reward methods read the
     * same print messages independently.
     */
    private void render() {
        view.setupHeader();
        view.setStation(payload.getStationName(), payload.getStationAddress());
        view.setDate(payload.getDateTimestamp());
        view.setNozzle(payload.getNozzleNumber(), payload.getFuelGrade());
        view.setFuelAmount(payload.getFuelAmount(), payload.getFuelUnit());
        view.setLoyaltyPoints(payload.getLoyaltyPointsEarned());
        view.setPrice(payload.getFuelPrice(), payload.getFuelPriceToPay());
        view.clearDiscounts();
        view.setDiscounts(payload.getDiscounts());
        view.updateRewardCoupon(payload.getPrintMessages());
        view.updateInstantReward(payload.getPrintMessages());
        view.setFooter();
    }

    public boolean hasStationLetter() {
        // Any station letter that StringHelper treats as blank gives false.
        return !StringHelper.isBlank(payload.getStationLetter());
    }

    public void returnToStations() {
        // The loyalty refresh is flagged only on this path, not on the hardware back press.
        view.openFindStations();
        LoyaltyBusiness.markPendingRefresh();
    }

}
