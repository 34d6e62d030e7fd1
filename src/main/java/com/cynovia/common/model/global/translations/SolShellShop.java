/*
 * Holds one string that Gson reads from the text_last_update key, or null if that key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SolShellShop {
    /**
     * Last update date label
     */
    @SerializedName("text_last_update")
    public String textLastUpdate;
}
