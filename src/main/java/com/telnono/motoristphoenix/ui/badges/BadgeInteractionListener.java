package com.telnono.motoristphoenix.ui.badges;

import com.cynovia.common.model.badges.Badge;

/**
 * Told when the user picks a badge in one of the badges views.
 */
public interface BadgeInteractionListener {

    void onBadgeSelected(Badge badge);
}
