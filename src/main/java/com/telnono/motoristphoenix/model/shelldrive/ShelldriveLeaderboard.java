/*
 * Describes one leaderboard entry that Gson fills from JSON keys and ORMLite stores as a table row
 * with a generated id. The server supplies the user count, the user's position, the ranking type
 * and, for vehicle boards, the make and image. lastViewedPosition and order carry no JSON key and
 * are only set through their setters. Two entries count as the same board when their ranking types
 * match; for the "Vehicle" type the makes must also be non-null and equal and the orders must
 * match, and hashCode mixes the same fields.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class ShelldriveLeaderboard implements Serializable {
    private static final long serialVersionUID = 4271138269777544014L;

    public static final String RANKING_TYPE_COLUMN_NAME = "rankingType";

    public static final String VEHICLE_MAKE_COLUMN_NAME = "vehicleMake";

    @DatabaseField(generatedId = true)
    private Long id;

    @SerializedName("NumberOfUsers")
    @DatabaseField
    private Integer totalUsers;

    @SerializedName("UserPosition")
    @DatabaseField
    private Integer userPosition;

    @SerializedName("Type")
    @DatabaseField(columnName = RANKING_TYPE_COLUMN_NAME)
    private String rankingType;

    /**
     * No SerializedName, so Gson leaves it null when parsing; it is kept in the database only.
     */
    @DatabaseField
    private Integer lastViewedPosition;

    @DatabaseField
    private int order;

    @SerializedName("VehicleMake")
    @DatabaseField(columnName = VEHICLE_MAKE_COLUMN_NAME)
    private String vehicleMake;

    @SerializedName("VehicleImage")
    @DatabaseField
    private String vehicleImage;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Maps a missing "NumberOfUsers" value to 0 instead of returning null.
     */
    public int getTotalUsers() {
        return totalUsers == null ? 0 : totalUsers;
    }

    public Integer getUserPosition() {
        return userPosition;
    }

    public String getRankingType() {
        return rankingType;
    }

    public Integer getLastViewedPosition() {
        return lastViewedPosition;
    }

    public void setLastViewedPosition(Integer lastViewedPosition) {
        this.lastViewedPosition = lastViewedPosition;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && other instanceof ShelldriveLeaderboard) {
            ShelldriveLeaderboard o = (ShelldriveLeaderboard) other;
            // rankingType must be non-null here. Example: two "Vehicle" entries with make "X" and
            // orders 0 and 1 differ, while two entries of any other type are equal whatever their
            // make or order.
            return rankingType.equals(o.getRankingType()) && (!"Vehicle".equals(rankingType) ||
                    (getVehicleMake() != null && o.getVehicleMake() != null && getVehicleMake().equals(o.getVehicleMake()) && order == o.order));
        }
        return false;
    }

    /**
     * Mixes type and, for the "Vehicle" type only, make (0 when null) and order with the usual 31
     * multiplier. It requires a non-null rankingType.
     */
    @Override
    public int hashCode() {
        int result = rankingType.hashCode();
        if ("Vehicle".equals(rankingType)) {
            result = 31 * result + (vehicleMake != null ? vehicleMake.hashCode() : 0);
            result = 31 * result + order;
        }
        return result;
    }
}
