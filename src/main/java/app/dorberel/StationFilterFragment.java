/*
 * Shows the station filter screen and keeps each choice in step with storage and the station
 * loader. onCreateView sorts the fuels and amenities from the local config and adds one toggle row
 * for each. It takes the card holder pair and the vehicle pair from the global config by ids 0 and
 * 1 and treats each pair as an either-or choice. Tapping a fuel or amenity row flips its
 * selection, recolours the row, sends an analytics event and saves it through StationRepository.
 * Tapping a card holder or vehicle option passes both members of the pair to StationLoader.
 * onAttach must run before onCreateView, because it sets the inflater and activity that the view
 * code uses.
 */
package app.dorberel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.Filter;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Collections;
import java.util.List;

import app.business.StationRepository;
import app.locator.StationLoader;
import app.filter.FilterScreenViewHolder;
import app.listener.HostedFragment;
import app.log.Logger;
import app.session.AppSession;

import app.host.RalveTorHost;

/**
 * Screen to select the fuel, amenity, card holder and vehicle filters.
 */
public class StationFilterFragment extends HostedFragment implements View.OnClickListener {
    /**
     * Set in onCreateView, so every method that reads it needs the view to have been created.
     */
    private FilterScreenViewHolder binding;
    /**
     * Taken from the activity in onAttach and used only to inflate filter rows.
     */
    private LayoutInflater layoutInflater;
    /**
     * Each list is sorted by its OrderComparator in onCreateView, and each entry backs one toggle
     * row.
     */
    private List<Fuel> fuels;
    private List<Amenity> amenities;
    /**
     * Each pair is set from the global config in onCreateView. selectCardHolder and selectVehicle
     * leave exactly one member of each pair selected.
     */
    private CardHolder singleCardHolder;
    private CardHolder multiCardHolder;
    private VehicleType carVehicle;
    private VehicleType truckVehicle;

    /**
     * Activity reference to access to the station controller
     */
    private RalveTorActivity ralveTorActivity;

    /**
     * Updates the vehicle filter views from the selected vehicle types.
     */
    private void updateVehicleViews() {
        // A null selection is written back into the model as car on and truck off, before the
        // Boolean values are unboxed below.
        if (carVehicle.isSelected() == null) {
            carVehicle.setSelected(true);
        }
        if (truckVehicle.isSelected() == null) {
            truckVehicle.setSelected(false);
        }
        binding.getCarVehicleFilter().setTextColorResource(carVehicle.isSelected() ? R.color.red : R.color.black);
        binding.getCarImageFilter().setImageResource(carVehicle.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);
        // Selected options get red text and the active check box, unselected ones black text and
        // the plain box. The truck lines test the negation but give the same mapping.
        binding.getTruckVehicleFilter().setTextColorResource(!truckVehicle.isSelected() ? R.color.black : R.color.red);
        binding.getTruckImageFilter().setImageResource(!truckVehicle.isSelected() ? R.drawable.check_box_filters : R.drawable.check_box_filters_active);
    }

    private void addFilterRow(final Filter filter, LinearLayout linearLayout) {
        // The cast needs the row layout's root to be a LinearLayout.
        final View row = (LinearLayout) layoutInflater.inflate(R.layout.row_filter_checker, linearLayout, false);
        final MGTextView filterTextView = (MGTextView) row.findViewById(R.id.name_filter);
        final ImageView imageView = (ImageView) row.findViewById(R.id.selecter_filter);
        filterTextView.setText(filter.getName());
        filterTextView.setTextColorResource(filter.isSelected() ? R.color.red : R.color.black);

        imageView.setImageResource(filter.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visuals are picked from the value before the flip, so they show the new
                // state: a selected filter turns black with the plain box. setSelected then flips
                // the model, so the toggle handlers see the new value.
                imageView.setImageDrawable(filter.isSelected() ? getResources().getDrawable(R.drawable.check_box_filters) : getResources().getDrawable(R.drawable.check_box_filters_active));
                filterTextView.setTextColor(getResources().getColor(filter.isSelected() ? R.color.black : R.color.red));
                filter.setSelected(!filter.isSelected());
                Logger.logInfo("SLFilter", "setIsUser " + filter + " " + filter.isSelected());
                // Only Fuel and Amenity filters are reported and saved. Any other Filter subtype
                // only changes its selection.
                if(filter instanceof Fuel){
                    onFuelToggled((Fuel)filter);
                }else if(filter instanceof Amenity){
                    onAmenityToggled((Amenity)filter);
                }
            }
        });

        linearLayout.addView(row);
    }

    private void selectVehicle(boolean isCar) {

        // One vehicle is always left selected. The views are refreshed before the loader receives
        // both vehicles.
        carVehicle.setSelected(isCar);
        truckVehicle.setSelected(!isCar);

        updateVehicleViews();
        StationLoader.updateVehicles(carVehicle, truckVehicle);
    }

    private void selectCardHolder(boolean isSingle) {

        // As with vehicles, one card holder is always left selected. Both go to the loader after
        // the views are updated.
        singleCardHolder.setSelected(isSingle);
        multiCardHolder.setSelected(!isSingle);

        updateCardHolderViews();
        StationLoader.updateCardHolders(singleCardHolder,multiCardHolder);
    }

    private void onAmenityToggled(Amenity amenity) {

        // The event is chosen from the value after the flip, so a tap that selects sends the
        // select event. The amenity is saved in either case.
        if (amenity.isSelected()) {
            GAEvent.RalveTorFilterRalveTorSelectAmenityAmenity.send(amenity.getName());
        } else {
            GAEvent.RalveTorFilterRalveTorUnselectAmenityAmenity.send(amenity.getName());
        }
        StationRepository.saveAmenity(amenity);
    }

    private void onFuelToggled(Fuel fuel) {

        // Same pattern as amenities: the event follows the new selection, and the fuel is saved
        // every time.
        if (fuel.isSelected()) {
            GAEvent.RalveTorFilterRalveTorSelectFuelFuel.send(fuel.getName());
        } else {
            GAEvent.RalveTorFilterRalveTorUnselectFuelFuel.send(fuel.getName());
        }
        StationRepository.saveFuel(fuel);
    }

    private void updateCardHolderViews() {
        if (singleCardHolder.isSelected() == null) {
            singleCardHolder.setSelected(true);
        }
        if (multiCardHolder.isSelected() == null) {
            multiCardHolder.setSelected(false);
        }
        binding.getSingleCardFilter().setTextColorResource(singleCardHolder.isSelected() ? R.color.red : R.color.black);
        binding.getSingleImageFilter().setImageResource(singleCardHolder.isSelected() ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);
        binding.getMultiCardFilter().setTextColorResource(!multiCardHolder.isSelected() ? R.color.black : R.color.red);
        binding.getMultiImageFilter().setImageResource(!multiCardHolder.isSelected() ? R.drawable.check_box_filters : R.drawable.check_box_filters_active);
    }

    @Override
    public void onAttach(final Activity activity) {
        // The activity must be both a RalveTorHost and a RalveTorActivity. Any other
        // activity fails these casts on attach.
        host = (RalveTorHost) activity;
        layoutInflater = activity.getLayoutInflater();
        ralveTorActivity = (RalveTorActivity) activity;
        // Both fields are set before super.onAttach runs.
        super.onAttach(activity);
    }

    @Override
    public void onClick(final View v) {
        // Dispatches by view id, and ids not listed here are ignored.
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_filter, container, false);
        binding = new FilterScreenViewHolder(view, this);

        binding.getScreenTitle().setText(T.ralveTorFilters.titleFilters);
        binding.getFuelTypesFilter().setText(T.ralveTorFilters.titleFuel);
        binding.getServicesFilter().setText(T.ralveTorFilters.titleAmenities);
        binding.getCardFilter().setText(T.ralveTorFilters.titleCardHolder);
        binding.getVehicleFilter().setText(T.ralveTorFilters.titleVehicleFilter);
        binding.getEmptyTitle().setText(T.generalAlerts.alertNoInternet);
        binding.getEmptyText().setText(T.ralveTorFilters.textNoConnectionFilters);
        binding.getEmptyImageView().setImageResource(R.drawable.no_connection_icon);
        // Collections.sort reorders the lists that the config returns, in place.
        this.fuels = AppSession.getLocalConfig().getFuels();
        this.amenities = AppSession.getLocalConfig().getAmenities();
        Collections.sort(fuels, new Fuel.OrderComparator());
        Collections.sort(amenities, new Amenity.OrderComparator());

        // Ids 0 and 1 pick the single and multi card holders and the car and truck vehicles. Their
        // names label the four option rows.
        singleCardHolder = AppSession.getGlobalConfig().getCardById(0);
        multiCardHolder = AppSession.getGlobalConfig().getCardById(1);
        carVehicle = AppSession.getGlobalConfig().getVehicleById(0);
        truckVehicle = AppSession.getGlobalConfig().getVehicleById(1);
        binding.getSingleCardFilter().setText(singleCardHolder.getName());
        binding.getMultiCardFilter().setText(multiCardHolder.getName());
        binding.getCarVehicleFilter().setText(carVehicle.getName());
        binding.getTruckVehicleFilter().setText(truckVehicle.getName());

        //Shows the card holder options only if the station controller enables them
        if (ralveTorActivity.getStationController().isCardHolderFilter()) {
            updateCardHolderViews();
        } else {
            binding.getCardLinear().setVisibility(View.GONE);
        }

        //Shows the vehicle options only if the station controller enables them
        if (ralveTorActivity.getStationController().isVehicleFilter()) {
            updateVehicleViews();
        } else {
            binding.getVehicleLinear().setVisibility(View.GONE);
        }

        for (Fuel fuel : fuels) {
            addFilterRow(fuel, binding.getFuelElements());
        }
        for (Amenity amenity : amenities) {
            addFilterRow(amenity, binding.getServicesElements());
        }

        // Sets the first connectivity state before the view is returned.
        onActionClicked();
        return view;
    }

    @Override
    public void onActionClicked() {
        // The network is checked on each call. When connected, the results list shows and the
        // empty layout hides; with no network it is the reverse.
        final boolean connected = NetworkUtils.isNetworkAvailable();
        binding.getEmptyLayoutContainer().setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.getFilterResultsListView().setVisibility(connected ? View.VISIBLE : View.GONE);
    }
}
