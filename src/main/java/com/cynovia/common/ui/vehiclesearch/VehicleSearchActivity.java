/*
 * Hosts the add-vehicle search screen and leaves each search action to subclasses. On creation it
 * reads the family group, family and search CVP type from the intent, sets the texts, and decides
 * which search buttons to show. Clicks are routed to one abstract hook per action, and activity
 * results go to handleActivityResult after the base class has seen them.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class VehicleSearchActivity extends BaseNoOfflineActionBarActivity implements View.OnClickListener
{
    protected ImageView blurBackground;
    protected MGTextView searchTipText, registrationNumberButton, advancedSearchButton, recentSearchButton, searchButton;
    protected View searchContainer;
    protected FamilyGroup familyGroup;
    protected Family family;
    protected SearchCvpType searchCvpType;
    
    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle;
    }
    
    @Override
    protected final String getOfflineMessage() {
        return T.migarageAddVehicle.noInternet;
    }
    
    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        this.blurBackground = (ImageView)this.findViewById(R.id.blur_background_image);
        this.searchTipText = (MGTextView)this.findViewById(R.id.search_tip_text);
        this.registrationNumberButton = (MGTextView)this.findViewById(R.id.add_vehicle_via_registration_number);
        this.advancedSearchButton = (MGTextView)this.findViewById(R.id.add_vehicle_via_advance_search);
        this.recentSearchButton = (MGTextView)this.findViewById(R.id.add_vehicle_via_recent_search);
        this.searchButton = (MGTextView)this.findViewById(R.id.add_vehicle_via_search);
        this.searchContainer = this.findViewById(R.id.search_container);
        this.advancedSearchButton.setText(T.migarageAddVehicle.searchAdvance);
        this.registrationNumberButton.setText(T.migarageAddVehicle.searchVrn);
        this.recentSearchButton.setText(T.lubematchSearch.searchRecentText);
        this.searchButton.setText(T.migarageAddVehicle.searchFieldHint);
        this.familyGroup = (FamilyGroup)this.getIntent().getExtras().get("EQUIPMENT_TYPE");
        this.family = (Family)this.getIntent().getExtras().get("SUBCATEGORY");
        // The extra is an ordinal into SearchCvpType.values(). A missing key reads as 0 and gives
        // the first constant. Any value outside the enum's range throws.
        this.searchCvpType = SearchCvpType.values()[this.getIntent().getExtras().getInt("search_cvp_type_key")];
        this.setTitles(T.migarageAddVehicle.titleMigarageAddVehicle, T.migarageAddVehicle.actionbarSubtitle);
        this.blurBackground.setImageResource(R.drawable.migarage_search_bg);
        this.searchTipText.setText(T.migarageAddVehicle.searchText);
        // Registration number search is only offered for cars, vans and motorcycles
        if (AppSettings.isFeatureEnabled(FeatureEnum.VrnSearch)) {
            final String value = this.familyGroup.getId();
            // With the feature on, a family group id of "cars", "vans" or "motorcycles" keeps the
            // button. Any other id, for example "trucks", hides it.
            if (!(value.equals("cars") || value.equals("vans") || value.equals("motorcycles"))) {
                this.registrationNumberButton.setVisibility(View.GONE);
            }
        }
        else {
            this.registrationNumberButton.setVisibility(View.GONE);
        }
        // Recent search is hidden in every case, whatever the feature flags.
        this.recentSearchButton.setVisibility(View.GONE);
        this.registrationNumberButton.setOnClickListener(this);
        this.advancedSearchButton.setOnClickListener(this);
        this.searchContainer.setOnClickListener(this);
        this.blurBackground.setOnClickListener(this);
        this.recentSearchButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.add_vehicle_via_registration_number) {
            this.onRegistrationNumberSearch();
            return;
        }
        if (id == R.id.add_vehicle_via_advance_search) {
            this.onAdvancedSearch();
            return;
        }
        // The search container and the blurred background both open the same search entry point.
        if (id == R.id.search_container || id == R.id.blur_background_image) {
            this.onSearchAreaClick();
            return;
        }
        // The ids are checked in turn, and each handled id returns at once. A click on any other
        // view does nothing.
        if (id == R.id.add_vehicle_via_recent_search) {
            this.onRecentSearch();
        }
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base class handling, so subclasses see every result the activity
        // receives.
        this.handleActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        // While back navigation is disabled, the back key is ignored. Otherwise the caller
        // receives RESULT_CANCELED.
        if (this.backPressEnabled) {
            super.onBackPressed();
            this.setResult(RESULT_CANCELED);
            this.finish();
        }
    }
    
    /**
     * Receives the request code, result code and result intent, in that order, from
     * onActivityResult.
     */
    protected abstract void handleActivityResult(final int p0, final int p1, final Intent p2);
    
    protected abstract void onAdvancedSearch();
    
    protected abstract void onRecentSearch();
    
    protected abstract void onRegistrationNumberSearch();
    
    protected abstract void onSearchAreaClick();
}
