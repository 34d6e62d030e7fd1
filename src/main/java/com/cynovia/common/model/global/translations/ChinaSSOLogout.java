/*
 * One button label, read by Gson from the key "create_account_button".
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class ChinaSSOLogout {

    @SerializedName("create_account_button")
    public String createAccount;
}
