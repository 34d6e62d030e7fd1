/*
 * Holds one string, read from the JSON key station_locator into the field ralveTor.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class ShortcutItems {

    @SerializedName("station_locator")
    public String ralveTor;
}
