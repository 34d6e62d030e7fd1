/*
 * Station read by Gson from the list response. Its getters default a missing count and a missing
 * flag, stations are equal when their Id matches, and the natural order puts manual check-in
 * stations first and then sorts by check-in count, highest first.
 */
package com.cynovia.common.service.robbins.stations;

import com.google.gson.annotations.SerializedName;

public class RobbinsStation implements Comparable<RobbinsStation> {

    @SerializedName("Id")
    private String id;

    @SerializedName("Address")
    private String address;

    @SerializedName("Name")
    private String name;

    @SerializedName("Type")
    private String type;

    @SerializedName("Latitude")
    private Double latitude;

    @SerializedName("Longitude")
    private Double longitude;

    @SerializedName("CheckInCount")
    private Integer checkInCount;

    @SerializedName("ResourceType")
    private String resourceType;

    @SerializedName("IsManualCheckIn")
    private Boolean isManualCheckIn;

    @SerializedName("HasMobilePayments")
    private Boolean mobilePayment;

    public String getAddress() {
        return address;
    }

    public Integer getCheckInCount() {
        // A missing count reads as 0, so compareTo never unboxes null.
        return checkInCount == null ? 0 : checkInCount;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsManualCheckIn() {
        // A missing flag reads as true, so such a station sorts with the manual ones.
        return isManualCheckIn == null ? true : isManualCheckIn;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RobbinsStation that = (RobbinsStation) o;

        // Only Id is compared, so stations with the same Id but different details are equal, and
        // two null Ids are equal too.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because only the Id is hashed, giving 0 when it is null.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int compareTo(RobbinsStation another) {
        // The operands are reversed for descending order. Since false sorts before true, stations
        // flagged true come first.
        int c = another.getIsManualCheckIn().compareTo(getIsManualCheckIn());
        if (c != 0)
            return c;
        // Ties are broken by count, also descending: counts 5 and 2 put 5 first.
        return another.getCheckInCount().compareTo(getCheckInCount());
    }
}
