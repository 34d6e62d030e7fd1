/*
 * Lets the user pick a year and returns it as the YEAR extra with RESULT_OK. The choices are every
 * year from the current calendar year down to 1900. They are built in onCreateBase and passed to
 * an ActivityWebServiceCallback, whose onSuccess fills the StringChoiceAdapter. start opens the
 * screen with request code 22, which the missing-model screen reads as a year choice.
 */
package com.cynovia.common.ui.vehiclesearch;

import static com.cynovia.common.T.migarageAddVehicleSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.migarage.adapter.StringChoiceAdapter;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VehicleSearchAdvancedSearchMissingModelYearActivity extends BaseActionBarActivity {
    protected RecyclerView recyclerView;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage_missing_model_year;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        recyclerView = (RecyclerView) findViewById(R.id.year_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleView.setText(migarageAddVehicleSearch.actionbarTitleYear);

        final StringChoiceAdapter adapter = new StringChoiceAdapter(this);
        adapter.setOnItemChosenListener(new StringChoiceAdapter.OnItemChosenListener() {
            // A tap finishes the picker at once, with the chosen year string as its result.
            @Override
            public final void onChosen(String s) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("YEAR", s);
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

        // Start, response and finish are all signalled synchronously inside onCreateBase.
        ListenerUtil.notifyStart(cb);

        List<String> years = new ArrayList<>();
        Calendar registration = Calendar.getInstance();
        // The year comes from a Calendar in the device's default time zone and locale.
        int currentYear = registration.get(Calendar.YEAR);

        // Years are listed newest first and include 1900, so the count is the current year minus
        // 1899. If the current year were 1905, the list would be "1905" down to "1900", six
        // entries.
        while (currentYear >= 1900) {
            years.add(String.valueOf(currentYear));
            currentYear--;
        }


        ListenerUtil.notifyResponse(cb, years);


        ListenerUtil.notifyFinish(cb);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), VehicleSearchAdvancedSearchMissingModelYearActivity.class);
        // Request code 22 must match the value that the missing-model screen's onActivityResult
        // tests for a year.
        activity.startActivityForResult(intent, 22);
    }
}
