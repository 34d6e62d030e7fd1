package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Holds text only. progressInWeeks and progressWeeksLeft carry no week count, so the number of
 * weeks has to come from another source. The annotation value "button_view_all_rewards" also
 * appears in FrnTransactions, and the two fields are filled independently.
 */
public final class FrnRewardsInProgress {
    /**
     * View all rewards button label
     */
    @SerializedName("button_view_all_rewards")
    public String buttonViewAllRewards;
    /**
     * Rewards in progress section title
     */
    @SerializedName("title_rewards_in_progress")
    public String titleRewardsInProgress;
    /**
     * Rewards in progress section no rewards title message
     */
    @SerializedName("no_rewards_title")
    public String noRewardsTitle;
    /**
     * Rewards in progress section no rewards subtitle message
     */
    @SerializedName("no_rewards_subtitle")
    public String noRewardsSubtitle;
    /**
     * Points in progress in weeks message
     */
    @SerializedName("progress_in_weeks")
    public String progressInWeeks;
    /**
     * Points in progress weeks left message
     */
    @SerializedName("progress_weeks_left")
    public String progressWeeksLeft;
}
