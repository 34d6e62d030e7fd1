package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;

/**
 * Told when a challenge page has loaded the full details of its challenge.
 */
public interface FullChallengeListener {

    void onFullChallengeLoaded(ShelldriveChallenge challenge);
}
