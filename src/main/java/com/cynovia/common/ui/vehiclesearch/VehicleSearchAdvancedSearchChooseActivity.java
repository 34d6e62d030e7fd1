/*
 * Gives shared setup to the list screens that pick one vehicle search entry. It reads the same
 * intent extras as the search screen and builds a sticky-header list. A subclass supplies the
 * header view and the adapter, and taps are passed on as positions to onItemSelected. loadItems
 * starts the subclass's data load. filterList adds a text filter over the items loaded so far, and
 * a result from request 36 is relayed to the caller as a combined make-and-model selection.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.cynovia.common.T;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.model.vehiclesearch.VehicleSearchCategory;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleSearchAdapter;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class VehicleSearchAdvancedSearchChooseActivity extends BaseNoOfflineActionBarActivity {

	protected PhoenixEditText quickSearchField;
	protected StickyListHeadersListView listView;
	protected StickyListHeadersAdapter adapter;
	protected View loaderIcon;
	protected String robbinsVehicleId;
	protected FamilyGroup familyGroup;
	protected Family family;
	protected SearchCvpType searchCvpType;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_migarage_add_vehicle_advanced_search_choose;
	}

	@Override
	protected final String getOfflineMessage() {
		return T.migarageAddVehicle.noInternet;
	}

	@Override
	protected void onCreateBase(final Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		quickSearchField = (PhoenixEditText) findViewById(R.id.quick_search);
		quickSearchField.setHint(T.migarageAddVehicleSearch.quicksearchFieldHint);
		robbinsVehicleId = getIntent().getExtras().getString("robbins_vehicle_id_key");
		familyGroup = (FamilyGroup) getIntent().getExtras().get("EQUIPMENT_TYPE");
		family = (Family) getIntent().getExtras().get("SUBCATEGORY");
		// The same ordinal lookup as the search screen: a missing key maps to the first constant.
		searchCvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

		this.loaderIcon = findViewById(R.id.loader_icon);

		this.listView = (StickyListHeadersListView) findViewById(R.id.migarage_choose_list);
		final View headerView = this.createHeaderView();
		// The header occupies list position 0, so positions given to onItemSelected count it, and
		// subclasses subtract getHeaderViewsCount().
		this.listView.addHeaderView(headerView);
		this.adapter = this.createAdapter();
		this.listView.setAdapter(this.adapter);
		this.listView.setAreHeadersSticky(true);
		// A null drawable removes the separators between rows.
		this.listView.setDivider((Drawable) null);
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				VehicleSearchAdvancedSearchChooseActivity.this.onItemSelected(position);
			}
		});
		// Called last, after the adapter exists, because subclasses fill that adapter when their
		// load returns.
		this.loadItems();
	}

	@SuppressWarnings("unchecked")
	protected final void filterList() {
		final VehicleSearchAdapter<VehicleSearchCategory> chooseAdapter = (VehicleSearchAdapter<VehicleSearchCategory>) adapter;
		final List<VehicleSearchCategory> allElements = chooseAdapter.getItems();
		quickSearchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				// The query goes to the adapter as well as the item list.
				chooseAdapter.setSearchQuery(s.toString());
				final List<VehicleSearchCategory> filteredElements = new ArrayList<VehicleSearchCategory>();
				for (final VehicleSearchCategory element : allElements) {
					if (element.getName().toLowerCase(Locale.US).contains(s.toString().toLowerCase(Locale.US))) {
						filteredElements.add(element);
					}
				}
				chooseAdapter.setItems(filteredElements);
			}

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		

		// Hand a vehicle chosen elsewhere straight back to the caller as a complete selection
		if (resultCode == RESULT_OK && requestCode == 36) {
			// data is read without a null check, so this relies on request 36 returning extras
			// with RESULT_OK.
			final Make make = (Make) data.getExtras().get("MAKE");
			Vehicle model = (Vehicle) data.getExtras().get("MODEL");
			String yearKey = (String) data.getExtras().get("year_key");
			String engineSize = (String) data.getExtras().get("engine_size_key");
			String fuelType = (String) data.getExtras().get("fuel_type_key");
			final Intent intent = new Intent();
			intent.putExtra("MAKE", make);
			intent.putExtra("MODEL", model);
			// MISSING_MODEL is always TRUE here, and code -2 is the value the search screen reads
			// as make and model returned together.
			intent.putExtra("MISSING_MODEL", Boolean.TRUE);
			intent.putExtra("year_key", yearKey);
			intent.putExtra("engine_size_key", engineSize);
			intent.putExtra("fuel_type_key", fuelType);
			setResult(-2, intent);
			finish();
		}
	}

	protected abstract void onItemSelected(int i);

	protected abstract StickyListHeadersAdapter createAdapter();

	protected abstract void loadItems();

	protected abstract View createHeaderView();

}
