/*
 * Base for the list-based search steps: onCreateBase reads the search type, finds the views,
 * installs the adapter from createAdapter and calls loadItems, which subclasses implement, e.g. by
 * passing listCallback to a VehicleSearchBusiness request. Taps become onItemSelected with the
 * tapped item, and a step that ends with a vehicle calls returnVehicle to save it and finish with
 * RESULT_OK.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.VehicleSearchCategory;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleSearchAdapter;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A vehicle search step that lists what the user picks from (equipment types, families, found or
 * recent vehicles). A picked vehicle goes back to the search screen under "selected_search_key".
 */
public abstract class VehicleSearchListActivity<E extends VehicleSearchCategory> extends BaseNoOfflineActionBarActivity {

    /**
     * Set in onCreateBase before loadItems runs, so subclasses can use it there.
     */
    protected SearchCvpType searchCvpType;
    protected PhoenixEditText quickSearchField;
    protected StickyListHeadersListView listView;
    protected VehicleSearchAdapter<E> adapter;
    protected View loaderIcon;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_advanced_search_choose;
    }

    @Override
    protected final String getOfflineMessage() {
        return T.migarageAddVehicle.noInternet;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // The extra holds the enum's ordinal; getExtras() must not be null and the value must be a
        // valid index, or this throws.
        searchCvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];
        quickSearchField = (PhoenixEditText) findViewById(R.id.quick_search);
        loaderIcon = findViewById(R.id.loader_icon);
        listView = (StickyListHeadersListView) findViewById(R.id.migarage_choose_list);
        // Assigned before loadItems runs, whose callbacks fill it.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's positions count its header views, so with one header the tapped
                // position 3 is adapter item 2.
                onItemSelected(adapter.getItem(position - listView.getHeaderViewsCount()));
            }
        });
        loadItems();
    }

    /**
     * Subclasses may override this to use another adapter; it is called once, from onCreateBase.
     */
    protected VehicleSearchAdapter<E> createAdapter() {
        return new VehicleSearchAdapter<>(this);
    }

    protected abstract void loadItems();

    protected abstract void onItemSelected(E item);

    /** Shows the loader while the items load, then lists them. */
    protected final WebServiceCallback<List<E>> listCallback() {
        return new WebServiceCallback<List<E>>() {
            @Override
            public void onStart() {
                // The list is hidden and the loader shown while loading; onFinish reverses both.
                listView.setVisibility(View.GONE);
                loaderIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<E> items) {
                adapter.setItems(items);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                // Any failure shows the generic error dialog; the adapter keeps its earlier items.
                DialogUtils.showErrorDialog(VehicleSearchListActivity.this, null);
            }

            @Override
            public void onFinish() {
                listView.setVisibility(View.VISIBLE);
                loaderIcon.setVisibility(View.GONE);
            }
        };
    }

    /** Keeps the vehicle among the recent searches and hands it back to the search screen. */
    protected final void returnVehicle(Vehicle vehicle) {
        // Saved with no callback, so the save is not awaited before the screen closes.
        VehicleSearchBusiness.saveVehicle(vehicle, null);
        Intent intent = new Intent();
        intent.putExtra("selected_search_key", vehicle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
