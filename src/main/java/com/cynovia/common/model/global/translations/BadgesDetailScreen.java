package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields with no initializers, so each one reads null until something
 * assigns it. Nothing here supplies a fallback.
 */
public class BadgesDetailScreen {

    @c(a = "next_level")
    public String nextLevel;

    @c(a = "next_levels")
    public String nextLevels;

    @c(a = "related_badges")
    public String relatedBadges;

    /**
     * These annotation strings spell it "mistery", while BadgesGeneral uses "mystery_badge_name".
     * The two spellings are different strings.
     */
    @c(a = "mistery_descriptive_text")
    public String misteryDescriptiveText;

    @c(a = "locked_text_title")
    public String lockedTextTitle;

    @c(a = "unlocked_text_title")
    public String unlockedTextTitle;

    @c(a = "mistery_objective")
    public String misteryObjective;

    @c(a = "mistery_text_title")
    public String misteryTextTitle;

    @c(a = "share_subject")
    public String shareSubject;

}
