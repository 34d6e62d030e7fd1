package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only label text. No distance, duration or performance value is stored here, so any number
 * shown beside these labels has to come from elsewhere.
 */
public class DriveSocial {
    @c(a = "performance_text")
    public String performanceText;
    @c(a = "distance_text")
    public String distanceText;
    @c(a = "duration_text")
    public String durationText;
}
