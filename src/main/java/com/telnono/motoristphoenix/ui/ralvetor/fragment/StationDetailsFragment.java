/*
 * Fills the station details panel for the station shown on the map: labels, feedback visibility,
 * sharing and the fuel and amenity sections. populateDetails rebuilds both sections from the
 * current station's lists, dropping nulls and sorting them. The separate backend station supplies
 * only the fuel price date. addFuelDateRow and addPriceRow inflate one row each, and
 * formatFuelPrice builds the price text passed to addPriceRow.
 */
package com.telnono.motoristphoenix.ui.ralvetor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import app.utils.ShareHelper;
import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.shellmap.fragment.BaseStationDetailsFragment;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import app.log.Logger;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StationDetailsFragment extends BaseStationDetailsFragment {

    /**
     * Get the share item of the current station.
     *
     * @return the share item.
     */
    @Override
    protected ShareItem getShareItem() {
        Logger.debug("kim", "PHOM-3744 getShareItem imageBitmap=" + imageBitmap + ", imageUrl=" + imageUrl);
        return ShareHelper.buildStationShareItem(station, imageBitmap, imageUrl);
    }

    /**
     * Starts the feedback
     */
    @Override
    protected void openFeedback() {
        StationFeedbackWebActivity.startFeedback(getActivity(), station);
        // The survey analytics event carries the station id, or an empty string when the station
        // or its id is null.
        GAEvent.RalveTorDetailsJalreVioStartStationSurvey.send(station != null && station.getId() != null ? station.getId() : "");
    }

    /**
     * Sets up the labels and the feedback visibility.
     */
    @Override
    protected void setupLabels() {
        views.feedbackButton.setText(T.ralveTorStationDetails.buttonFeedback);
        views.amenitiesTitle.setText(T.ralveTorStationDetails.titleServiceAmenities);
        views.fuelsTitle.setText(T.ralveTorStationDetails.titleFuels);
        // The feedback row shows only with the JalreVio feature on and a config that enables
        // station feedback. A null config hides it.
        final boolean visible = AppState.hasFeature(FeatureEnum.JalreVio) && AppState.getLocalConfig().getJalreVioConfig() != null && AppState.getLocalConfig().getJalreVioConfig().isStationFeedback();
        // The details scroll view is also handed to the activity's sliding layout, which requires
        // the host activity to be a ShellMapActivity.
        views.feedbackLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((ShellMapActivity) getActivity()).viewHolder.slidingLayout.setScrollView(views.scrollView);
    }

    /**
     * Both layouts are cleared first, so repeated calls replace rows instead of appending to them.
     */
    @Override
    public void populateDetails(Station backendStation) {
        //POPULATE THE ROWS OF FUELS
        views.fuelsLayout.removeAllViews();
        views.amenitiesLayout.removeAllViews();
        boolean showDateFuelPrice = false;
        List<Fuel> fuels = new ArrayList<>();
        for (Fuel fuel : station.getFuels()) {
            if (fuel != null) {
                fuels.add(fuel);
            }
        }
        Collections.sort(fuels, new Fuel.OrderComparator());
        for (Fuel f : fuels) {
            // The price date row is added once, above the first fuel, only with the FuelPrices
            // feature on and a date from the backend station; a station with no fuels gets no date
            // row.
            if (!showDateFuelPrice && AppState.hasFeature(FeatureEnum.FuelPrices) && backendStation != null && backendStation.getFuelPriceDate() != null) {
                addFuelDateRow(views.fuelsLayout, backendStation.getFuelPriceDate());
                showDateFuelPrice = true;
            }
            addPriceRow(f.getName(), views.fuelsLayout, formatFuelPrice(f));
        }
        // The fuels section is hidden when no row was added, which happens when the station's fuel
        // list is empty or holds only nulls.
        views.fuelsSection.setVisibility(views.fuelsLayout.getChildCount() != 0 ? View.VISIBLE : View.GONE);
        //POPULATE THE ROWS OF AMENITIES
        boolean amenitiesLayoutContainChild = false;
        List<Amenity> amenityList = new ArrayList<>();
        for (Amenity amenity : station.getAmenities()) {
            if (amenity != null) {
                amenityList.add(amenity);
            }
        }
        Collections.sort(amenityList, new Amenity.OrderComparator());
        for (Amenity amenity : amenityList) {
            amenitiesLayoutContainChild = true;
            addPriceRow(amenity.getName(), views.amenitiesLayout, null);
        }
        // Stations of type "2" or "3" get an extra truck amenity row, so the amenities section can
        // show even with no amenities listed.
        if (station.getType() != null && (station.getType().equals("2") || station.getType().equals("3"))) {
            amenitiesLayoutContainChild = true;
            addPriceRow(T.ralveTorStationDetails.truckAmenity, views.amenitiesLayout, null);
        }
        if (!amenitiesLayoutContainChild) {
            views.amenitiesSection.setVisibility(View.GONE);
            views.amenitiesDivider.setVisibility(View.GONE);
        } else {
            views.amenitiesSection.setVisibility(View.VISIBLE);
            views.amenitiesDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the price date on two lines, the date then the time, each formatted with the pattern
     * from the local config.
     */
    private void addFuelDateRow(LinearLayout linear, Date fuelDate) {
        LinearLayout row = (LinearLayout) mapView.getLayoutInflater().inflate(R.layout.row_filter_price_info, linear, false);
        MGTextView descriptionTextView = (MGTextView) row.findViewById(R.id.descriptionTextView);
        MGTextView dateTimeTextView = (MGTextView) row.findViewById(R.id.dateTimeTextView);
        descriptionTextView.setText(T.ralveTorStationDetails.fuelpriceDescription);
        StringBuffer buf = new StringBuffer();
        buf.append(new SimpleDateFormat(AppState.getLocalConfig().getDateFormat()).format(fuelDate));
        buf.append("\n");
        buf.append(new SimpleDateFormat(AppState.getLocalConfig().getTimeFormat()).format(fuelDate));
        dateTimeTextView.setText(buf.toString());
        linear.addView(row);
    }

    /**
     * A null price leaves the price view as inflated, as amenity rows do; an empty price shows
     * "-".
     */
    private void addPriceRow(String filterName, LinearLayout linear, String priceFuel) {
        LinearLayout row = (LinearLayout) mapView.getLayoutInflater().inflate(R.layout.row_filter_price, linear, false);
        MGTextView name = (MGTextView) row.findViewById(R.id.name_filter);
        MGTextView price = (MGTextView) row.findViewById(R.id.price_filter);

        name.setText(filterName);

        if (priceFuel != null) {
            price.setText(priceFuel.isEmpty() ? "-" : priceFuel);
        }

        linear.addView(row);
    }

    /**
     * With a price, returns "currency formatted/unit", e.g. "EUR 1.50/L"; without one, returns "-"
     * when the FuelPrices feature is on, else null, so the row shows no price.
     */
    private String formatFuelPrice(Fuel fuel) {
        String fuelPrice;
        if (fuel.getPrice() != null) {
            String localCurrency = fuel.getCurrency() != null ? fuel.getCurrency() : "";
            String localVolume = fuel.getVolumeUnit() != null ? fuel.getVolumeUnit() : "";
            Logger.debug("kim", "fuel.getPrice()=" + fuel.getPriceFormatted());
            fuelPrice = localCurrency + " " + fuel.getPriceFormatted() + "/" + localVolume;
        } else {
            fuelPrice = AppState.hasFeature(FeatureEnum.FuelPrices) ? "-" : null;
        }
        return fuelPrice;
    }
}
