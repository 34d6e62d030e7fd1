/*
 * Gson fills these public String fields from one JSON object, matching each field by the key in
 * its SerializedName annotation. Any key missing from the payload leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class BadgesDetailScreen {

    @SerializedName("next_level")
    public String nextLevel;

    @SerializedName("next_levels")
    public String nextLevels;

    @SerializedName("related_badges")
    public String relatedBadges;

    /**
     * Keys are matched literally, so the payload must use the mistery_ spelling, unlike
     * mystery_badge_name in BadgesGeneral.
     */
    @SerializedName("mistery_descriptive_text")
    public String misteryDescriptiveText;

    @SerializedName("locked_text_title")
    public String lockedTextTitle;

    @SerializedName("unlocked_text_title")
    public String unlockedTextTitle;

    @SerializedName("mistery_objective")
    public String misteryObjective;

    @SerializedName("mistery_text_title")
    public String misteryTextTitle;

    @SerializedName("share_subject")
    public String shareSubject;

}
