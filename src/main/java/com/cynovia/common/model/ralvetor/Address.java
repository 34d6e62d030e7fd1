/*
 * An ORMLite row that Gson fills from an address JSON object, keyed by a generated id. Street,
 * city and region can also be set in code, while pc and country come only from parsing or the
 * database.
 */
package com.cynovia.common.model.ralvetor;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A station's postal address ("loc" in the stations file), stored in its own table.
 */
@DatabaseTable
public class Address {

    /**
     * Generated key, so each created Address becomes a new row, even when the same address is
     * stored twice.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("street")
    @DatabaseField
    private String street;

    @SerializedName("pc")
    @DatabaseField
    private String pc;

    @SerializedName("city")
    @DatabaseField
    private String city;

    @SerializedName("region")
    @DatabaseField
    private String region;

    @SerializedName("country")
    @DatabaseField
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPc() {
        return pc;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }
}
