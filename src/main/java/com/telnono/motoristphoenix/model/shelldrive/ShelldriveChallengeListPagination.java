/*
 * One page or accumulated set of challenges, read from JSON and stored through ORMLite with its
 * challenges as an eager foreign collection. A lazily built map splits the loaded challenges into
 * ACTIVE, AVAILABLE and ENDED lists. update merges a newly fetched page into this one, keeping
 * both the collection and the grouped map in step, and isEndReached compares what has been loaded
 * with the server's total.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShelldriveChallengeListPagination {

    /**
     * Taken from JSON "Id" but also generated by the database when a row is created.
     */
    @DatabaseField(generatedId = true)
    @SerializedName(value = "Id")
    private Long id;

    /**
     * Eager so the challenges are loaded together with the page row when it is read.
     */
    @ForeignCollectionField(eager = true)
    @SerializedName(value = "Challenges")
    private Collection<ShelldriveChallenge> challenges;

    @DatabaseField
    @SerializedName(value = "TotalCount")
    private Integer totalCount;

    /**
     * Built on first use from the challenges and then kept in sync by update; transient so Java
     * serialization and Gson skip it.
     */
    private transient Map<ShelldriveChallenge.Status, List<ShelldriveChallenge>> cachedChallengesMap;

    public List<ShelldriveChallenge> getAllChallenges() {
        // Returns a new list, so adding to the result never changes this page's collection.
        return new ArrayList<>(challenges);
    }

    public boolean isEmpty() {
        return challenges.isEmpty();
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Adds the new challenges to the grouped map first: if the map is still null, this call builds
     * it from the existing challenges only, and then the new ones are appended once. Doing addAll
     * first would make the map build include the new challenges and then add them a second time.
     * totalCount is replaced with the newer page's value.
     */
    public ShelldriveChallengeListPagination update(ShelldriveChallengeListPagination newPagination) {
        for (ShelldriveChallenge challenge : newPagination.getAllChallenges()) {
            getChallengesByStatus(challenge.getStatus()).add(challenge);
        }
        challenges.addAll(newPagination.getAllChallenges());
        totalCount = newPagination.getTotalCount();
        return this;
    }

    public List<ShelldriveChallenge> getChallengesByStatus(ShelldriveChallenge.Status status) {
        return getChallengesPerStatus().get(status);
    }

    public boolean isEndReached() {
        // Requires a non-null totalCount; e.g. 20 loaded against a total of 45 gives false, and 45
        // or more gives true.
        return challenges.size() >= totalCount;
    }

    /**
     * Always creates all three status keys, so an empty group is an empty list, not null. A
     * challenge whose status is null finds no list under that key and throws NullPointerException.
     */
    public Map<ShelldriveChallenge.Status, List<ShelldriveChallenge>> getChallengesPerStatus() {
        if (cachedChallengesMap != null) {
            return cachedChallengesMap;

        } else {
            cachedChallengesMap = new HashMap<>();
            cachedChallengesMap.put(ShelldriveChallenge.Status.ACTIVE, new ArrayList<ShelldriveChallenge>());
            cachedChallengesMap.put(ShelldriveChallenge.Status.AVAILABLE, new ArrayList<ShelldriveChallenge>());
            cachedChallengesMap.put(ShelldriveChallenge.Status.ENDED, new ArrayList<ShelldriveChallenge>());

            for (ShelldriveChallenge challenge : challenges) {
                cachedChallengesMap.get(challenge.getStatus()).add(challenge);
            }
            return cachedChallengesMap;
        }
    }

    public void setChallenges(Collection<ShelldriveChallenge> challenges) {
        this.challenges = challenges;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
