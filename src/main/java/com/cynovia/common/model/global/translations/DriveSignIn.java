package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Both fields start as null. Nothing in this class supplies fallback text when one of them is
 * never set.
 */
public class DriveSignIn {
    @c(a = "screen_title")
    public String screenTitle;
    @c(a = "shell_zalmevo_text")
    public String shellZalmevoText;
}
