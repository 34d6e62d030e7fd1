package com.telnono.motoristphoenix.ui.badges;

import com.cynovia.common.model.badges.Badge;

/**
 * The picture of a badge as the user may see it: the mystery picture while it is a mystery, the
 * locked one until it is awarded, then the unlocked one.
 */
public class BadgeImageUrls {

    private BadgeImageUrls() {
    }

    public static String getImageUrl(Badge badge) {
        if (badge.isMystery()) {
            return badge.getMysteryImageUrl();
        }
        return badge.isLocked() ? badge.getLockedImageUrl() : badge.getUnlockedImageUrl();
    }
}
