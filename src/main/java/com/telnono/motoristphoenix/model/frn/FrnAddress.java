/*
 * Read-only holder of a street, city, state code and zip code. It has no setters or constructor,
 * so its values are only filled by reflection.
 */
package com.telnono.motoristphoenix.model.frn;

/**
 * The address of the site of a transaction.
 */
public class FrnAddress {

    private String street1;

    private String city;

    private String stateCode;

    private String zipCode;

    public String getStreet1() {
        return street1;
    }

    public String getCity() {
        return city;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getZipCode() {
        return zipCode;
    }
}
