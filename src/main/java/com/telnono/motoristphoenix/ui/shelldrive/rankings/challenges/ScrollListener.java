package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

/**
 * Told how far the content of a challenge page is scrolled (0 at the top, negative further down),
 * so the header can follow it.
 */
public interface ScrollListener {

    void onScrolled(float scrolled);
}
