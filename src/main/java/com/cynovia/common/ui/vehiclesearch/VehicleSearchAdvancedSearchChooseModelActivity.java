/*
 * Shows the models of one make, loaded through VehicleSearchBusiness.getModels, in a sticky-header
 * list and returns the picked model to the caller. The make comes from the launching intent, and
 * the inherited familyGroup and family fields are passed along with it. Tapping a model runs the
 * subclass hook onModelChosen, then finishes with RESULT_OK and the model in the MODEL extra.
 * Tapping the header row above the list instead hands control to the subclass through
 * onMissingModelClicked.
 */
package com.cynovia.common.ui.vehiclesearch;

import static com.cynovia.common.T.migarageAddVehicleSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleModelAdapter;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class VehicleSearchAdvancedSearchChooseModelActivity extends VehicleSearchAdvancedSearchChooseActivity {
    protected Make make;

    @Override
    protected final StickyListHeadersAdapter createAdapter() {
        return new VehicleModelAdapter<>(this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_advanced_search_choose;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // Read before super.onCreateBase so that any base-class step run during that call already
        // sees the make. The launching intent must carry extras, or getExtras() returns null and
        // this line throws.
        make = (Make) getIntent().getExtras().get("MAKE");
        super.onCreateBase(savedInstanceState);

        titleView.setText(migarageAddVehicleSearch.actionbarTitleModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onItemSelected(int position) {
        Intent returnIntent = new Intent();
        // List positions include the header rows, so the header count is subtracted to get the
        // adapter index. With the one header from createHeaderView, a tap at position 3 reads
        // adapter item 2.
        Vehicle vehicle = (Vehicle) adapter.getItem(position - listView.getHeaderViewsCount());
        // The subclass hook runs before the result is set, so it sees the model while the activity
        // is still open.
        onModelChosen(vehicle);
        returnIntent.putExtra("MODEL", vehicle);
        // An explicit false marks that a listed model was picked rather than the missing-model
        // path.
        returnIntent.putExtra("MISSING_MODEL", Boolean.FALSE);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected final void loadItems() {
        // The loader replaces the list while the request runs, and onFinish swaps them back.
        VehicleSearchBusiness.getModels(familyGroup, family, make, new WebServiceCallback<List<Vehicle>>() {
            @Override
            public final void onStart() {
                listView.setVisibility(View.GONE);
                loaderIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onSuccess(List<Vehicle> items) {
                ((VehicleModelAdapter) adapter).setItems(items);
                // Runs after setItems, so filtering works on the newly loaded models.
                filterList();
            }

            @Override
            public final void onFailure(WebServiceFailure error) {
                // The error dialog gets no message. The adapter is then emptied so that no models
                // from an earlier load stay visible.
                DialogUtils.showError(VehicleSearchAdvancedSearchChooseModelActivity.this, null);
                ((VehicleModelAdapter) adapter).setItems(new ArrayList<Vehicle>());
            }

            @Override
            public final void onFinish() {
                listView.setVisibility(View.VISIBLE);
                loaderIcon.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected final View createHeaderView() {
        final View headerView = getLayoutInflater().inflate(R.layout.layout_migarage_add_vehicle_advanced_search_choose_header_item, null, false);
        MGTextView infoTextView = (MGTextView) headerView.findViewById(R.id.info_text_view);
        infoTextView.setText(migarageAddVehicleSearch.missingModelButton);
        // The listener is on the whole inflated header, so a tap anywhere on the row counts, not
        // only on its text.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMissingModelClicked();
            }
        });
        return headerView;
    }

    /**
     * Receives the model from the tapped row before the RESULT_OK intent is built and the activity
     * finishes.
     */
    protected abstract void onModelChosen(Vehicle vehicle);

    /**
     * Called on a header tap. This class sets no result on that path, so the subclass decides how
     * to go on.
     */
    protected abstract void onMissingModelClicked();
}
