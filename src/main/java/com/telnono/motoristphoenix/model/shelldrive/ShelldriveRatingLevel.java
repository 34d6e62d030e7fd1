/*
 * Lists three rating tiers; SerializedName lets Gson map the JSON strings "Bronze", "Silver" and
 * "Gold" to them, and getName returns that same text.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;

/**
 * The rating level for shelldrive
 */
public enum ShelldriveRatingLevel {
    @SerializedName("Bronze")
    Bronze("Bronze"),

    @SerializedName("Silver")
    Silver("Silver"),

    @SerializedName("Gold")
    Gold("Gold");

    private String name;

    ShelldriveRatingLevel(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
