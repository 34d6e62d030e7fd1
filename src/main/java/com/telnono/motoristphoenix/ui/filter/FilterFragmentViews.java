/*
 * Holds the filter screen's widgets, which the constructor looks up once by ID in an inflated
 * view, and sends clicks on six of them to the owning FilterFragment. The fragment reads and
 * changes the public fields directly, and the class keeps no other state. Each card and vehicle
 * choice is a relative layout that wraps a label and an image, and the layout itself takes the
 * click.
 */
package com.telnono.motoristphoenix.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.telnono.motoristphoenix.ui.ralvetor.fragment.FilterFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FilterFragmentViews {

    public MGTextView screenTitle;
    public MGTextView fuelTypesFilter;
    public MGTextView servicesFilter;
    public LinearLayout fuelElements;
    public LinearLayout servicesElements;


    public ImageView backButton;
    public RelativeLayout filterBar;

    public LinearLayout emptyLayoutContainer;
    public ImageView emptyImageView;
    public MGTextView emptyTitle;
    public MGTextView emptyText;

    public ScrollView filterResultsListView;

    public MGTextView cardFilter;
    public MGTextView vehicleFilter;

    /**
     * Single and multi card options. Each layout wraps its label and icon, so the whole block can
     * be tapped.
     */
    public RelativeLayout singleRelative;
    public MGTextView singleCardFilter;
    public ImageView singleImageFilter;

    public RelativeLayout multiRelative;
    public MGTextView multiCardFilter;
    public ImageView multiImageFilter;

    /**
     * Car and truck vehicle options, built the same way as the card options.
     */
    public RelativeLayout carRelative;
    public MGTextView carVehicleFilter;
    public ImageView carImageFilter;

    public RelativeLayout truckRelative;
    public MGTextView truckVehicleFilter;
    public ImageView truckImageFilter;

    public LinearLayout cardLinear;
    public LinearLayout vehicleLinear;


    /**
     * The view must be the inflated filter layout. Each cast has to match the widget type in that
     * layout, or a ClassCastException is thrown. An ID the layout lacks leaves its field null.
     */
    public FilterFragmentViews(View view, FilterFragment fragment) {

        screenTitle = (MGTextView) view.findViewById(R.id.screen_title);
        fuelTypesFilter = (MGTextView) view.findViewById(R.id.fuel_types_filter);
        servicesFilter = (MGTextView) view.findViewById(R.id.services_filter);
        // The ID is spelled fuel_elementes in the layout resources, so renaming it means changing
        // both places.
        fuelElements = (LinearLayout) view.findViewById(R.id.fuel_elementes);
        servicesElements = (LinearLayout) view.findViewById(R.id.services_elements);

        backButton = (ImageView) view.findViewById(R.id.backButton);
        filterBar = (RelativeLayout) view.findViewById(R.id.filter_bar);

        emptyLayoutContainer = (LinearLayout) view.findViewById(R.id.empty_layout_container);
        emptyImageView = (ImageView) view.findViewById(R.id.empty_image_view);
        emptyTitle = (MGTextView) view.findViewById(R.id.empty_title);
        emptyText = (MGTextView) view.findViewById(R.id.empty_text);

        filterResultsListView = (ScrollView) view.findViewById(R.id.filterResultsListView);

        cardFilter = (MGTextView) view.findViewById(R.id.card_filter);
        vehicleFilter = (MGTextView) view.findViewById(R.id.vehicle_filter);

        singleRelative = (RelativeLayout) view.findViewById(R.id.single_relative);
        singleCardFilter = (MGTextView) view.findViewById(R.id.single_card_filter);
        singleImageFilter = (ImageView) view.findViewById(R.id.single_image_filter);


        multiRelative = (RelativeLayout) view.findViewById(R.id.multi_relative);
        multiCardFilter = (MGTextView) view.findViewById(R.id.multi_card_filter);
        multiImageFilter = (ImageView) view.findViewById(R.id.multi_image_filter);


        carRelative = (RelativeLayout) view.findViewById(R.id.car_relative);
        carVehicleFilter = (MGTextView) view.findViewById(R.id.car_vehicle_filter);
        carImageFilter = (ImageView) view.findViewById(R.id.car_image_filter);


        truckRelative = (RelativeLayout) view.findViewById(R.id.truck_relative);
        truckVehicleFilter = (MGTextView) view.findViewById(R.id.truck_vehicle_filter);
        truckImageFilter = (ImageView) view.findViewById(R.id.truck_image_filter);


        cardLinear = (LinearLayout) view.findViewById(R.id.card_linear);
        vehicleLinear = (LinearLayout) view.findViewById(R.id.vehicle_linear);


        // The fragment is the one click listener for all six views, so its handler has to tell
        // them apart by view. These six lookups must succeed, because a null here throws at
        // setOnClickListener.
        backButton.setOnClickListener(fragment);
        filterBar.setOnClickListener(fragment);
        singleRelative.setOnClickListener(fragment);
        multiRelative.setOnClickListener(fragment);
        carRelative.setOnClickListener(fragment);
        truckRelative.setOnClickListener(fragment);

    }
}
