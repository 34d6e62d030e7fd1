package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds text only. progressInWeeks and progressWeeksLeft carry no week count, so the number of
 * weeks has to come from another source. The annotation value "button_view_all_rewards" also
 * appears in FrnTransactions, and the two fields are filled independently.
 */
public final class FrnRewardsInProgress {
    /**
     * View all rewards button label
     */
    @c(a = "button_view_all_rewards")
    public String buttonViewAllRewards;
    /**
     * Rewards in progress section title
     */
    @c(a = "title_rewards_in_progress")
    public String titleRewardsInProgress;
    /**
     * Rewards in progress section no rewards title message
     */
    @c(a = "no_rewards_title")
    public String noRewardsTitle;
    /**
     * Rewards in progress section no rewards subtitle message
     */
    @c(a = "no_rewards_subtitle")
    public String noRewardsSubtitle;
    /**
     * Points in progress in weeks message
     */
    @c(a = "progress_in_weeks")
    public String progressInWeeks;
    /**
     * Points in progress weeks left message
     */
    @c(a = "progress_weeks_left")
    public String progressWeeksLeft;
}
