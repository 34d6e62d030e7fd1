/*
 * Implements the make-picking step. It loads the makes for the group and family taken from the
 * intent, and shows them under a header row for a missing make. A tapped make is passed to
 * onMakeChosen and returned with RESULT_OK and MISSING_MODEL set to FALSE. Tapping the header
 * calls onMissingMakeSelected.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleSearchAdapter;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class VehicleSearchAdvancedSearchChooseMakeActivity extends VehicleSearchAdvancedSearchChooseActivity {

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_migarage_add_vehicle_advanced_search_choose;
	}

	@Override
	protected final void onCreateBase(final Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		// titleView is set up by the base activity, so the title is changed only after
		// super.onCreateBase.
		titleView.setText(T.migarageAddVehicleSearch.actionbarTitleMake);
	}

	@Override
	protected final StickyListHeadersAdapter createAdapter() {
		return new VehicleSearchAdapter<Make>(this);
	}

	@Override
	protected final void onItemSelected(final int i) {
		final Intent intent = new Intent();
		// The list position includes the header view
		final Make item = (Make) this.adapter.getItem(i - this.listView.getHeaderViewsCount());
		// The hook runs before the result is set and the screen finishes.
		this.onMakeChosen(item);
		intent.putExtra("MAKE", item);
		intent.putExtra("MISSING_MODEL", Boolean.FALSE);
		setResult(RESULT_OK, intent);
		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void loadItems() {
		VehicleSearchBusiness.getMakes(familyGroup, family, new ActivityWebServiceCallback(this) {

			@Override
			public final void onResult(final Object object) {
				final List<Make> manufacturerList = (List<Make>) object;
				((VehicleSearchAdapter<Make>) VehicleSearchAdvancedSearchChooseMakeActivity.this.adapter).setItems(manufacturerList);
				VehicleSearchAdvancedSearchChooseMakeActivity.this.filterList();
			}

			@Override
			public final void onLoadStart() {
				VehicleSearchAdvancedSearchChooseMakeActivity.this.listView.setVisibility(View.GONE);
				VehicleSearchAdvancedSearchChooseMakeActivity.this.loaderIcon.setVisibility(View.VISIBLE);
			}

			@Override
			public final void onFailure(final WebServiceFailure failure) {
				// A failed load shows the error dialog with a null argument and leaves an empty
				// list, so the screen stays usable.
				DialogUtils.showErrorDialog(VehicleSearchAdvancedSearchChooseMakeActivity.this, null);
				((VehicleSearchAdapter<Make>) VehicleSearchAdvancedSearchChooseMakeActivity.this.adapter).setItems(new ArrayList<Make>());
			}

			@Override
			public final void onLoadEnd() {
				// Always shows the list again and hides the loader, whether the load succeeded or
				// failed.
				VehicleSearchAdvancedSearchChooseMakeActivity.this.listView.setVisibility(View.VISIBLE);
				VehicleSearchAdvancedSearchChooseMakeActivity.this.loaderIcon.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected final View createHeaderView() {
		// Inflated with no parent because the base activity attaches it as the list header.
		final View headerView = this.getLayoutInflater().inflate(R.layout.layout_migarage_add_vehicle_advanced_search_choose_header_item, null, false);
		final MGTextView infoTextView = (MGTextView) headerView.findViewById(R.id.info_text_view);
		infoTextView.setText(T.migarageAddVehicleSearch.missingMakeButton);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				VehicleSearchAdvancedSearchChooseMakeActivity.this.onMissingMakeSelected();
			}
		});
		return headerView;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// This only delegates, so the base class still relays request 36 results.
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected abstract void onMakeChosen(Make object);

	protected abstract void onMissingMakeSelected();

}
