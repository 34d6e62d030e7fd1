/*
 * Hands the station list to the selection activity for display; on a choice it opens the pump
 * entry screen for that station with the stored check-in data, then closes the selection screen.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.checkin.adapter;

import com.cynovia.common.model.ralvetor.Station;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpFillUpEnterPumpActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpMultipleStationSelectionActivity;

import java.util.List;

/**
 * Puts the stations in range on the station selection screen; a chosen station goes on to the
 * pump entry.
 */
public class StationListAdapter {

    private final MpMultipleStationSelectionActivity activity;
    private final List<Station> stations;

    public StationListAdapter(MpMultipleStationSelectionActivity activity, List<Station> stations) {
        this.activity = activity;
        this.stations = stations;
    }

    public void init() {
        activity.showStations(stations);
    }

    public void onStationSelected(Station station) {
        // The remaining arguments are fixed values passed as they stand; finishing afterwards
        // keeps the selection screen off the back stack.
        MpFillUpEnterPumpActivity.start(activity, PaymentValueStore.getCheckInData(), station, false, 5234, true, "TwoStationsScreen");
        activity.finish();
    }

    public void goBack() {
        activity.finish();
    }
}
