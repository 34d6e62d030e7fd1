package com.telnono.motoristphoenix.model.loyalty;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.motoristphoenix.model.smartonline.SmartOnlinePromotion;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Offer stored by promotionId. Saving it creates the linked promotion row when needed, and loading
 * it reloads that row.
 */
@DatabaseTable
public class LoyaltyOffer implements Serializable {

    private static final long serialVersionUID = 6079934647219285346L;

    /**
     * Column names are exposed so that queries can filter on these columns.
     */
    public static final String NEW_FIELD = "isNew";

    public static final String SMARTONLINE_PROMOTION_ID_FIELD = "smartOnlinePromotion";

    /**
     * Offer id.
     */
    @DatabaseField(id = true)
    protected String promotionId;

    /**
     * Whether the offer is new.
     */
    @DatabaseField(columnName = NEW_FIELD)
    protected Boolean isNew = true;

    /**
     * The promotion behind this offer.
     */
    @DatabaseField(columnName = SMARTONLINE_PROMOTION_ID_FIELD, foreign = true,
            foreignAutoCreate = true, foreignAutoRefresh = true)
    protected SmartOnlinePromotion smartOnlinePromotion;

    /**
     * Default constructor
     */
    public LoyaltyOffer() {
    }

    /**
     * Constructor allowing you to asign all fields
     *
     * @param promotionId         the promotion identifier
     * @param smartOnlinePromotion the promotion
     */
    public LoyaltyOffer(String promotionId, SmartOnlinePromotion smartOnlinePromotion) {
        this.promotionId = promotionId;
        this.smartOnlinePromotion = smartOnlinePromotion;
    }

    /**
     * Method to get offer id from object.
     */
    public String getPromotionId() {
        // Reads the id from the linked promotion, not from the stored promotionId field, so it
        // returns null when no promotion is linked.
        return smartOnlinePromotion != null ? smartOnlinePromotion.getPromotionId() : null;
    }

    /**
     * Method to set offer id from object.
     *
     */
    public void promotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Method to get SmartOnlinePromotion object.
     */
    public SmartOnlinePromotion getSmartOnlinePromotion() {
        return smartOnlinePromotion;
    }

    public Boolean isNew() {
        return isNew;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }


    /**
     * Expiration date of the promotion with its time set to 23:59:59.
     */
    public Date getEndDate() {
        // Returns null when there is no promotion or it has no expiration date.
        if (smartOnlinePromotion != null
                && smartOnlinePromotion.getExpirationDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(smartOnlinePromotion.getExpirationDate());
            // Moves the time to the last second of the day so the offer stays valid all through
            // its expiration day. For example, an expiration at 00:00 becomes 23:59:59 of the same
            // day in the device time zone. Milliseconds are kept from the source date.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            return calendar.getTime();
        }
        return null;
    }


    public Date getStartDate() {
        return smartOnlinePromotion != null ? smartOnlinePromotion.getStartDate() : null;
    }

    public Date getValidityDate() {
        // Validity here is the promotion's visibility end date, not its expiration date.
        return smartOnlinePromotion != null ? smartOnlinePromotion.getVisibilityEndDate() : null;
    }

    @Override
    public String toString() {
        // Returns an empty string when no promotion is linked.
        return smartOnlinePromotion != null ? "[LoyaltyOffer"
                + " promoId=" + getPromotionId()
                + " APIGEE=" + smartOnlinePromotion + "]" : "";
    }
}
