/*
 * Gson fills these seven Strings from the annotated JSON keys, leaving null any key the input
 * lacks.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsLastName {
    @SerializedName("changes_saved")
    public String changesSaved;
    @SerializedName("error_empty_text")
    public String errorEmptyText;
    @SerializedName("error_text")
    public String errorText;
    /**
     * Apart from this key, the set of keys matches PaymentsSettingsName, which uses first_name
     * here.
     */
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("saving_changes")
    public String savingChanges;
    @SerializedName("submit_button")
    public String submitButton;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsLastName() {
    }
}
