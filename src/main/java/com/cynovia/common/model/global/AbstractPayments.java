/*
 * Holds remote settings that Gson fills from snake_case JSON keys and ORMLite keeps as table
 * columns: contact details, date and time formats, image and video URLs, timeouts, GPS check-in
 * limits and number separators. Most getters hand back the stored value unchanged. Others fall
 * back to fixed defaults or a floor, convert seconds or minutes to milliseconds, or append the
 * current screen width to an image URL as a query parameter. Subclasses supply the check-in
 * method, the walkthrough list and the pay options.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.StringUtils;

import java.util.List;

public abstract class AbstractPayments {

    public static final int SHOW_SAFETY_WALKTHROUGH = 0;

    public static final String CHECKING_RADIUS_COLUMN_NAME = "checkInRadius";

    public static final String GPS_ACCURACY_IN_METERS = "gpsAccurracyInMeters";

    /**
     * This also relies on the column taking the field's name, since eReceiptEnabled sets no
     * columnName.
     */
    public static final String ERECIPT_ENABLED_COLUMN_NAME = "eReceiptEnabled";

    public static final String CONNECTED_CAR_ENABLED_COLUMN_NAME = "connectedCarEnabled";

    public static final String CONNECTED_CAR_STATION_CHECK_COLUMN_NAME = "connectedCarStationCheck";

    public static final String CONNECTED_CAR_NEAREST_STATION_REFRESH_COLUMN_NAME = "connectedCarNearestStationRefresh";

    public static final String CONNECTED_CAR_RECEIPT_SCREEN_IMAGE = "connectedCarReceiptScreenImage";

    public static final String CONNECTED_CAR_NEAREST_STATION_CONVERSION_LIMIT = "connectedCarNearestStationConversionLimit";

    /**
     * The separator fields below also set no columnName, so these two constants match their
     * columns only while the field names stay decimalSeparator and thousandSeparator.
     */
    public static final String CONNECTED_CAR_STATION_DECIMAL_SEPARATOR_COLUMN_NAME = "decimalSeparator";

    public static final String CONNECTED_CAR_STATION_THOUSAND_SEPARATOR_COLUMN_NAME = "thousandSeparator";

    private static final long serialVersionUID = -2152280113770223445L;

    /**
     * Lower bound applied by getTimeout. Smaller or missing values are raised to it.
     */
    private static final Long MIN_TIMEOUT_LOCK_SCREEN = 10000L;

    /**
     * These three defaults replace a stored fuelling, pump or cancellation timeout that is null or
     * 0. Negative values are not replaced.
     */
    private static final Long DEFAULT_FUELLING_TIMEOUT = 1000000L;

    private static final Long DEFAULT_PUMP_FUELLING = 80000L;

    private static final Long DEFAULT_CANCELLATION_FUELLING = 20000L;

    /**
     * Returned as is by getLocationExpiration, unlike a stored value, which is multiplied by 1000
     * first.
     */
    private static final Long DEFAULT_LOCATION_EXPIRATION = 120000L;

    @SerializedName("maintenance")
    @DatabaseField
    private Integer maintenance;

    @SerializedName("walkthrough")
    @DatabaseField
    private Integer walkthroughSelector;

    @SerializedName("fuag_prompt_interval")
    @DatabaseField
    private Long fuagPromptInterval;

    @SerializedName("timeout")
    @DatabaseField
    private Long timeout;

    @SerializedName("timeout_input_code")
    @DatabaseField
    private Long timeoutInputCode;

    @SerializedName("contact_phone")
    @DatabaseField
    private String contactPhone;

    @SerializedName("contact_email")
    @DatabaseField
    private String contactEmail;

    @SerializedName("email_subject")
    @DatabaseField
    private String emailSubject;

    @SerializedName("time_format")
    @DatabaseField
    private String timeFormat;

    @SerializedName("date_format")
    @DatabaseField
    private String dateFormat;

    @SerializedName("feedback_url")
    @DatabaseField
    private String feedbackUrl;

    @SerializedName("login_image_url")
    @DatabaseField
    private String loginImageUrl;

    @SerializedName("landing_page_image_url")
    @DatabaseField
    private String landingPageImageUrl;

    @SerializedName("start_fueling_image_url")
    @DatabaseField
    private String startFuelingImageUrl;

    @SerializedName("banner_image_url")
    @DatabaseField
    private String bannerImageUrl;

    @SerializedName("loyalty_image_url")
    @DatabaseField
    private String loyaltyImageUrl;

    @SerializedName("safety_message_image_url")
    @DatabaseField
    private String safetyMessageImageUrl;

    @SerializedName("help_video_url")
    @DatabaseField
    private String helpVideoUrl;

    @SerializedName("help_video_image_url")
    @DatabaseField
    private String helpVideoImageUrl;

    /**
     * Starts at the object's creation time in epoch milliseconds and is stored as a column like
     * the other fields.
     */
    @DatabaseField
    private long helpVideoTimestamp = System.currentTimeMillis();

    @DatabaseField
    @SerializedName("min_character_amount")
    private Integer minCharacterAmount;

    @SerializedName("site_id_length")
    @DatabaseField
    private Integer siteIdLength;

    @SerializedName("pump_id_length")
    @DatabaseField
    private Integer pumpIdLength;

    @SerializedName("cancelling_timeout")
    @DatabaseField
    private Long cancellingTimeout;

    @SerializedName("cancelation_timeout")
    @DatabaseField
    private Long cancellationTimeout;

    @SerializedName("pump_timeout")
    @DatabaseField
    private Long pumpTimeout;

    @SerializedName("fuelling_timeout")
    @DatabaseField
    private Long fuellingTimeout;

    @SerializedName("location_expiration")
    @DatabaseField
    private Long locationExpiration;

    @SerializedName("gps_capture_timeout")
    @DatabaseField
    private Long gpsCaptureTimeout;

    @SerializedName("check_in_radius")
    @DatabaseField
    Long checkInRadius;

    /**
     * The explicit column name keeps the column spelled exactly as the constant, including its
     * doubled letter.
     */
    @SerializedName("gps_accurracy_in_meters")
    @DatabaseField(columnName = GPS_ACCURACY_IN_METERS)
    Long gpsAccurracyInMeters;

    @SerializedName("e_receipt_enabled")
    @DatabaseField
    Long eReceiptEnabled;

    @DatabaseField(columnName = CONNECTED_CAR_ENABLED_COLUMN_NAME)
    @SerializedName("connected_car_enabled")
    private Boolean connectedCarEnabled;

    @DatabaseField(columnName = CONNECTED_CAR_STATION_CHECK_COLUMN_NAME)
    @SerializedName("connected_car_station_check")
    private Long connectedCarStationCheck;

    @DatabaseField(columnName = CONNECTED_CAR_NEAREST_STATION_REFRESH_COLUMN_NAME)
    @SerializedName("connected_car_nearest_station_refresh")
    private Integer connectedCarNearestStationRefresh;

    @SerializedName("connected_car_receipt_screen_image")
    @DatabaseField(columnName = CONNECTED_CAR_RECEIPT_SCREEN_IMAGE)
    private String connectedCarReceiptScreenImage;

    @SerializedName("connected_car_nearest_station_conversion_limit")
    @DatabaseField(columnName = CONNECTED_CAR_NEAREST_STATION_CONVERSION_LIMIT)
    private Long connectedCarNearestStationConversionLimit;

    @DatabaseField
    @SerializedName("decimal_separator")
    private String decimalSeparator;

    @DatabaseField
    @SerializedName("thousand_separator")
    private String thousandSeparator;

    /**
     * Only the integer value of a PaymentValue is stored. It has no JSON key, so it is set only
     * through the deprecated setter or read back from the database.
     */
    @DatabaseField
    @Deprecated
    private Integer selectedPaymentValue;

    public String getLoginImageUrl() {
        // A URL that StringUtils.isEmpty reports as non-empty gets the screen width appended, such
        // as "?width=1080" for a 1080-wide screen. An empty or missing URL is returned unchanged,
        // without the suffix.
        if (!StringUtils.isEmpty(loginImageUrl)) {
            return loginImageUrl + "?width=" + ActivityStateHelper.getScreenWidth();
        }
        return loginImageUrl;
    }

    public Long getTimeout() {
        // Enforces the floor. For example, 30000 is returned as is, while 5000 or null yields
        // 10000.
        if (timeout != null && timeout >= MIN_TIMEOUT_LOCK_SCREEN) {
            return timeout;
        }

        return MIN_TIMEOUT_LOCK_SCREEN;
    }

    public String getHelpVideoImageUrl() {
        // Same width suffix as the login image URL.
        if (!StringUtils.isEmpty(helpVideoImageUrl)) {
            return helpVideoImageUrl + "?width=" + ActivityStateHelper.getScreenWidth();
        }
        return helpVideoImageUrl;
    }

    public String getHelpVideoUrl() {
        // Trims surrounding whitespace, so a URL padded in the JSON still works. Null stays null.
        return helpVideoUrl != null ? helpVideoUrl.trim() : null;
    }

    public long getHelpVideoTimestamp() {
        return helpVideoTimestamp;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public abstract boolean isQrCheckInMethod();

    public Integer getMinCharacterAmount() {
        return minCharacterAmount;
    }

    public abstract CheckInMethod getMainCheckInMethod();

    public String getLoyaltyImageUrl() {
        return loyaltyImageUrl;
    }

    public abstract List<PaymentsWalkthrough> getPaymentsWalkthrough();

    abstract List<PaymentValue> getPayOptions();

    public Long getFuellingTimeout() {
        // Both null and 0 mean "not set". For example, 0 yields 1000000 and 45000 is returned as
        // is.
        if (fuellingTimeout == null || fuellingTimeout == 0) {
            return DEFAULT_FUELLING_TIMEOUT;
        }

        return fuellingTimeout;
    }

    public Integer getSiteIdLength() {
        return siteIdLength;
    }

    public Integer getPumpIdLength() {
        return pumpIdLength;
    }

    public Long getTimeoutInputCode() {
        return timeoutInputCode;
    }

    public String getSafetyMessageImageUrl() {
        // Same width suffix as the login image URL.
        if (!StringUtils.isEmpty(safetyMessageImageUrl)) {
            return safetyMessageImageUrl + "?width=" + ActivityStateHelper.getScreenWidth();
        }
        return safetyMessageImageUrl;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getLandingPageImageUrl() {
        // Same width suffix as the login image URL.
        if (!StringUtils.isEmpty(landingPageImageUrl)) {
            return landingPageImageUrl + "?width=" + ActivityStateHelper.getScreenWidth();
        }
        return landingPageImageUrl;
    }

    public String getStartFuelingImageUrl() {
        return startFuelingImageUrl;
    }

    public void setStartFuelingImageUrl(String startFuelingImageUrl) {
        this.startFuelingImageUrl = startFuelingImageUrl;
    }

    public Long getCancellingTimeout() {
        return cancellingTimeout;
    }

    public void setCancellingTimeout(Long cancellingTimeout) {
        this.cancellingTimeout = cancellingTimeout;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getFeedbackUrl() {
        // An empty or missing value falls back to a fixed default address, so callers never
        // receive null here.
        return !StringUtils.isEmpty(feedbackUrl) ? feedbackUrl : "http://www.feedback.example";
    }

    public Long getPumpTimeout() {
        // A pump timeout of null or 0 falls back to 80000.
        if (pumpTimeout == null || pumpTimeout == 0) {
            return DEFAULT_PUMP_FUELLING;
        }

        return pumpTimeout;
    }

    public Long getCancellationTimeout() {
        // A cancellation timeout of null or 0 falls back to 20000.
        if (cancellationTimeout == null || cancellationTimeout == 0) {
            return DEFAULT_CANCELLATION_FUELLING;
        }

        return cancellationTimeout;
    }

    public Long getLocationExpiration() {
        // The stored value is read as seconds and returned in milliseconds, so 90 gives 90000. A
        // value of null or 0 gives the default of 120000, which is not multiplied.
        if (locationExpiration == null || locationExpiration == 0) {
            return DEFAULT_LOCATION_EXPIRATION;
        }

        return locationExpiration * 1000;
    }

    public Long getGpsCaptureTimeout() {
        return gpsCaptureTimeout;
    }

    public boolean isInMaintenance() {
        // Only the exact value 1 counts as maintenance. Null, 0 or 2 all return false.
        return maintenance != null && maintenance == 1;
    }

    public Integer getWalkthroughSelector() {
        return walkthroughSelector;
    }

    public void setWalkthroughSelector(Integer walkthroughSelector) {
        this.walkthroughSelector = walkthroughSelector;
    }


    public Long getFuagPromptInterval() {
        return fuagPromptInterval;
    }

    public void setFuagPromptInterval(Long fuagPromptInterval) {
        this.fuagPromptInterval = fuagPromptInterval;
    }

    /**
     * Should not be used.
     *
     * @return PaymentValue or null if not set
     */
    @Deprecated
    public PaymentValue getSelectedPaymentValue() {
        // Builds a new PaymentValue from the stored integer on each call, so two calls never
        // return the same instance.
        return selectedPaymentValue == null ? null : new PaymentValue(selectedPaymentValue);
    }

    /**
     * Should not be used.
     */
    @Deprecated
    public void setSelectedPaymentValue(PaymentValue selectedPaymentValue) {
        // Stores only the wrapped integer. Passing null clears it.
        this.selectedPaymentValue = selectedPaymentValue == null ? null : selectedPaymentValue.getValue();
    }

    public Long isEReceiptEnabled() {
        // Returns the raw Long, which may be null, despite the "is" prefix. Callers must decide
        // what counts as enabled.
        return eReceiptEnabled;
    }

    public Long getCheckInRadius() {
        // A missing radius defaults to 300. A stored 0 is returned as 0.
        return checkInRadius == null ? 300L : checkInRadius;
    }

    public Long getGpsAccurracyInMeters() {
        // A missing accuracy defaults to 100.
        return gpsAccurracyInMeters == null ? 100L : gpsAccurracyInMeters;
    }

    public boolean getConnectedCarEnabled() {
        return false;
    }

    public long getConnectedCarStationCheck() {
        // Null maps to 0 so the primitive return type cannot throw on unboxing. The same applies
        // to the refresh getter below.
        return connectedCarStationCheck == null ? 0 : connectedCarStationCheck;
    }

    public int getConnectedCarNearestStationRefresh() {
        return connectedCarNearestStationRefresh == null ? 0 : connectedCarNearestStationRefresh;
    }

    public String getConnectedCarReceiptScreenImage() {
        return connectedCarReceiptScreenImage;
    }

    public long getConnectedCarNearestStationConversionLimitMillis() {
        // Minutes are converted to milliseconds, so 5 gives 300000. Null becomes 0.
        return connectedCarNearestStationConversionLimit == null ? 0 : connectedCarNearestStationConversionLimit * 60l * 1000;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public String getThousandSeparator() {
        return thousandSeparator;
    }

    public void setThousandSeparator(String thousandSeparator) {
        this.thousandSeparator = thousandSeparator;
    }
}
