/*
 * Gson target for a ranked list of participants, with the total user count and the current user's
 * position sent alongside it.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShelldriveLeaderboardParticipantListWrapper {
    @SerializedName("NumberOfUsers")
    private Integer numberOfUsers;

    @SerializedName("UserPosition")
    private Integer userPosition;

    @SerializedName("Rankings")
    private Collection<ShelldriveChallengeParticipant> participantList;

    public Integer getUserPosition() {
        return userPosition;
    }

    public Integer getNumberOfUsers() {
        return numberOfUsers;
    }

    /**
     * Returns a new ArrayList on each call, empty when "Rankings" was missing, so callers may
     * change it without touching the wrapper.
     */
    public List<ShelldriveChallengeParticipant> getParticipantList() {
        return participantList != null ? new ArrayList<>(participantList) : new ArrayList<ShelldriveChallengeParticipant>();
    }
}
