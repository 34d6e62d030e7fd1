/*
 * Shows lube recommendations for one vehicle as a section per application, a general notes block
 * and a change intervals block, under a header bound by VehicleLubeDetailsHeaderHolder.
 * onCreateBase first renders from the Vehicle passed in the intent. It then fetches the vehicle by
 * id and, on success, clears the product sections and renders again from the fetched data. When a
 * Robbins vehicle id is given, that vehicle is also fetched and stored for header binding.
 * onResumeBase refreshes the rows of each section.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.lubematch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ui.migaragecvp.customview.CustomLubeProductSectionView;
import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageAddVehicleAddImageActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageVehicleListActivity;
import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.AppNote;
import com.cynovia.common.model.vehicle.Application;
import com.cynovia.common.model.vehicle.ChangeInterval;
import com.cynovia.common.model.vehicle.EquipmentNote;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;

public class LubeRecommendationsActivity extends BaseActionBarActivity {
    @InjectView(R.id.lube_general_notes_container)
    protected ViewGroup generalNotesContainer;
    @InjectView(R.id.lube_general_notes_header)
    protected MGTextView generalNotesHeader;
    @InjectView(R.id.lube_general_notes_text)
    protected MGTextView generalNotesText;
    @InjectView(R.id.lube_general_notes_title)
    protected MGTextView generalNotesTitle;
    @InjectView(R.id.lube_intervals_container)
    protected ViewGroup intervalsContainer;
    @InjectView(R.id.lube_intervals_header)
    protected MGTextView intervalsHeader;
    @InjectView(R.id.lube_intervals_text)
    protected MGTextView intervalsText;
    @InjectView(R.id.lube_intervals_title)
    protected MGTextView intervalsTitle;
    @InjectView(R.id.lube_products_container)
    protected ViewGroup productsContainer;
    Vehicle vehicle;
    @InjectView(R.id.loader_view)
    protected View loaderView;
    RobbinsVehicle robbinsVehicle;
    /**
     * Holds the backend ids already given a section during the current populateContent pass. It is
     * cleared at the end of each pass, so it only drops duplicates within a single application
     * list.
     */
    private ArrayList<String> addedBackendIds = new ArrayList<>();
    VehicleLubeDetailsHeaderHolder headerHolder;
    @InjectView(R.id.add_migarage_button)
    protected MGTextView addButton;

    /**
     * The cvp type travels as its ordinal. onCreateBase reads the vehicle and Robbins id back
     * under these same keys.
     */
    public static void start(Context ctx, Vehicle search, String robbinsVehicleId, SearchCvpType cvp) {
        Intent intent = new Intent(ctx, LubeRecommendationsActivity.class);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        intent.putExtra("vehicle_key", search);
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Injection must come before every use of the view fields below, including
        // populateContent.
        ButterKnife.inject(this);
        this.vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle_key");
        SearchCvpType.values();
        getIntent().getExtras().getInt("search_cvp_type_key");
        String robbinsVehicleId = getIntent().getExtras().getString("robbins_vehicle_id_key");
        setTitle(T.zalmevoRecommendations.titleRecommendations);
        this.headerHolder = new VehicleLubeDetailsHeaderHolder(this);
        // A null id skips the Robbins request entirely, so every header bind receives a null
        // Robbins vehicle.
        if (robbinsVehicleId != null) {
            VehicleService.getRobbinsVehicle(robbinsVehicleId, new SingleResponseCallback<RobbinsVehicle>() {
                @Override
                public final void onSuccess(RobbinsVehicle robbinsVehicle) {
                    RobbinsVehicle v = robbinsVehicle;
                    LubeRecommendationsActivity.this.robbinsVehicle = v;
                    // Binds with whichever vehicle is current, the intent copy or the refetched
                    // one, so the header gets the Robbins data whichever request returns first.
                    LubeRecommendationsActivity.this.headerHolder.bind(LubeRecommendationsActivity.this.vehicle, LubeRecommendationsActivity.this.vehicle.getManufacturer(), LubeRecommendationsActivity.this.robbinsVehicle, null);
                }

                @Override
                public final void onBegin() {
                    super.onBegin();
                    // The loader covers only the Robbins request.
                    LubeRecommendationsActivity.this.loaderView.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onEnd() {
                    LubeRecommendationsActivity.this.loaderView.setVisibility(View.GONE);
                    super.onEnd();
                }
            });
        }
        this.generalNotesHeader.setText(T.lubematchRecommendations.notesHeader);
        this.intervalsHeader.setText(T.lubematchRecommendations.interavalsHeader);
        this.addButton.setText(T.lubematchRecommendations.addButton);
        this.addButton.setVisibility(View.GONE);
        // The first render uses the intent's vehicle so the screen has content before the fetch
        // below returns.
        populateContent();
        VehicleSearchBusiness.getVehicle(this.vehicle.getId(), new WebServiceCallback<Vehicle>() {
            @Override
            public final void onSuccess(Vehicle vehicle) {
                Vehicle v = vehicle;
                LubeRecommendationsActivity.this.vehicle = v;
                LubeRecommendationsActivity.this.headerHolder.bind(LubeRecommendationsActivity.this.vehicle, LubeRecommendationsActivity.this.vehicle.getManufacturer(), LubeRecommendationsActivity.this.robbinsVehicle, null);
                // Clearing is required: addedBackendIds was emptied after the first pass, so
                // populateContent would otherwise append a second copy of every section.
                LubeRecommendationsActivity.this.productsContainer.removeAllViews();
                LubeRecommendationsActivity.this.populateContent();
            }
        });
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Every child is a CustomLubeProductSectionView because only populateContent adds to this
        // container; refreshing on resume updates the PDF buttons of each row.
        for (int i = 0; i < this.productsContainer.getChildCount(); i++) {
            ((CustomLubeProductSectionView) this.productsContainer.getChildAt(i)).refreshRows();
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_lube_details;
    }

    @OnClick({R.id.add_migarage_button})
    protected final void onClickAdd() {
        GAEvent.RecommendationMiGarageAddtoMiGarage.send();
        LubricantsMiGarageAddVehicleAddImageActivity.start(this, this.vehicle);
    }

    /**
     * Passes the content root to ViewUtils, so this covers the whole screen layout;
     * enableInteraction passes the same root to the enabling counterpart.
     */
    public final void disableInteraction() {
        ViewUtils.disableViews(findViewById(android.R.id.content));
    }

    public final void enableInteraction() {
        ViewUtils.enableViews(findViewById(android.R.id.content));
    }

    /**
     * Two applications sharing a backend id yield one section, built from the first. The notes and
     * intervals texts are set rather than appended, so repeated calls replace them.
     */
    final void populateContent() {
        CustomLubeProductSectionView productSection;
        for (Application application : this.vehicle.getApplication()) {
            if (!this.addedBackendIds.contains(application.getBackendId())) {
                this.addedBackendIds.add(application.getBackendId());
                productSection = new CustomLubeProductSectionView(this, application, this.vehicle.getCapacityUnit());
                this.productsContainer.addView(productSection);
            }
        }
        this.generalNotesTitle.setVisibility(View.GONE);
        String notesHTML = "";
        boolean hasNotes = false;
        if (this.vehicle.getEquipmentNotes() != null && !this.vehicle.getEquipmentNotes().isEmpty()) {
            hasNotes = true;
            for (EquipmentNote note : this.vehicle.getEquipmentNotes()) {
                // Each note becomes one paragraph, e.g. index 1 with text "Use synthetic" gives
                // "<p>1. Use synthetic</p>"; equipment notes come before app notes.
                notesHTML = notesHTML + "<p>" + note.getNoteIndex() + ". " + note.getText() + "</p>";
            }
        }
        if (this.vehicle.getAppNotes() != null && !this.vehicle.getAppNotes().isEmpty()) {
            hasNotes = true;
            for (AppNote note : this.vehicle.getAppNotes()) {
                notesHTML = notesHTML + "<p>" + note.getNoteIndex() + ". " + note.getText() + "</p>";
            }
        }
        // The HTML is set even when empty; with no notes at all, the plain noNotesText then
        // replaces it.
        this.generalNotesText.setText(Html.fromHtml(notesHTML));
        if (!hasNotes) {
            this.generalNotesText.setText(T.lubematchRecommendations.noNotesText);
        }
        populateIntervals();
        this.addedBackendIds.clear();
    }

    /**
     * Hides the whole block when there are no intervals. Otherwise each text gets a trailing
     * newline, so "A" and "B" give "A\nB\n", and the block is made visible again in case an
     * earlier pass hid it.
     */
    private void populateIntervals() {
        if (this.vehicle.getChangeIntervals() == null || this.vehicle.getChangeIntervals().isEmpty()) {
            this.intervalsContainer.setVisibility(View.GONE);
            return;
        }
        String intervalsString = "";
        for (ChangeInterval interval : this.vehicle.getChangeIntervals()) {
            intervalsString = intervalsString + interval.getText() + "\n";
        }
        this.intervalsContainer.setVisibility(View.VISIBLE);
        this.intervalsTitle.setVisibility(View.GONE);
        this.intervalsText.setText(intervalsString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful add, the garage vehicle list opens and this screen closes.
        if (resultCode == RESULT_OK) {
            LubricantsMiGarageVehicleListActivity.start(this, null, Boolean.FALSE, Boolean.TRUE);
            finish();
        }
    }
}
