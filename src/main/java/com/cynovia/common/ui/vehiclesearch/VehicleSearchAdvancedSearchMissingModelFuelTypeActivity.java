/*
 * Lets the user pick a fuel type from the fuel list in the global configuration and returns its
 * name as the FUELTYPE extra with RESULT_OK. The names are built locally in onCreateBase and
 * passed to an ActivityWebServiceCallback through start, response and finish notifications, in
 * that order. Its onSuccess fills the StringChoiceAdapter, and a tap on an item finishes the
 * activity. start opens the screen with request code 23, which
 * VehicleSearchAdvancedSearchMissingModelActivity.onActivityResult reads as a fuel choice.
 */
package com.cynovia.common.ui.vehiclesearch;

import static com.cynovia.common.T.migarageAddVehicleSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.migarage.adapter.StringChoiceAdapter;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VehicleSearchAdvancedSearchMissingModelFuelTypeActivity extends BaseActionBarActivity {
    protected RecyclerView recyclerView;

    @Override
    protected final int getLayoutResId() {
        // Reuses the year picker's layout, so both pickers look up year_recycler_view.
        return R.layout.activity_migarage_missing_model_year;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        recyclerView = (RecyclerView) findViewById(R.id.year_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleView.setText(migarageAddVehicleSearch.actionbarTitleFuel);

        final StringChoiceAdapter adapter = new StringChoiceAdapter(this);
        adapter.setOnItemChosenListener(new StringChoiceAdapter.OnItemChosenListener() {
            // A tap finishes the picker at once, with the chosen name as its result.
            @Override
            public final void onChosen(String fuelType) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FUELTYPE", fuelType);
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });
        recyclerView.setAdapter(adapter);

        ActivityWebServiceCallback<List<String>> cb = new ActivityWebServiceCallback<List<String>>(this) {
            @Override
            public final void onSuccess(List<String> response) {
                adapter.setItems(response);
            }
        };

        // All three notifications run one after another inside onCreateBase, with no asynchronous
        // load in between.
        ListenerUtil.notifyStart(cb);

        List<String> fuelTypes = new ArrayList<>();
        // Copying into a new list means the sort below does not reorder the list held by the
        // global config.
        List<Fuel> fuels =  new ArrayList<>();
        fuels.addAll(AppSettings.getGlobalConfig().getFuels());
        // Fuel.OrderComparator fixes the display order, and then only the names are kept, in that
        // order.
        Collections.sort(fuels, new Fuel.OrderComparator());

        for(Fuel f : fuels) {
            fuelTypes.add(f.getName());
        }


        ListenerUtil.notifyResponse(cb, fuelTypes);


        ListenerUtil.notifyFinish(cb);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), VehicleSearchAdvancedSearchMissingModelFuelTypeActivity.class);
        // Request code 23 must match the value that the missing-model screen's onActivityResult
        // tests for a fuel type. An Activity is required because a result is expected back.
        activity.startActivityForResult(intent, 23);
    }
}
