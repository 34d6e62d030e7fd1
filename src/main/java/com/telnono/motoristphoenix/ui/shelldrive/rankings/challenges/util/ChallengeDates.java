package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.util;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;

/**
 * Where a challenge stands in time, for its reminder: 0 before its start (remind at the start), 1
 * while it runs (remind before the end), -1 once it has ended (no reminder).
 */
public class ChallengeDates {

    public static int getChallengeState(ShelldriveChallenge challenge) {
        long now = System.currentTimeMillis();
        if (now < challenge.getStartDate().getTime()) {
            return 0;
        }
        return now < challenge.getEndDate().getTime() ? 1 : -1;
    }
}
