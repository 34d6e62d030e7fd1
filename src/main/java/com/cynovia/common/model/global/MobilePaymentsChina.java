/*
 * Stores one configuration record, read from JSON by Gson and saved by ORMLite under a
 * database-generated id, along with its PaymentInstrumentsCompliance rows. The child rows are
 * loaded eagerly with this record and are tied to it through their own mobilePaymentsChina foreign
 * column. Getters return the stored values as they are, except two. The compliance list is copied
 * into a fresh list, and the station radius is passed through UnitConverter.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.utils.UnitConverter;

@DatabaseTable
public class MobilePaymentsChina {

    /**
     * Column names are public constants so the annotations below and any query use the same
     * spelling; the first is snake_case while the rest are camelCase, so each must be copied
     * exactly.
     */
    public static final String IMAGE_PAYMENTS_LOGIN_COLUMN_NAME = "image_payments_login";
    public static final String HELPDESK_CONTACT_COLUMN_NAME = "helpdeskContact";
    public static final String FUEL_AMOUNT_RANGE_COLUMN_NAME = "fuelAmountRange";
    public static final String NOZZLE_NUMBER_RANGE_COLUMN_NAME = "nozzleNumberRange";
    public static final String STATION_RADIUS_COLUMN_NAME = "stationRadius";
    public static final String STATION_ACCURACY_COLUMN_NAME = "stationAccuracy";
    public static final String LOCATION_API_COLUMN_NAME = "locationApi";
    public static final String DASHBOARD_CARD_IMAGE_URL_COLUMN_NAME = "dashboardCardImageUrl";
    public static final String NCR_LOYALTY_RECEIPT_DEEPLINK_URL_COLUMN_NAME = "ncrLoyaltyReceiptDeeplinkUrl";
    public static final String PAYMENTS_INSTRUMENTS_COMPLIANCE_COLUMN_NAME = "paymentsInstrumentsCompliance";

    /**
     * No JSON key maps here; the id stays null until ORMLite inserts the row.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("image_payments_login")
    @DatabaseField(columnName = IMAGE_PAYMENTS_LOGIN_COLUMN_NAME)
    private String imagePaymentsLogin;

    @SerializedName("helpdesk_contact")
    @DatabaseField(columnName = HELPDESK_CONTACT_COLUMN_NAME)
    private String helpdeskContact;

    @SerializedName("fuel_amount_range")
    @DatabaseField(columnName = FUEL_AMOUNT_RANGE_COLUMN_NAME)
    private String fuelAmountRange;

    @SerializedName("nozzle_number_range")
    @DatabaseField(columnName = NOZZLE_NUMBER_RANGE_COLUMN_NAME)
    private String nozzleNumberRange;

    @SerializedName("station_radius")
    @DatabaseField(columnName = STATION_RADIUS_COLUMN_NAME)
    private Integer stationRadius;

    @SerializedName("station_accuracy")
    @DatabaseField(columnName = STATION_ACCURACY_COLUMN_NAME)
    private Integer stationAccuracy;

    @SerializedName("location_api")
    @DatabaseField(columnName = LOCATION_API_COLUMN_NAME)
    private Integer locationApi;

    @SerializedName("dashboard_card_image_url")
    @DatabaseField(columnName = DASHBOARD_CARD_IMAGE_URL_COLUMN_NAME)
    private String dashboardCardImageUrl;

    @DatabaseField(columnName = NCR_LOYALTY_RECEIPT_DEEPLINK_URL_COLUMN_NAME)
    @SerializedName("ncr_loyalty_receipt_deeplink_url")
    private String ncrLoyaltyReceiptDeeplinkUrl;

    /**
     * Gson fills this from the JSON array, but the children's back-reference field is transient
     * and stays null after parsing. It has to be set with setMobilePaymentsChina before the
     * children are saved, or they will not come back in this collection.
     */
    @ForeignCollectionField(eager = true, columnName = PAYMENTS_INSTRUMENTS_COMPLIANCE_COLUMN_NAME)
    @SerializedName(value = "payment_instruments_compliance")
    private Collection<PaymentInstrumentsCompliance> paymentsInstrumentsCompliance;

    public String getDashboardCardImageUrl() {
        return dashboardCardImageUrl;
    }

    public String getFuelAmountRange() {
        return fuelAmountRange;
    }

    public String getHelpdeskContact() {
        return helpdeskContact;
    }

    public Integer getId() {
        return id;
    }

    public String getImagePaymentsLogin() {
        return imagePaymentsLogin;
    }

    public Integer getLocationApi() {
        return locationApi;
    }

    public String getNcrLoyaltyReceiptDeeplinkUrl() {
        return ncrLoyaltyReceiptDeeplinkUrl;
    }

    public String getNozzleNumberRange() {
        return nozzleNumberRange;
    }

    public List<PaymentInstrumentsCompliance> getPaymentsInstrumentsCompliance() {
        // Returns a new ArrayList on each call, empty when the collection is null, so callers can
        // change the list without touching the stored collection; the elements themselves are
        // shared.
        return paymentsInstrumentsCompliance != null ? new ArrayList<>(paymentsInstrumentsCompliance) : new ArrayList<PaymentInstrumentsCompliance>();
    }

    public Integer getStationAccuracy() {
        return stationAccuracy;
    }

    public float getStationRadius() {
        // The stored Integer goes straight to UnitConverter.metersToKilometers and its float is
        // returned unchanged.
        return UnitConverter.metersToKilometers(stationRadius);
    }
}
