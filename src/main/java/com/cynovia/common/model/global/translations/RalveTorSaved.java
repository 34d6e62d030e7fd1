/*
 * Holds text strings that Gson fills by @SerializedName key; a missing key leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTorSaved {

    @SerializedName("title_saved")
    public String titleSaved;

    @SerializedName("text_to_save")
    public String textToSave;

    /**
     * The same key also appears in other classes, which does not clash because Gson resolves keys
     * separately for each class.
     */
    @SerializedName("title_no_connection")
    public String titleNoConnection;

    @SerializedName("text_no_connection_saved")
    public String textNoConnectionSaved;

    @SerializedName("title_no_saved")
    public String titleNoSaved;

    @SerializedName("station_not_exist")
    public String stationNotExist;
}
