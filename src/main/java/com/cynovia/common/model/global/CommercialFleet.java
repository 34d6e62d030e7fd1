/*
 * Maps three string settings from JSON into a table with a generated id, using one set of
 * constants for both the JSON keys and the column names.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class CommercialFleet {

    /**
     * Each constant names both the JSON key and the column, so renaming one changes both, and the
     * new name no longer matches the columns of an existing table.
     */
    private static final String CF_OPEN_CVP = "cf_open_cvp";
    private static final String IMAGE_CF_DASHBOARD = "image_cf_dashboard";
    private static final String IMAGE_CF_LOGIN = "image_cf_login";

    /**
     * Generated by ORMLite when a row is created; it is an int, so it is 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Gson fills these through the same keys when parsing, and ORMLite fills them when loading a
     * row.
     */
    @SerializedName(CF_OPEN_CVP)
    @DatabaseField(columnName = CF_OPEN_CVP)
    private String cfOpenCvp;

    @SerializedName(IMAGE_CF_DASHBOARD)
    @DatabaseField(columnName = IMAGE_CF_DASHBOARD)
    private String imageCfDashboard;

    @SerializedName(IMAGE_CF_LOGIN)
    @DatabaseField(columnName = IMAGE_CF_LOGIN)
    private String imageCfLogin;

    public CommercialFleet() {
        // Default constructor required due to ORMLite
    }

    public String getCfOpenCvp() {
        return cfOpenCvp;
    }

    public int getId() {
        return id;
    }

    public String getImageCfDashboard() {
        return imageCfDashboard;
    }

    public String getImageCfLogin() {
        return imageCfLogin;
    }

    public void setCfOpenCvp(String cfOpenCvp) {
        this.cfOpenCvp = cfOpenCvp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageCfDashboard(String imageCfDashboard) {
        this.imageCfDashboard = imageCfDashboard;
    }

    public void setImageCfLogin(String imageCfLogin) {
        this.imageCfLogin = imageCfLogin;
    }

    /**
     * Null fields print as the text null, e.g. CommercialFleet{id=1, cfOpenCvp=x,
     * imageCfDashboard=null, imageCfLogin=y}.
     */
    @Override
    public String toString() {
        return "CommercialFleet{" +
                "id=" + id +
                ", cfOpenCvp=" + cfOpenCvp +
                ", imageCfDashboard=" + imageCfDashboard +
                ", imageCfLogin=" + imageCfLogin +
                '}';
    }
}
