package com.telnono.motoristphoenix.model.sso;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The ssoMarket.
 */
@DatabaseTable
public class SsoMarket implements Serializable {

    @DatabaseField(generatedId = true)
    private int generatedId;
    @DatabaseField
    private String code;
    @DatabaseField
    private String country;

    /**
     * Default constructor.
     */
    public SsoMarket() {
        // Default constructor.
    }

    /**
     * Creates a new instance from an existing sso market
     *
     * @param account the {@link SsoMarket} to update the value from
     */
    public SsoMarket(SsoMarket account) {
        // generatedId is not copied, so the copy starts at 0 and counts as a new row in the
        // database. Only code and country carry over.
        this.code = account.code;
        this.country = account.country;
    }

    /**
     * Sets the market code.
     *
     * @param code the market code
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }
}
