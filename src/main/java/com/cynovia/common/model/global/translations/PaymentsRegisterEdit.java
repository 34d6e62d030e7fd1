/*
 * Binds the labels for editing account details, one field per editable item plus a save button,
 * each read from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsRegisterEdit {
    @SerializedName("save_button")
    public String saveButton;

    @SerializedName("edit_email")
    public String editEmail;

    @SerializedName("edit_password")
    public String editPassword;

    @SerializedName("edit_security_question")
    public String editSecurityQuestion;

    @SerializedName("edit_security_answer")
    public String editSecurityAnswer;

    @SerializedName("edit_first_name")
    public String editFirstName;

    @SerializedName("edit_last_name")
    public String editLastName;
}
