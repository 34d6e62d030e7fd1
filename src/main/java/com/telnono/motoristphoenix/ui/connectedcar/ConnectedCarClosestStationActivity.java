/*
 * Fills an error screen with a station's name and address: the station passed in the "station"
 * extra by the second start() overload, or else the one nearest the last known location among the
 * stations in PaymentValueStore. When neither gives a station, the title and message say that none
 * was found. The close button only finishes the activity.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;

/**
 * Shown in the car when the driver is not at a payments station: the given station, or else the
 * closest of the known payments stations to the last location.
 */
public class ConnectedCarClosestStationActivity extends BaseConnectedCarActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ConnectedCarClosestStationActivity.class));
    }

    public static void start(Activity activity, Station station) {
        Intent intent = new Intent(activity, ConnectedCarClosestStationActivity.class);
        intent.putExtra("station", station);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // Set before calling super.onCreateBase(), so it is already true during that call.
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_connectedcar_mp_error);

        TextView title = (TextView) findViewById(R.id.title);
        TextView message = (TextView) findViewById(R.id.message);
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Null when started through start(Activity), which adds no extra.
        Station station = getIntent().getParcelableExtra("station");
        if (station == null) {
            station = findClosestStation(LocationProvider.getLastLocation());
        }
        if (station != null) {
            title.setText(T.connectedCar.nearestStationTitle + "\n" + station.getName());
            message.setText(station.getAddress() + "\n" + T.connectedCar.closestStationBottomText);
        } else {
            title.setText(T.connectedCar.noStationFoundTitle);
            message.setText(T.connectedCar.noStationFoundSubtitle);
        }
    }

    /**
     * Linear scan keeping the smallest distanceTo() result in metres; the strict less-than keeps
     * the first of equal distances, so stations at 1200, 800 and 800 m give the second. Returns
     * null for a null location, a null station list, or stations that all lack a location.
     */
    private static Station findClosestStation(Location location) {
        Station closest = null;
        // Starting at Float.MAX_VALUE lets the first located station win its comparison.
        float closestDistance = Float.MAX_VALUE;
        if (location != null && PaymentValueStore.getStations() != null) {
            for (Station station : PaymentValueStore.getStations()) {
                if (station.getLocation() != null && location.distanceTo(station.getLocation()) < closestDistance) {
                    closestDistance = location.distanceTo(station.getLocation());
                    closest = station;
                }
            }
        }
        return closest;
    }
}
