/*
 * Represents one shop offer with validity dates, a code, texts and image urls, read from JSON by
 * Gson and stored by ORMLite. Dates arrive as yyyy-MM-dd strings and are parsed on every getter
 * call with one shared formatter. The end date is moved to the last second of its day. isNew and
 * acceptedStatus are local flags with no JSON key, and the column-name constants let queries
 * filter on them.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@DatabaseTable
public class ShopOfferItem implements Serializable {

    private static final long serialVersionUID = -8359162372576957192L;
    /**
     * One formatter is shared by every instance. SimpleDateFormat keeps internal state while
     * parsing, so each use below locks on it.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Column names for ORMLite queries. ACCEPTED_STATUS_FIELD is used above its declaration, which
     * Java permits for a compile-time constant.
     */
    public static final String OFFER_ID_FIELD = "id";
    /**
     * Starts false whenever an object is built through its constructor. With no JSON key, only
     * setAcceptedStatus or the stored column changes it.
     */
    @DatabaseField(columnName = ACCEPTED_STATUS_FIELD)
    private Boolean acceptedStatus = false;
    public static final String ACCEPTED_STATUS_FIELD = "acceptedStatus";
    public static final String NEW_FIELD = "isNew";
    public static final String OFFER_UID_FIELD = "backendId";
    public static final String VALIDITY_DATE_FIELD = "validityDate";
    /**
     * Server uid, kept apart from the generated local id.
     */
    @SerializedName("uid")
    @DatabaseField
    private String backendId;

    @DatabaseField(generatedId = true)
    private Long id;

    @SerializedName("start_date")
    @DatabaseField
    private String startDate;

    @SerializedName("end_date")
    @DatabaseField
    private String endDate;

    @SerializedName("code")
    @DatabaseField
    private Integer code;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("description")
    @DatabaseField
    private String description;

    @SerializedName("detail_image_url")
    @DatabaseField
    private String detailImageUrl;

    @SerializedName("list_image_url")
    @DatabaseField
    private String listImageUrl;

    /**
     * Starts true, and setNew changes it. NEW_FIELD names this column for queries.
     */
    @DatabaseField(columnName = NEW_FIELD)
    private Boolean isNew = true;

    /**
     * transient keeps the config out of Java serialization, while ORMLite still stores it as a
     * foreign column.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient LocalConfig config;

    /**
     * @return the backendId
     */
    public String getBackendId() {
        return backendId;
    }

    /**
     * @param backendId the backendId to set
     */
    public void setBackendId(String backendId) {
        this.backendId = backendId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Parses the string to midnight of that day in the default time zone. Returns null when
     * startDate is missing or not in yyyy-MM-dd form.
     */
    public Date getStartDate() {
        try {
            if (startDate != null)
                synchronized (format) {
                    return format.parse(startDate);
                }
        } catch (ParseException ignored) {
        }
        return null;
    }

    /**
     * Sets the parsed day to 23:59:59, so a comparison against the result still includes the whole
     * final day. Returns null on missing or unparsable text.
     */
    public Date getEndDate() {
        try {
            if (endDate != null)
                synchronized (format) {
                    Date d = format.parse(endDate);
                    d.setHours(23);
                    d.setMinutes(59);
                    d.setSeconds(59);

                    return d;
                }
        } catch (ParseException ignored) {
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public String getListImageUrl() {
        return listImageUrl;
    }

    public String getCode() {
        // String concatenation turns a null code into the text "null" instead of returning null.
        return "" + code;
    }

    public Boolean isNew() {
        return isNew;
    }

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public Boolean getAcceptedStatus() {
        return acceptedStatus;
    }

    public void setAcceptedStatus(Boolean acceptedStatus) {
        this.acceptedStatus = acceptedStatus;
    }

    @Override
    public String toString() {
        // Prints the raw date strings, not the parsed Date values.
        return "ShopOffer [offerId=" + getId() + ", isNew=" + isNew + " startDate= "
                + startDate + " endDate= " + endDate + " ]";
    }

}
