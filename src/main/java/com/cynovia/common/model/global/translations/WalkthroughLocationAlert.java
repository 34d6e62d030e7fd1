/*
 * Holds four text strings that Gson fills by @SerializedName key, with null for any key absent
 * from the JSON.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WalkthroughLocationAlert {

    /**
     * The field name follows the key's spelling, but only the quoted key has to match the JSON.
     */
    @SerializedName("button_permisson_alert")
    public String buttonPermissonAlert;

    @SerializedName("text_location_alert")
    public String textLocationAlert;

    @SerializedName("button_allow")
    public String buttonAllow;

    @SerializedName("button_dont_allow")
    public String buttonDontAllow;

}
