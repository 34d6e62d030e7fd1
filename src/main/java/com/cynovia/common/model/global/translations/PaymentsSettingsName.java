/*
 * Gson model of seven Strings, each filled from its annotated JSON key and left null when the
 * input lacks it.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsName {
    @SerializedName("changes_saved")
    public String changesSaved;
    @SerializedName("error_empty_text")
    public String errorEmptyText;
    @SerializedName("error_text")
    public String errorText;
    /**
     * This is the only key that differs from PaymentsSettingsLastName; the other six keys are
     * shared.
     */
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("saving_changes")
    public String savingChanges;
    @SerializedName("submit_button")
    public String submitButton;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsName() {
    }
}
