/*
 * Text and numeric form of one measurement, as found in distance and duration entries.
 */
package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

public class DistanceMatrixTextValue {

    @SerializedName("text")
    private String text;

    /**
     * Boxed Long, so it stays null when the JSON has no value key.
     */
    @SerializedName("value")
    private Long value;

    public DistanceMatrixTextValue( String text, Long value ) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public Long getValue() {
        return value;
    }

}
