/*
 * Gson model of one participant in a challenge leaderboard or competitor list. Getters replace
 * missing numbers with 0, a missing tier with Bronze and missing flags with false, so list rows
 * can be bound without null checks; the user id, avatar and name can still be null.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShelldriveChallengeParticipant implements Serializable {

    private static final long serialVersionUID = 7685335830078484603L;
    @SerializedName(value = "UserId")
    private String userId;
    @SerializedName(value = "Position")
    private Integer position;
    @SerializedName(value = "Tier")
    private ShelldriveRatingLevel tier;
    @SerializedName(value = "UserAvatar")
    private String avatar;
    @SerializedName(value = "XP")
    private Integer experiencePoints;
    @SerializedName(value = "Efficiency")
    private Integer efficiency;
    @SerializedName(value = "Distance")
    private Integer distance;
    @SerializedName(value = "Journeys")
    private Integer journeys;
    @SerializedName(value = "CheckpointsMet")
    private Boolean checkpointsMet;
    @SerializedName(value = "IsCurrentUser")
    private Boolean isCurrentUser;
    @SerializedName(value = "UserName")
    private String name;

    public String getUserId() {
        return userId;
    }

    public Integer getPosition() {
        // Position 0 stands for an absent position, since the payload may omit it.
        return position == null ? 0 : position;
    }

    public ShelldriveRatingLevel getTier() {
        // A missing tier is shown as Bronze, matching ShelldriveChallenge.getTier.
        return tier == null ? ShelldriveRatingLevel.Bronze : tier;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public Integer getExperiencePoints() {
        return experiencePoints == null ? 0 : experiencePoints;
    }

    public Integer getEfficiency() {
        return efficiency == null ? 0 : efficiency;
    }

    public Integer getDistance() {
        return distance == null ? 0 : distance;
    }

    public Integer getJourneys() {
        return journeys == null ? 0 : journeys;
    }

    public Boolean areCheckpointsMet() {
        // Returns false for null, unlike ShelldriveChallenge.areCheckpointsMet, which can return
        // null.
        return checkpointsMet == null ? false : checkpointsMet;
    }

    public Boolean isCurrentUser() {
        // Null is treated as false, so only a payload value of true marks the current user.
        return (isCurrentUser != null) && isCurrentUser;
    }
}
