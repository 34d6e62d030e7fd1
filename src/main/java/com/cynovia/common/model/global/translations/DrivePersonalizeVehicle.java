package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds card title, card text and two button strings, each null until assigned.
 */
public class DrivePersonalizeVehicle {

    @c(a = "card_title")
    public String cardTitle;

    @c(a = "card_text")
    public String cardText;

    @c(a = "personalize_button")
    public String personalizeButton;

    @c(a = "skip_button")
    public String skipButton;
}
