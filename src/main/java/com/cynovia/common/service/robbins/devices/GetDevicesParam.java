/*
 * Holds the single id used to fetch devices, plus the inherited language, which Gson skips.
 */
package com.cynovia.common.service.robbins.devices;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.LanguageParam;

public class GetDevicesParam extends LanguageParam {

    @SerializedName("id")
    private String id;
}
