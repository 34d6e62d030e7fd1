/*
 * Fills the station details panel each time a station is shown, with a sorted fuel list and a
 * sorted services list. Fuel rows and amenity rows share one row builder, and a dated price header
 * goes above the fuels. setupViews sets the fixed titles and decides whether the feedback button
 * shows. The station, views, mapActivity, brandImage and imageUrl used here come from
 * DetailsStationFragment. The feedback and share overrides open the feedback web screen with an
 * analytics event, and build the share item.
 */
package app.dorberel;

import android.view.View;
import android.widget.LinearLayout;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.listener.DetailsStationFragment;
import app.session.AppSession;
import app.log.Logger;
import app.utils.ShareHelper;

public class StationDetailsFragment extends DetailsStationFragment {
   
    /**
     * Adds the row with the fuel price description and the date of the prices.
     *
     * @param linearLayout   the linear layout
     * @param priceDate      the date of the fuel prices
     */
    private void addFuelPriceRow(LinearLayout linearLayout, Date priceDate) {
        // The row is inflated against linearLayout but not attached (false), so it gets that
        // parent's layout params and addView then places it last.
        final View row = mapActivity.getLayoutInflater().inflate(R.layout.row_filter_price_info, linearLayout, false);
        final MGTextView descriptionTextView = (MGTextView) row.findViewById(R.id.descriptionTextView);
        final MGTextView dateTimeTextView = (MGTextView) row.findViewById(R.id.dateTimeTextView);
        descriptionTextView.setText(T.ralveTorStationDetails.fuelpriceDescription);
        // The text is the date and the time of the same priceDate, on two lines, each using its
        // pattern from the local config.
        dateTimeTextView.setText(new StringBuffer().append(new SimpleDateFormat(AppSession.getLocalConfig().getDateFormat()).format(priceDate)).append("\n").append(new SimpleDateFormat(AppSession.getLocalConfig().getTimeFormat()).format(priceDate)).toString());
        linearLayout.addView(row);
    }

    private void addFilterPriceRow(String filterName, LinearLayout filtersGroup, String price) {
        final View row = mapActivity.getLayoutInflater().inflate(R.layout.row_filter_price, filtersGroup, false);
        final MGTextView filterTextView = (MGTextView) row.findViewById(R.id.name_filter);
        final MGTextView priceTextView = (MGTextView) row.findViewById(R.id.price_filter);
        filterTextView.setText(filterName);
        // A null price leaves the price view as the layout holds it, which is how amenity rows
        // appear without a price; an empty price shows "-".
        if (price != null) {
            priceTextView.setText(price.isEmpty() ? "-" : price);
        }
        filtersGroup.addView(row);
    }

    /**
     * Gets the fuel price text.
     *
     * @param fuel the selected fuel
     * @return the fuel price text
     */
    private String getFuelPriceText(Fuel fuel) {
        // The text is the currency, a space, the formatted price, a slash and the volume unit,
        // with a missing currency or unit left empty; currency EUR, price 1.45 and unit L give
        // "EUR 1.45/L".
        if (fuel.getPrice() != null) {
            String currency = fuel.getCurrency() != null ? fuel.getCurrency() : "";
            String volume = fuel.getVolumeUnit() != null ? fuel.getVolumeUnit() : "";
            Logger.logInfo("alex", "fuel.getPrice()=" + fuel.getPriceFormatted());
            return currency + " " + fuel.getPriceFormatted() + "/" + volume;
        }

        // With no price, "-" shows only while the fuel prices feature is on; otherwise null leaves
        // the price view untouched.
        if (AppSession.isFeatureEnabled(FeatureEnum.FuelPrices)) {
            return "-";
        }

        return null;
    }

    @Override
    public void onStationShown(Station station) {
        // Both groups are cleared first, because this runs for every shown station and the rows
        // would pile up.
        views.getFuelElements().removeAllViews();
        views.getServicesElements().removeAllViews();

        boolean priceDateShown = false;
        List<Fuel> availableFuels = new ArrayList<>();
        // Null entries are dropped before sorting, so neither the comparator nor the row builders
        // see null. Fuels and amenities come from the field this.station, not from the argument.
        for (Fuel stationFuel : this.station.getFuels()) {
            if (stationFuel != null) {
                availableFuels.add(stationFuel);
            }
        }
        Collections.sort(availableFuels, new Fuel.OrderComparator());
        for (Fuel fuel : availableFuels) {
            // add the fuel price date
            if (!priceDateShown && AppSession.isFeatureEnabled(FeatureEnum.FuelPrices) && station != null && station.getFuelPriceDate() != null) {
                addFuelPriceRow(views.getFuelElements(), station.getFuelPriceDate());
                priceDateShown = true;
            }
            // Add the fuel row
            addFilterPriceRow(fuel.getName(), views.getFuelElements(), getFuelPriceText(fuel));
        }

        // The fuel section hides only when no fuel row was added.
        views.getFuelContainer().setVisibility(views.getFuelElements().getChildCount() != 0 ? View.VISIBLE : View.GONE);

        boolean amenitiesShown = false;
        List<Amenity> availableAmenities = new ArrayList<>();
        for (Amenity stationAmenity : this.station.getAmenities()) {
            if (stationAmenity != null) {
                availableAmenities.add(stationAmenity);
            }
        }
        Collections.sort(availableAmenities, new Amenity.OrderComparator());
        for (Amenity amenity : availableAmenities) {
            // Add the amenity row
            addFilterPriceRow(amenity.getName(), views.getServicesElements(), null);
            amenitiesShown = true;
        }
        // Stations of type "2" or "3" always get the truck amenity row
        if (this.station.getType() != null && (this.station.getType().equals("2") || this.station.getType().equals("3"))) {
            addFilterPriceRow(T.ralveTorStationDetails.truckAmenity, views.getServicesElements(), null);
            amenitiesShown = true;
        }
        // The services container and its bar show together when any amenity row or the truck row
        // was added, and both hide otherwise.
        if (!amenitiesShown) {
            views.getServicesContainer().setVisibility(View.GONE);
            views.getServiceBarDetails().setVisibility(View.GONE);
        } else {
            views.getServicesContainer().setVisibility(View.VISIBLE);
            views.getServiceBarDetails().setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected void onGiveFeedback() {
        StationFeedbackWebActivity.startFeedback(getActivity(), station);
        // The event carries the station id, or an empty string when the station or its id is null.
        GAEvent.RalveTorDetailsJalreVioStartStationSurvey.send(this.station != null && this.station.getId() != null ? this.station.getId() : "");
    }

    @Override
    protected ShareItem createShareItem() {
        Logger.logInfo("alex", "PHOM-3744 getShareItem imageBitmap=" + brandImage + ", imageUrl=" + imageUrl);
        return ShareHelper.buildStationShareItem(station, brandImage, imageUrl);
    }

    @Override
    protected void setupViews() {
        views.getFeedbackTitle().setText(T.ralveTorStationDetails.buttonFeedback);
        views.getServicesText().setText(T.ralveTorStationDetails.titleServiceAmenities);
        views.getFuelText().setText(T.ralveTorStationDetails.titleFuels);
        // Feedback shows only with the JalreVio feature on, a JalreVio config present and
        // station feedback enabled. A null config hides it.
        views.getGiveFeedbackButton().setVisibility(AppSession.isFeatureEnabled(FeatureEnum.JalreVio) && AppSession.getLocalConfig().getJalreVioConfig() != null && AppSession.getLocalConfig().getJalreVioConfig().isStationFeedback() ? View.VISIBLE : View.GONE);
        ((ShellMapActivity) getActivity()).getLayouts().getSlidingPanel().setScrollView(views.getScrollView());

    }


}
