/*
 * Looks up every view of the station filter screen once from an inflated root and keeps the
 * references for the fragment that builds the screen. Groups cover the fuel and services sections,
 * an empty-results state, a scrolling results area, and two choice pairs: single or multi card,
 * and car or truck vehicle. The six tappable views share one click listener, the fragment, so it
 * must tell them apart by the clicked view. The other views are read through getters or the
 * package-visible fields.
 */
package app.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.dorberel.StationFilterFragment;

public class FilterScreenViewHolder {
    /**
     * Fields are package-private, so code in this package can reach them without the getters.
     */
    MGTextView screenTitle;

    MGTextView fuelTypesFilter;
    MGTextView servicesFilter;
    /**
     * Containers into which the fuel-type and service options are placed.
     */
    LinearLayout fuelElements;
    LinearLayout servicesElements;
    ImageView backButton;
    RelativeLayout filterBar;
    /**
     * Empty-state views: a container with an image, a title and a text.
     */
    LinearLayout emptyLayoutContainer;
    ImageView emptyImageView;
    MGTextView emptyTitle;
    MGTextView emptyText;

    ScrollView filterResultsListView;

    MGTextView cardFilter;
    MGTextView vehicleFilter;

    /**
     * Each choice is a relative layout holding a label and an image; the layout takes the click
     * while the label and image are exposed for styling.
     */
    RelativeLayout singleRelative;
    MGTextView singleCardFilter;
    ImageView singleImageFilter;
    RelativeLayout multiRelative;
    MGTextView multiCardFilter;
    ImageView multiImageFilter;

    /**
     * Vehicle choice between car and truck, built the same way as the card pair above.
     */
    RelativeLayout carRelative;
    MGTextView carVehicleFilter;
    ImageView carImageFilter;
    RelativeLayout truckRelative;
    MGTextView truckVehicleFilter;
    ImageView truckImageFilter;

    /**
     * Containers wrapping the card choice pair and the vehicle choice pair.
     */
    LinearLayout cardLinear;
    LinearLayout vehicleLinear;

    /**
     * Every id must exist in the given view; the six views given listeners below would otherwise
     * be null and setting their listener would throw.
     */
    public FilterScreenViewHolder(View view, StationFilterFragment onClickListener) {
        screenTitle = view.findViewById(R.id.screen_title);

        fuelTypesFilter = view.findViewById(R.id.fuel_types_filter);
        servicesFilter = view.findViewById(R.id.services_filter);
        fuelElements = view.findViewById(R.id.fuel_elementes);
        servicesElements = view.findViewById(R.id.services_elements);
        backButton = view.findViewById(R.id.backButton);
        filterBar = view.findViewById(R.id.filter_bar);
        emptyLayoutContainer = view.findViewById(R.id.empty_layout_container);
        emptyImageView = view.findViewById(R.id.empty_image_view);
        emptyTitle = view.findViewById(R.id.empty_title);
        emptyText = view.findViewById(R.id.empty_text);


        filterResultsListView = view.findViewById(R.id.filterResultsListView);

        cardFilter = view.findViewById(R.id.card_filter);
        vehicleFilter = view.findViewById(R.id.vehicle_filter);

        singleRelative = view.findViewById(R.id.single_relative);
        singleCardFilter = view.findViewById(R.id.single_card_filter);
        singleImageFilter = view.findViewById(R.id.single_image_filter);
        multiRelative = view.findViewById(R.id.multi_relative);
        multiCardFilter = view.findViewById(R.id.multi_card_filter);
        multiImageFilter = view.findViewById(R.id.multi_image_filter);

        carRelative = view.findViewById(R.id.car_relative);
        carVehicleFilter = view.findViewById(R.id.car_vehicle_filter);
        carImageFilter = view.findViewById(R.id.car_image_filter);
        truckRelative = view.findViewById(R.id.truck_relative);
        truckVehicleFilter = view.findViewById(R.id.truck_vehicle_filter);
        truckImageFilter = view.findViewById(R.id.truck_image_filter);

        cardLinear = view.findViewById(R.id.card_linear);
        vehicleLinear = view.findViewById(R.id.vehicle_linear);

        // The fragment is the one handler for back, the filter bar and all four choices, so its
        // click handler has to dispatch on which view was tapped.
        backButton.setOnClickListener(onClickListener);
        filterBar.setOnClickListener(onClickListener);
        singleRelative.setOnClickListener(onClickListener);
        multiRelative.setOnClickListener(onClickListener);
        carRelative.setOnClickListener(onClickListener);
        truckRelative.setOnClickListener(onClickListener);

    }


    /**
     * Only the labels, images and containers have getters; the six clickable views are reached
     * through click callbacks instead.
     */
    public MGTextView getCarVehicleFilter() {
        return carVehicleFilter;
    }

    public ImageView getCarImageFilter() {
        return carImageFilter;
    }

    public LinearLayout getCardLinear() {
        return cardLinear;
    }

    public MGTextView getCardFilter() {
        return cardFilter;
    }

    public ScrollView getFilterResultsListView() {
        return filterResultsListView;
    }

    public MGTextView getFuelTypesFilter() {
        return fuelTypesFilter;
    }

    public LinearLayout getFuelElements() {
        return fuelElements;
    }

    public MGTextView getMultiCardFilter() {
        return multiCardFilter;
    }

    public ImageView getMultiImageFilter() {
        return multiImageFilter;
    }

    public LinearLayout getEmptyLayoutContainer() {
        return emptyLayoutContainer;
    }

    public ImageView getEmptyImageView() {
        return emptyImageView;
    }

    public MGTextView getEmptyText() {
        return emptyText;
    }

    public MGTextView getEmptyTitle() {
        return emptyTitle;
    }

    public MGTextView getServicesFilter() {
        return servicesFilter;
    }

    public LinearLayout getServicesElements() {
        return servicesElements;
    }

    public MGTextView getSingleCardFilter() {
        return singleCardFilter;
    }

    public ImageView getSingleImageFilter() {
        return singleImageFilter;
    }

    public MGTextView getScreenTitle() {
        return screenTitle;
    }

    public MGTextView getTruckVehicleFilter() {
        return truckVehicleFilter;
    }

    public ImageView getTruckImageFilter() {
        return truckImageFilter;
    }

    public LinearLayout getVehicleLinear() {
        return vehicleLinear;
    }

    public MGTextView getVehicleFilter() {
        return vehicleFilter;
    }

}
