/*
 * Gson fills these public String fields from the JSON keys in their @SerializedName annotations;
 * nothing is computed here.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageOverview {
    @SerializedName("title_migarage")
    public String titleMigarage;
    @SerializedName("welcome_text")
    public String welcomeText;
    /**
     * The key is spelled additem_text with no underscore inside, so the JSON must match that exact
     * spelling.
     */
    @SerializedName("additem_text")
    public String additemText;
    @SerializedName("add_another_item_text")
    public String addAnotherItemText;
    @SerializedName("reminder_more_text")
    public String reminderMoreText;
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("dialog_text")
    public String dialogText;
}
