/*
 * Holds text strings that Gson fills by @SerializedName key, leaving null where the JSON omits a
 * key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTorList {

    @SerializedName("title_list")
    public String titleList;

    /**
     * Other classes here also declare title_no_connection; each class reads the key only from the
     * object it is parsed from.
     */
    @SerializedName("title_no_connection")
    public String titleNoConnection;

    @SerializedName("text_no_connection_load_results")
    public String textNoConnectionLoadResults;
}
