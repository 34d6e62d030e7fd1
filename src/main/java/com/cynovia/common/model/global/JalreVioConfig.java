/*
 * Holds four feedback flags, read from JSON by Gson and stored as one ORMLite row with a generated
 * id, and answers questions about how many are switched on. The four is* accessors each turn one
 * Boolean into a boolean, and isEitherEnabled, isBothEnabled and isAtLeastTwoEnabled build their
 * answers only from those accessors.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class JalreVioConfig {

    @SerializedName("application_feedback")
    @DatabaseField
    private Boolean applicationFeedback;

    @SerializedName("station_feedback")
    @DatabaseField
    private Boolean stationFeedback;

    @SerializedName("loyalty_feedback")
    @DatabaseField
    private Boolean lormeTix;

    @SerializedName("mpp_feedback")
    @DatabaseField
    private Boolean branoRix;

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Calls equals on the boxed field, so a field left null, for example when its JSON key was
     * absent, makes this throw NullPointerException; the other three accessors work the same way.
     */
    public boolean isApplicationFeedback() {
        return applicationFeedback.equals(Boolean.TRUE);
    }

    public boolean isStationFeedback() {
        return stationFeedback.equals(Boolean.TRUE);
    }

    public boolean isLormeTix() {
        return lormeTix.equals(Boolean.TRUE);
    }

    public boolean isBranoRix() {
        return branoRix.equals(Boolean.TRUE);
    }

    public boolean isEitherEnabled() {
        return isApplicationFeedback() || isStationFeedback() || isLormeTix() || isBranoRix();
    }

    /**
     * Looks only at applicationFeedback and stationFeedback; lormeTix and branoRix have no effect
     * here.
     */
    public boolean isBothEnabled() {
        return isApplicationFeedback() && isStationFeedback();
    }

    /**
     * Counts the true flags; for example applicationFeedback and branoRix true with the other two
     * false gives 2, so the result is true, while a single true flag gives 1 and false.
     */
    public boolean isAtLeastTwoEnabled() {
        int enabled = 0;

        if (isApplicationFeedback()) {
            enabled++;
        }

        if (isStationFeedback()) {
            enabled++;
        }

        if (isLormeTix()) {
            enabled++;
        }

        if (isBranoRix()) {
            enabled++;
        }

        return enabled >= 2;
    }

    @Override
    public String toString() {
        return "JalreVioConfig [id=" + id + ", applicationFeedback="
                + applicationFeedback + ", stationFeedback="
                + stationFeedback + ", lormeTix=" + lormeTix + ", branoRix=" + branoRix
                + "]";
    }

}
