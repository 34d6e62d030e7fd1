/*
 * Looks up the station selection screen's views once, in the constructor: a title, a subtitle and
 * a close button, then three fixed slots, each with a container view and text views for the name,
 * address and site id.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.checkin.binding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The views of the station selection screen: title, close button and up to three stations.
 */
public class StationSelectionBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final View closeButton;
    /**
     * Each slot is a container plus name, address and site id texts; the fields are final and
     * filled only here, so a fourth slot would need new ids and new fields.
     */
    public final View firstStationView;
    public final TextView firstStationName;
    public final TextView firstStationAddress;
    public final TextView firstStationSiteId;
    public final View secondStationView;
    public final TextView secondStationName;
    public final TextView secondStationAddress;
    public final TextView secondStationSiteId;
    public final View thirdStationView;
    public final TextView thirdStationName;
    public final TextView thirdStationAddress;
    public final TextView thirdStationSiteId;

    /**
     * This must be built after setContentView; ids missing from the layout leave their fields
     * null, and a non-text view under a text id makes the cast throw.
     */
    public StationSelectionBinding(Activity activity) {
        titleText = (TextView) activity.findViewById(R.id.screen_title);
        subtitleText = (TextView) activity.findViewById(R.id.screen_sub_title);
        closeButton = activity.findViewById(R.id.backButton);
        firstStationView = activity.findViewById(R.id.mp_first_station_view);
        firstStationName = (TextView) activity.findViewById(R.id.mp_first_station_name);
        firstStationAddress = (TextView) activity.findViewById(R.id.mp_first_station_address);
        firstStationSiteId = (TextView) activity.findViewById(R.id.mp_first_station_site_id);
        secondStationView = activity.findViewById(R.id.mp_second_station_view);
        secondStationName = (TextView) activity.findViewById(R.id.mp_second_station_name);
        secondStationAddress = (TextView) activity.findViewById(R.id.mp_second_station_address);
        secondStationSiteId = (TextView) activity.findViewById(R.id.mp_second_station_site_id);
        thirdStationView = activity.findViewById(R.id.mp_third_station_view);
        thirdStationName = (TextView) activity.findViewById(R.id.mp_third_station_name);
        thirdStationAddress = (TextView) activity.findViewById(R.id.mp_third_station_address);
        thirdStationSiteId = (TextView) activity.findViewById(R.id.mp_third_station_site_id);
    }
}
