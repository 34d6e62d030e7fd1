package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Two public String fields, both null until assigned.
 */
public class DriveRanking {

    @c(a = "positions_text")
    public String positionsText;

    @c(a = "efficiency_text")
    public String efficiencyText;
}
