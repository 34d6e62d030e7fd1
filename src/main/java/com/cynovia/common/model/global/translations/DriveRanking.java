/*
 * Two Strings bound by Gson to positions_text and efficiency_text; absent keys leave them null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveRanking {

    @SerializedName("positions_text")
    public String positionsText;

    @SerializedName("efficiency_text")
    public String efficiencyText;
}
