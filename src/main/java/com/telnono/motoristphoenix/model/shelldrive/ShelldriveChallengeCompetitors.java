/*
 * Gson wrapper for a payload whose "Competitors" array is read into a list of challenge
 * participants.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShelldriveChallengeCompetitors {

    @SerializedName(value = "Competitors")
    private List<ShelldriveChallengeParticipant> competitors;

    public List<ShelldriveChallengeParticipant> getCompetitors() {
        return competitors;
    }
}
