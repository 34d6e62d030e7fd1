/*
 * Holds one JSON object of display strings as Gson reads it: each public String field takes the
 * value of the key named in its @SerializedName, so the annotation text, not the Java field name,
 * decides what is read. The class has no behaviour of its own; it is filled during deserialization
 * and then only read. A key absent from the JSON, or given as JSON null, leaves its field null, so
 * code reading these fields has to cope with null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAddVehicleSearch {
    @SerializedName("actionbar_title_make")
    public String actionbarTitleMake;
    @SerializedName("actionbar_title_year")
    public String actionbarTitleYear;
    @SerializedName("actionbar_title_model")
    public String actionbarTitleModel;
    /**
     * The kba title and subtitle are two separate keys; Gson fills each on its own, so one may be
     * present while the other is null.
     */
    @SerializedName("actionbar_title_kba")
    public String actionbarTitleKba;
    @SerializedName("actionbar_subtitle_kba")
    public String actionbarSubtitleKba;
    @SerializedName("actionbar_title_fuel")
    public String actionbarTitleFuel;
    @SerializedName("actionbar_title_missing_model")
    public String actionbarTitleMissingModel;
    @SerializedName("cancel_button")
    public String cancelButton;
    @SerializedName("update_button")
    public String updateButton;
    @SerializedName("add_button")
    public String addButton;
    @SerializedName("subtitle_proceed_button")
    public String subtitleProceedButton;
    @SerializedName("title_proceed_button")
    public String titleProceedButton;
    @SerializedName("missing_model_button")
    public String missingModelButton;
    @SerializedName("missing_make_button")
    public String missingMakeButton;
    @SerializedName("missing_make_alert")
    public String missingMakeAlert;
    @SerializedName("instruction_text")
    public String instructionText;
    @SerializedName("quicksearch_field_hint")
    public String quicksearchFieldHint;
    @SerializedName("search_field_hint")
    public String searchFieldHint;
    @SerializedName("list_header")
    public String listHeader;
    @SerializedName("no_results_text")
    public String noResultsText;
    @SerializedName("add_vehicle_manually_button")
    public String addVehicleManuallyButton;
    @SerializedName("find_lubes_button")
    public String findLubesButton;
    @SerializedName("ok_button")
    public String okButton;
    /**
     * dialog_text and dialog_title are read from this object only; the same key names in other
     * classes map separate JSON objects and share no values, but two fields in this class
     * declaring one key would make Gson throw.
     */
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("year_hint")
    public String yearHint;
    @SerializedName("make_hint")
    public String makeHint;
    @SerializedName("model_hint")
    public String modelHint;
    @SerializedName("fuel_type_hint")
    public String fuelTypeHint;
    @SerializedName("engine_size_hint")
    public String engineSizeHint;
    @SerializedName("alert_required_fields")
    public String alertRequiredFields;
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("make_text")
    public String makeText;
    @SerializedName("model_text")
    public String modelText;
}
