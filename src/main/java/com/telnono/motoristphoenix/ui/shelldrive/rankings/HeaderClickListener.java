package com.telnono.motoristphoenix.ui.shelldrive.rankings;

/**
 * The arrows of a ranking header: move to the previous or the next page.
 */
public interface HeaderClickListener {

    void onPreviousClicked();

    void onNextClicked();
}
