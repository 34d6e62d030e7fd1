/*
 * An ORMLite row for one counted action under a RateMe, keyed by the id from the JSON. Gson fills
 * id, enabled and threshold, while count is only changed on the device through setCount.
 */
package com.cynovia.common.model.rateme;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user action counted towards the rate-me prompt: after threshold occurrences the prompt may
 * show.
 */
@DatabaseTable
public class RateMeAction {

    /**
     * The JSON id is also the primary key, so storing a parsed action whose id already exists
     * targets that row.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private long id;

    @DatabaseField(foreign = true)
    private RateMe rateMe;

    @SerializedName("enabled")
    @DatabaseField
    private boolean enabled;

    @SerializedName("threshold")
    @DatabaseField
    private int threshold;

    @DatabaseField
    private int count;

    public long getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Prints every field, count included, so logs show how far the action is from its
        // threshold.
        return "RateMeAction [id=" + id + " enabled=" + enabled + " threshold=" + threshold + " count=" + count + "]";
    }
}
