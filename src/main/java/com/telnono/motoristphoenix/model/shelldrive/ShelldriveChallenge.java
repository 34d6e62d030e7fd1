/*
 * Model of one driving challenge that is both read from JSON by Gson and, for a subset of columns,
 * stored by ORMLite in a table. Many numeric getters turn a missing JSON value into 0, Boolean
 * flags into false, and the tier into Bronze, so callers can use them without null checks. Start
 * and end times are held as epoch seconds and converted to Date on read, which the two nested
 * comparators use to order challenges. Equality and hashing depend only on the id, so two copies
 * of the same challenge fetched at different times are treated as one entry in sets and lists.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class ShelldriveChallenge implements Serializable {

    /**
     * Public so queries elsewhere can name the reminder column without repeating the string.
     */
    public static final String REMINDER_COLUMN = "reminder";
    private static final long serialVersionUID = -2897053310988488660L;
    public static final int REMIND_START_DATE = 0;
    public static final int REMIND_END_DATE = 1;

    /**
     * Foreign link back to the page that loaded this challenge; ORMLite refreshes it on read and
     * creates it on insert if it does not exist yet, while transient keeps it out of Java
     * serialization and out of Gson.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private transient ShelldriveChallengeListPagination challengesListPagination;

    @SerializedName(value = "Status")
    @DatabaseField
    protected Status status;
    /**
     * Primary key of the table and the sole input of equals and hashCode, so it must be set before
     * a challenge is compared or put in a hash-based collection.
     */
    @SerializedName(value = "Id")
    @DatabaseField(id = true)
    private Long id;
    @SerializedName(value = "Name")
    @DatabaseField
    private String name;
    @SerializedName(value = "Subtitle")
    @DatabaseField
    private String subtitle;
    /**
     * Epoch seconds, not milliseconds; getStartDate and getEndDate scale them.
     */
    @SerializedName(value = "StartDate")
    @DatabaseField
    protected Long startDate;
    @SerializedName(value = "EndDate")
    @DatabaseField
    protected Long endDate;
    @SerializedName(value = "XP")
    @DatabaseField
    private Integer xp;
    @SerializedName(value = "Efficiency")
    @DatabaseField
    private Integer efficiency;
    @SerializedName(value = "Position")
    @DatabaseField
    private Integer position;
    @SerializedName(value = "Distance")
    @DatabaseField
    private Float distance;
    @SerializedName(value = "Target")
    @DatabaseField
    private Target target;
    @SerializedName(value = "ImageUrl")
    @DatabaseField
    private String imageUrl;
    @SerializedName(value = "ThumbnailUrl")
    @DatabaseField
    private String thumbnailUrl;
    @SerializedName(value = "Featured")
    @DatabaseField
    private Boolean featured;
    @SerializedName(value = "UserJoined")
    @DatabaseField
    private Boolean userJoined;
    @SerializedName(value = "IsWinner")
    private Boolean isWinner;
    @SerializedName(value = "Tier")
    private ShelldriveRatingLevel tier;
    @SerializedName(value = "UserAvatar")
    private String userAvatar;

    @SerializedName(value = "Braking")
    private Integer braking;
    @SerializedName(value = "Acceleration")
    private Integer acceleration;
    @SerializedName(value = "Smoothness")
    private Integer smoothness;
    @SerializedName(value = "Shared")
    private Boolean shared;
    @SerializedName(value = "SharingBonusXp")
    private Integer sharingBonusXP;
    @SerializedName(value = "SharingImageUrl")
    private String sharingImageUrl;
    @SerializedName(value = "Journeys")
    private Integer journeys;
    @SerializedName(value = "BestEfficiency")
    private Integer bestEfficiency;
    @SerializedName(value = "BestBraking")
    private Integer bestBraking;
    @SerializedName(value = "BestAcceleration")
    private Integer bestAcceleration;
    @SerializedName(value = "BestSmoothness")
    private Integer bestSmoothness;
    @SerializedName(value = "ChallengersCount")
    private Integer challengersCount;
    @SerializedName(value = "Description")
    private String description;
    @SerializedName(value = "TermsAndConditions")
    private String termsAndConditions;
    @DatabaseField(columnName = REMINDER_COLUMN)
    private Integer reminder;
    @SerializedName(value = "CheckpointDistance")
    private Float checkpointDistance;
    @SerializedName(value = "CheckpointJourneys")
    private Integer checkpointJourneys;
    @SerializedName(value = "CheckpointEfficiency")
    private Integer checkpointEfficiency;
    @SerializedName(value = "CheckpointBonusXp")
    private Integer checkpointBonusXP;
    @SerializedName(value = "CheckpointsMet")
    @DatabaseField
    private Boolean checkpointsMet;
    @SerializedName(value = "Sponsors")
    private List<Sponsor> sponsors;
    @SerializedName(value = "Prizes")
    private List<Prize> prizes;
    @SerializedName(value = "Resources")
    private List<Resource> resources;

    public Long getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getStartDate() {
        // Converts stored seconds to the milliseconds Date expects, e.g. 1500000000 becomes
        // 1500000000000; a null startDate throws NullPointerException on unboxing.
        return new Date(startDate * 1000);
    }

    public Date getEndDate() {
        return new Date(endDate * 1000);
    }

    public Integer getXp() {
        // The boxed field may be null after JSON parsing; this getter and its siblings below
        // return 0 in that case so display code can show a number directly.
        return xp == null ? 0 : xp;
    }

    public Integer getEfficiency() {
        return efficiency == null ? 0 : efficiency;
    }

    public Integer getBraking() {
        return braking != null ? braking : 0;
    }

    public Integer getAcceleration() {
        return acceleration != null ? acceleration : 0;
    }

    public Integer getSmoothness() {
        return smoothness != null ? smoothness : 0;
    }

    public Integer getPosition() {
        return position == null ? 0 : position;
    }

    public Float getDistance() {
        return distance == null ? 0 : distance;
    }

    public Integer getJourneys() {
        return journeys == null ? 0 : journeys;
    }

    public Target getTarget() {
        return target;
    }

    public Float getCheckpointDistance() {
        // The checkpoint getters, unlike the other numeric getters, return null when the value is
        // absent; hasCheckpoints does its own null checks.
        return checkpointDistance;
    }

    public Integer getCheckpointJourneys() {
        return checkpointJourneys;
    }

    public Integer getCheckpointEfficiency() {
        return checkpointEfficiency;
    }

    public Integer getCheckpointBonusXP() {
        return checkpointBonusXP;
    }

    public Integer getBestEfficiency() {
        return bestEfficiency != null ? bestEfficiency : 0;
    }

    public Integer getBestBraking() {
        return bestBraking != null ? bestBraking : 0;
    }

    public Integer getBestAcceleration() {
        return bestAcceleration != null ? bestAcceleration : 0;
    }

    public Integer getBestSmoothness() {
        return bestSmoothness != null ? bestSmoothness : 0;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public List<Sponsor> getSponsors() {
        return sponsors;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public Integer getSharingBonusXP() {
        return sharingBonusXP;
    }

    public String getSharingImageUrl() {
        return sharingImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Boolean isShared() {
        // Null counts as not shared, so the result is never null even though the type is Boolean.
        return (shared != null) && shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public Boolean isFeatured() {
        return ((featured != null) && featured);
    }

    public Integer getChallengersCount() {
        return challengersCount == null ? 0 : challengersCount;
    }

    public Boolean hasUserJoined() {
        return ((userJoined != null) && userJoined);
    }

    public void setUserJoined(boolean userJoined) {
        this.userJoined = userJoined;
    }

    public String getDescription() {
        return description;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public Integer getReminder() {
        return this.reminder;
    }

    public void setReminder(Integer reminder) {
        this.reminder = reminder;
    }

    public boolean shouldRemindUser() {
        // A reminder exists only while the field is non-null, so clearing it means setting null,
        // not 0.
        return (reminder != null);
    }

    public Boolean areCheckpointsMet() {
        // Returns the raw value and can be null, unlike the participant's version of this flag,
        // which defaults to false.
        return checkpointsMet;
    }

    public boolean hasCheckpoints() {
        // True as soon as any one checkpoint target is positive, e.g. efficiency null, distance 0
        // and journeys 3 gives true, while all null or all zero gives false.
        return ((checkpointEfficiency != null) && (checkpointEfficiency > 0))
                || ((checkpointDistance != null) && (checkpointDistance > 0))
                || ((checkpointJourneys != null) && (checkpointJourneys > 0));
    }

    public Boolean isWinner() {
        return isWinner;
    }

    public ShelldriveRatingLevel getTier() {
        // A challenge with no tier in the payload is shown as Bronze.
        return tier != null ? tier : ShelldriveRatingLevel.Bronze;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public ShelldriveChallengeListPagination getChallengesListPagination() {
        return challengesListPagination;
    }

    public void setChallengesListPagination(ShelldriveChallengeListPagination challengesListPagination) {
        this.challengesListPagination = challengesListPagination;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        ShelldriveChallenge that = (ShelldriveChallenge) o;

        // Compares only ids; a null id on this side throws NullPointerException.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id, which must therefore be non-null.
        return id.hashCode();
    }


    /**
     * Orders by ascending end time through getEndDate, so both challenges need a non-null endDate.
     */
    public static class EndDateComparator implements Comparator<ShelldriveChallenge> {

        @Override
        public int compare(ShelldriveChallenge lhs, ShelldriveChallenge rhs) {
            return lhs.getEndDate().compareTo(rhs.getEndDate());
        }
    }

    /**
     * Same ordering rule as EndDateComparator, but on start time.
     */
    public static class StartDateComparator implements Comparator<ShelldriveChallenge> {

        @Override
        public int compare(ShelldriveChallenge lhs, ShelldriveChallenge rhs) {
            return lhs.getStartDate().compareTo(rhs.getStartDate());
        }
    }

    public enum Target {
        @SerializedName(value = "0")
        EFFICIENCY(0),
        @SerializedName(value = "1")
        DISTANCE(1),
        @SerializedName(value = "2")
        XP(2);

        private int value;

        Target(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Status codes 1 to 3 arrive as JSON strings and are mapped to constants;
     * ShelldriveChallengeListPagination groups challenges by these three values.
     */
    public enum Status {
        @SerializedName(value = "1")
        ACTIVE(1),
        @SerializedName(value = "2")
        AVAILABLE(2),
        @SerializedName(value = "3")
        ENDED(3);

        private int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }

        public final int getValue() {
            return statusCode;
        }
    }

    /**
     * Nested JSON-only records for a challenge's sponsors, prizes and media resources; none of
     * them is stored by ORMLite.
     */
    public static class Sponsor implements Serializable {

        @SerializedName(value = "ImageUrl")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class Prize implements Serializable {

        @SerializedName(value = "Position")
        private Long position;
        @SerializedName(value = "Title")
        private String title;
        @SerializedName(value = "Subtitle")
        private String subtitle;
        @SerializedName(value = "Description")
        private String description;
        @SerializedName(value = "AwardXp")
        private Integer awardXP;
        @SerializedName(value = "BannerImageUrl")
        private String bannerImageUrl;

        public Long getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDescription() {
            return description;
        }

        public Integer getAwardXP() {
            return awardXP;
        }

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }
    }

    public static class Resource implements Serializable {

        @SerializedName(value = "ImageUrl")
        private String imageUrl;
        @SerializedName(value = "VideoUrl")
        private String videoUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
