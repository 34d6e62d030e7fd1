/*
 * Five Strings filled by Gson from one JSON object by their annotated keys. Unknown keys are
 * ignored, and missing ones stay null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveSelectBusiness {

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("search_hint")
    public String searchHint;

    @SerializedName("no_results_text")
    public String noResultsText;

    @SerializedName("continue_button")
    public String continueButton;

    @SerializedName("skip_button")
    public String skipButton;
}
