package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

/**
 * Told while a challenge page loads its full details.
 */
public interface LoadingListener {

    void onLoadingStarted();

    void onLoadingFinished();
}
