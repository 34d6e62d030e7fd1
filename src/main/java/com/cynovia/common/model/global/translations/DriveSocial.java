/*
 * Holds three JSON string values that Gson binds by their annotated keys; a key that is absent
 * leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveSocial {
    @SerializedName("performance_text")
    public String performanceText;
    @SerializedName("distance_text")
    public String distanceText;
    @SerializedName("duration_text")
    public String durationText;
}
