/*
 * Describes the OS and device conditions, discount and start and end timestamps for one payment
 * instrument. It is read from JSON by Gson and stored by ORMLite as child rows of a
 * MobilePaymentsChina record. Getters for the timestamps and the unsupported and minimum device
 * version strings replace missing values with defaults: "0" for timestamps and an empty string for
 * versions. The other getters return the stored value as is.
 */
package com.cynovia.common.model.global;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PaymentInstrumentsCompliance {

    public static final String PAYMENT_INSTRUMENT_COLUMN_NAME = "paymentInstrument";
    public static final String MINIMUM_OS_VERSION_COLUMN_NAME = "minimumOSVersion";
    public static final String UNSUPPORTED_OS_VERSIONS_COLUMN_NAME = "unsupportedOSVersions";
    public static final String DEVICE_OS_COLUMN_NAME = "deviceOS";
    public static final String UNSUPPORTED_DEVICE_VERSION_COLUMN_NAME = "unsupportedDeviceVersion";
    public static final String DISCOUNT_COLUMN_NAME = "discount";
    public static final String PAYMENT_SUPPORTED_COLUMN_NAME = "paymentSupported";
    public static final String START_TIMESTAMP_COLUMN_NAME = "startTimeStamp";
    public static final String END_TIMESTAMP_COLUMN_NAME = "endTimeStamp";
    public static final String MOBILE_PAYMENTS_CHINA_COLUMN_NAME = "mobilePaymentsChina";
    /**
     * The value matches the field's own spelling, so changing it renames the database column.
     */
    public static final String MINIMUM_DEVICE_VERSION_COLUMN_NAME = "minimunDeviceVersion";
    /**
     * These two are plain values, not column names, kept beside the column constants.
     */
    public static final String ALIPAY = "alipay";
    public static final String ANDROID_OS = "Android";

    /**
     * Generated by the database on insert; the JSON carries no id for this row.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("payment_instrument")
    @DatabaseField(columnName = PAYMENT_INSTRUMENT_COLUMN_NAME)
    private String paymentInstrument;

    @DatabaseField(columnName = MINIMUM_OS_VERSION_COLUMN_NAME)
    @SerializedName("minimum_os_version")
    private String minimumOSVersion;

    @DatabaseField(columnName = UNSUPPORTED_OS_VERSIONS_COLUMN_NAME)
    @SerializedName("unsupported_os_versions")
    private String unsupportedOSVersions;

    @DatabaseField(columnName = DEVICE_OS_COLUMN_NAME)
    @SerializedName("device_os")
    private String deviceOS;

    @DatabaseField(columnName = DISCOUNT_COLUMN_NAME)
    @SerializedName("discount")
    private String discount;

    /**
     * Boxed, so a missing JSON value stays null, distinct from false.
     */
    @DatabaseField(columnName = PAYMENT_SUPPORTED_COLUMN_NAME)
    @SerializedName("payment_supported")
    private Boolean paymentSupported;

    /**
     * The "0" default only covers objects built by the constructor; a JSON null or an empty stored
     * value can still replace it, which is why the getters fall back to "0" again.
     */
    @DatabaseField(columnName = START_TIMESTAMP_COLUMN_NAME)
    @SerializedName("start_timestamp")
    private String startTimeStamp = "0";

    @DatabaseField(columnName = END_TIMESTAMP_COLUMN_NAME)
    @SerializedName("end_timestamp")
    private String endTimeStamp = "0";

    /**
     * Transient, so Gson neither reads nor writes it and it is null after parsing;
     * setMobilePaymentsChina must supply the parent before saving. The index speeds up loading all
     * children of one parent.
     */
    @DatabaseField(columnName = MOBILE_PAYMENTS_CHINA_COLUMN_NAME, index = true, foreign = true)
    private transient MobilePaymentsChina mobilePaymentsChina;

    @DatabaseField(columnName = MINIMUM_DEVICE_VERSION_COLUMN_NAME)
    @SerializedName("minimum_device_version")
    private String minimunDeviceVersion;

    @DatabaseField(columnName = UNSUPPORTED_DEVICE_VERSION_COLUMN_NAME)
    @SerializedName("unsupported_device_version")
    private String unsupportedDeviceVersion;

    public String getEndTimeStamp() {
        // Null and empty both become "0"; any other text, including blanks, is returned unchanged.
        return TextUtils.isEmpty(endTimeStamp) ? "0" : endTimeStamp;
    }

    public String getStartTimeStamp() {
        return TextUtils.isEmpty(startTimeStamp) ? "0" : startTimeStamp;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getDiscount() {
        return discount;
    }

    public Integer getId() {
        return id;
    }

    public String getMinimumOSVersion() {
        return minimumOSVersion;
    }

    public String getMinimunDeviceVersion() {
        // Null becomes an empty string; an empty stored value is returned as is.
        return minimunDeviceVersion == null ? "" : minimunDeviceVersion;
    }

    public MobilePaymentsChina getMobilePaymentsChina() {
        return mobilePaymentsChina;
    }

    public String getPaymentInstrument() {
        return paymentInstrument;
    }

    public Boolean getPaymentSupported() {
        // May return null when the JSON had no payment_supported value.
        return paymentSupported;
    }

    public String getUnsupportedDeviceVersion() {
        return unsupportedDeviceVersion == null ? "" : unsupportedDeviceVersion;
    }

    public String getUnsupportedOSVersions() {
        return unsupportedOSVersions == null ? "" : unsupportedOSVersions;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndTimeStamp(String endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setMinimumOSVersion(String minimumOSVersion) {
        this.minimumOSVersion = minimumOSVersion;
    }

    public void setMinimunDeviceVersion(String minimunDeviceVersion) {
        this.minimunDeviceVersion = minimunDeviceVersion;
    }

    public void setMobilePaymentsChina(MobilePaymentsChina mobilePaymentsChina) {
        this.mobilePaymentsChina = mobilePaymentsChina;
    }

    public void setPaymentInstrument(String paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public void setPaymentSupported(Boolean paymentSupported) {
        this.paymentSupported = paymentSupported;
    }

    public void setStartTimeStamp(String startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setUnsupportedDeviceVersion(String unsupportedDeviceVersion) {
        this.unsupportedDeviceVersion = unsupportedDeviceVersion;
    }

    public void setUnsupportedOSVersions(String unsupportedOSVersions) {
        this.unsupportedOSVersions = unsupportedOSVersions;
    }
}
