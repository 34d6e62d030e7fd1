package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * The string "screen_title" also annotates fields in several other classes here. Each class holds
 * its own separate field.
 */
public class BadgesHomeScreen {

    @c(a = "screen_title")
    public String screenTitle;

    @c(a = "no_results_title")
    public String noResultsTitle;

    @c(a = "no_results_subtitle")
    public String noResultsSubtitle;

    @c(a = "clear_filters")
    public String clearFilters;

    @c(a = "title_progress_bar")
    public String titleProgressBar;

}
