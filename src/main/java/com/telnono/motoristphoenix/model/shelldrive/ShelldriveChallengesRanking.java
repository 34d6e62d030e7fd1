/*
 * Gson model of a challenge leaderboard: the total count of ranked users, a separate entry for the
 * user themselves and the listed participants.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShelldriveChallengesRanking {

    @SerializedName(value = "TotalCount")
    private Integer totalCount;
    /**
     * Read from its own "User" key, apart from the "Leaderboard" list.
     */
    @SerializedName(value = "User")
    private ShelldriveChallengeParticipant user;
    @SerializedName(value = "Leaderboard")
    private List<ShelldriveChallengeParticipant> participants;

    public Integer getTotalCount() {
        return totalCount;
    }

    public ShelldriveChallengeParticipant getUser() {
        return user;
    }

    public List<ShelldriveChallengeParticipant> getParticipants() {
        return participants;
    }
}
