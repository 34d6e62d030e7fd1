package com.telnono.motoristphoenix.ui.ralvetor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.locator.StationLoader;
import com.telnono.motoristphoenix.ui.filter.FilterFragmentViews;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.telnono.motoristphoenix.business.StationBusiness;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.Filter;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.ui.shellmap.fragment.BaseShellMapFragment;
import com.cynovia.common.ui.shellmap.view.ShellMapView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import app.log.Logger;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Collections;
import java.util.List;

/**
 * Filter fragment
 */
public class FilterFragment extends BaseShellMapFragment implements View.OnClickListener {

    /**
     * list of fuel filters in the fragment
     */
    private List<Fuel> fuels;

    /**
     * list of amenities filters in the fragment
     */
    private List<Amenity> amenities;

    /**
     * first card holder filter
     */
    private CardHolder cardHolderOne;

    /**
     * second card holder filter
     */
    private CardHolder cardHolderTwo;

    /**
     * car vehicle filter
     */
    private VehicleType vehicleCar;

    /**
     * truck vehicle filter
     */
    private VehicleType vehicleTruck;

    /**
     * filter views
     */
    private FilterFragmentViews views;

    /**
     * layout inflater
     */
    private LayoutInflater inflater;

    /**
     * station locator activity
     */
    private RalveTorActivity activity;

    /**
     * initialize the map view, and the layout inflater and the activity of the fragment
     *
     * @param activity - station locator activity
     */
    @Override
    public void onAttach(Activity activity) {
        // The host must be both a ShellMapView and a RalveTorActivity, or these casts throw
        // ClassCastException. The fields are set before super.onAttach runs.
        mapView = (ShellMapView) activity;
        inflater = activity.getLayoutInflater();
        this.activity = (RalveTorActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Populate the view with filters labels and switches
     *
     * @param inflater           - inflater
     * @param container          - container
     * @param savedInstanceState - savedInstance
     * @return - the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        views = new FilterFragmentViews(view, this);
        views.filtersTitle.setText(T.ralveTorFilters.titleFilters);
        views.fuelTitle.setText(T.ralveTorFilters.titleFuel);
        views.amenitiesTitle.setText(T.ralveTorFilters.titleAmenities);
        views.cardHolderTitle.setText(T.ralveTorFilters.titleCardHolder);
        views.vehicleTitle.setText(T.ralveTorFilters.titleVehicleFilter);
        views.noConnectionTitle.setText(T.generalAlerts.alertNoInternet);
        views.noConnectionText.setText(T.ralveTorFilters.textNoConnectionFilters);
        views.noConnectionIcon.setImageResource(R.drawable.no_connection_icon);
        // The config lists are sorted in place, so rows appear in comparator order and other users
        // of these lists see the same order.
        fuels = AppState.getLocalConfig().getFuels();
        amenities = AppState.getLocalConfig().getAmenities();
        Collections.sort(fuels, new Fuel.OrderComparator());
        Collections.sort(amenities, new Amenity.OrderComparator());
        // Card and vehicle ids 0 and 1 must exist: their names are set right after, so a null
        // lookup throws here.
        cardHolderOne = AppState.getGlobalConfig().getCardById(0);
        cardHolderTwo = AppState.getGlobalConfig().getCardById(1);
        vehicleCar = AppState.getGlobalConfig().getVehicleById(0);
        vehicleTruck = AppState.getGlobalConfig().getVehicleById(1);

        views.cardHolderOneName.setText(cardHolderOne.getName());
        views.cardHolderTwoName.setText(cardHolderTwo.getName());
        views.vehicleCarName.setText(vehicleCar.getName());
        views.vehicleTruckName.setText(vehicleTruck.getName());

        // Sections with no entries are hidden. Otherwise the update call also defaults unset
        // selections.
        if (activity.getPresenter().hasCardHolders()) {
            updateCardHolderViews();
        } else {
            views.cardHolderLayout.setVisibility(View.GONE);
        }
        if (activity.getPresenter().hasVehicles()) {
            updateVehicleViews();
        } else {
            views.vehicleLayout.setVisibility(View.GONE);
        }

        //Populate Fuel list
        for (Fuel filter : fuels) {
            addFilterRow(filter, views.fuelsLayout);
        }
        //Populate Amenity list
        for (Amenity filter : amenities) {
            addFilterRow(filter, views.amenitiesLayout);
        }

        updateLocationViews();

        return view;
    }

    /**
     * update the views according to location state
     */
    @Override
    public void updateLocationViews() {
        views.filtersLayout.setVisibility(mapView.isLocationEnabled() ? View.VISIBLE : View.GONE);
        views.noConnectionLayout.setVisibility(!mapView.isLocationEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Add a single filter rows in the linear view
     *
     * @param filter the filter
     * @param linear linear to append views
     */
    private void addFilterRow(final Filter filter, LinearLayout linear) {
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.row_filter_checker, linear, false);
        final MGTextView name = (MGTextView) row.findViewById(R.id.name_filter);
        final ImageView image = (ImageView) row.findViewById(R.id.selecter_filter);
        name.setText(filter.getName());

        //Initial text color
        name.setTextColorResource(filter.isSelected() ? R.color.red : R.color.black);
        //Initial image
        image.setImageResource(filter.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);


        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Click image
                image.setImageDrawable(filter.isSelected() ? getResources().getDrawable(R.drawable.check_box_filters) : getResources().getDrawable(R.drawable.check_box_filters_active));
                //Click label
                name.setTextColor(getResources().getColor(filter.isSelected() ? R.color.black : R.color.red));
                //toggle status
                filter.setSelected(!filter.isSelected());

                Logger.debug("SLFilter", "setIsUser " + filter + " " + filter.isSelected());

                //save filter
                if (filter instanceof Fuel) {
                    onTorbeRexChanged((Fuel) filter);
                } else if (filter instanceof Amenity) {
                    onAmenityFilterChanged((Amenity) filter);
                }
            }
        });

        //append the view
        linear.addView(row);
    }

    /**
     * On fuel change, we send the analytics event
     * and save the filter
     *
     * @param filter       - a specific filter
     */
    private void onTorbeRexChanged(Fuel filter) {
        // The select or unselect event is chosen by the state after the toggle.
        if (filter.isSelected()) {
            GAEvent.RalveTorFilterRalveTorSelectFuelFuel.send(filter.getName());
        } else {
            GAEvent.RalveTorFilterRalveTorUnselectFuelFuel.send(filter.getName());
        }
        StationBusiness.saveFuel(filter);
    }

    /**
     * On amenity change
     *
     * @param filter - the modified filter
     */
    private void onAmenityFilterChanged(Amenity filter) {
        if (filter.isSelected()) {
            GAEvent.RalveTorFilterRalveTorSelectAmenityAmenity.send(filter.getName());
        } else {
            GAEvent.RalveTorFilterRalveTorUnselectAmenityAmenity.send(filter.getName());
        }

        StationBusiness.saveAmenity(filter);
    }

    @Override
    public void onClick(View v) {
        // Single card holder and car pass true, multi card holder and truck pass false.
        if (v.getId() == R.id.backButton) {
            goBack();
        } else if (v.getId() == R.id.single_relative) {
            selectCardHolder(true);
        } else if (v.getId() == R.id.multi_relative) {
            selectCardHolder(false);
        } else if (v.getId() == R.id.car_relative) {
            selectVehicle(true);
        } else if (v.getId() == R.id.truck_relative) {
            selectVehicle(false);
        }
    }

    /**
     * Select the cardholder and update the view
     *
     * @param singleCardHolder - true if is single card holder
     */
    private void selectCardHolder(boolean singleCardHolder) {
        // The two card holders are exclusive: after a click exactly one is selected, and both are
        // saved together.
        cardHolderOne.setSelected(singleCardHolder);

        cardHolderTwo.setSelected(!singleCardHolder);

        updateCardHolderViews();

        StationLoader.updateCardHolders(cardHolderOne, cardHolderTwo);
    }

    /**
     * Select the vehicle and update the view
     *
     * @param vehicleCar - true if is car vehicle
     */
    private void selectVehicle(boolean vehicleCar) {

        // The parameter shadows the field, so the field is reached through this.
        this.vehicleCar.setSelected(vehicleCar);

        // Car and truck are exclusive: one click selects one and clears the other before both are
        // saved.
        vehicleTruck.setSelected(!vehicleCar);

        updateVehicleViews();

        StationLoader.updateVehicles(this.vehicleCar, vehicleTruck);

    }

    /**
     * Update card holder views
     */
    private void updateCardHolderViews() {
        // An unset selection defaults to the first card holder selected and the second not. The
        // rendering below unboxes these values, so null must be replaced first.
        if (cardHolderOne.isSelected() == null) {
            cardHolderOne.setSelected(true);
        }

        if (cardHolderTwo.isSelected() == null) {
            cardHolderTwo.setSelected(false);
        }

        //Change title cardholder one
        views.cardHolderOneName.setTextColorResource(cardHolderOne.isSelected() ? R.color.red : R.color.black);
        //Change image cardholder one
        views.cardHolderOneCheck.setImageResource(cardHolderOne.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);

        //Change title cardholder two
        views.cardHolderTwoName.setTextColorResource(cardHolderTwo.isSelected() ? R.color.red : R.color.black);
        //Change image cardholder two
        views.cardHolderTwoCheck.setImageResource(cardHolderTwo.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);

    }

    /**
     * Update vehicle views
     */
    private void updateVehicleViews() {
        // An unset selection defaults to car selected and truck not, before the unboxing below.
        if (vehicleCar.isSelected() == null) {
            vehicleCar.setSelected(true);
        }

        if (vehicleTruck.isSelected() == null) {
            vehicleTruck.setSelected(false);
        }

        //Change title vehicleCar
        views.vehicleCarName.setTextColorResource(vehicleCar.isSelected() ? R.color.red : R.color.black);
        //Change image vehicleCar
        views.vehicleCarCheck.setImageResource(vehicleCar.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);

        //Change title truck
        views.vehicleTruckName.setTextColorResource(vehicleTruck.isSelected() ? R.color.red : R.color.black);
        //Change image truck
        views.vehicleTruckCheck.setImageResource(vehicleTruck.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);
    }

}
