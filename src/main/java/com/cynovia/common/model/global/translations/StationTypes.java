/*
 * Holds text strings that Gson fills by @SerializedName key, leaving null for absent keys; unlike
 * most of these classes it is not final, so it can be subclassed.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class StationTypes {

    @SerializedName("shell_site")
    public String shellSite;
    @SerializedName("favourite")
    public String favourite;
    @SerializedName("fill_up_and_go")
    public String fillUpAndGo;
    @SerializedName("deli2go")
    public String deli2go;
    @SerializedName("truck_friendly")
    public String truckFriendly;
    /**
     * dialogTitle is read from its own key alongside the type labels above.
     */
    @SerializedName("dialog_title")
    public String dialogTitle;
}
