/*
 * Gson maps one JSON object onto these five String fields by their annotated keys. Unknown keys in
 * the payload are skipped, and absent ones leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class BadgesHomeScreen {

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("no_results_title")
    public String noResultsTitle;

    @SerializedName("no_results_subtitle")
    public String noResultsSubtitle;

    @SerializedName("clear_filters")
    public String clearFilters;

    @SerializedName("title_progress_bar")
    public String titleProgressBar;

}
