/*
 * Holds a title, a description, a button label and three dialog strings. Gson fills them by the
 * annotated keys, and each getter returns its field unchanged, so a missing key yields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SsoDriveDriverType {

    @SerializedName("title")
    public String title;
    @SerializedName("text_description")
    public String textDescription;
    /**
     * The three card dialog keys are read independently: a text and two answer labels. Any one of
     * them can be null while the others are set, so check each before showing the dialog.
     */
    @SerializedName("dialog_euroshell_card_text")
    public String dialogEuroshellCardText;
    @SerializedName("dialog_euroshell_card_yes")
    public String dialogEuroshellCardYes;
    @SerializedName("dialog_euroshell_card_no")
    public String dialogEuroshellCardNo;
    @SerializedName("button")
    public String button;

    public String getButton() {
        return this.button;
    }

    public String getDialogEuroshellCardNo() {
        return this.dialogEuroshellCardNo;
    }

    public String getDialogEuroshellCardText() {
        return this.dialogEuroshellCardText;
    }

    public String getDialogEuroshellCardYes() {
        return this.dialogEuroshellCardYes;
    }

    public String getTextDescription() {
        return this.textDescription;
    }

    public String getTitle() {
        return this.title;
    }
}
