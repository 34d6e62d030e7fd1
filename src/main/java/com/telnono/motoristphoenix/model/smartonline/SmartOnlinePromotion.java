package com.telnono.motoristphoenix.model.smartonline;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A promotion - both details and definition
 */
@DatabaseTable
@SuppressWarnings({"PMD.GodClass"})
public class SmartOnlinePromotion implements Serializable {

    public static final String ID_FIELD = "id";
    public static final String ACCEPTED_STATUS_FIELD = "acceptedStatus";
    public static final String PROMOTION_ID_FIELD = "offer_id";
    /**
     * Serialisation id
     */
    private static final long serialVersionUID = 7604044181646203463L;
    /**
     * id in database
     */
    @DatabaseField(columnName = ID_FIELD,generatedId = true)
    private Long id;
    /**
     * id for promotion as given at back end
     */
    @SerializedName("promotion_id")
    @DatabaseField(columnName = PROMOTION_ID_FIELD)
    private String promotionId;
    /**
     * accepted status (1 when accepted)
     */
    @SerializedName("accepted_status")
    @DatabaseField(columnName = ACCEPTED_STATUS_FIELD)
    private int acceptedStatus;
    /**
     * date on which promotion was accepted
     */
    @SerializedName("accepted_date")
    @DatabaseField
    private Date acceptedDate;
    /**
     * end date of promotion
     */
    @SerializedName("end_date")
    @DatabaseField
    private Date expirationDate;

    /**
     * award status (1 when awarded)
     */
    @SerializedName("award_status")
    @DatabaseField
    private int awarded;
    /**
     * date at which award was done.
     */
    @SerializedName("award_date")
    @DatabaseField
    private Date awardDate;
    /**
     * date until which the promotion is visible
     */
    @SerializedName("visibility_end_date")
    @DatabaseField
    private Date visibilityEndDate;
    /**
     * date from which this promotion applies
     */
    @SerializedName("start_date")
    @DatabaseField
    private Date startDate;
    /**
     * title of promotion
     */
    @SerializedName("title")
    @DatabaseField
    private String title;
    /**
     * description of promotion
     */
    @SerializedName("description")
    @DatabaseField
    private String description;

    /**
     * media (image) for the promotion
     */
    @SerializedName("media")
    @ForeignCollectionField(eager = true)
    private Collection<LoyaltyOfferMedia> media;

    /**
     * @return id field
     */
    public Long getId() {
        return id;
    }

    /**
     * @return promotion id field
     */
    public String getPromotionId() {
        return promotionId;
    }

    /**
     * @return accepted status field
     */
    public boolean getAcceptedStatus() {
        // Only the exact value 1 counts as accepted. Any other stored or received number reads as
        // false.
        return acceptedStatus == 1;
    }

    /**
     * @return accepted date field
     */
    public Date getAcceptedDate() {
        return acceptedDate;
    }

    /**
     * @param id new value to set for
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param promotionId new value to set for
     */
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * @param acceptedStatus new value to set for
     */
    public void setAcceptedStatus(boolean acceptedStatus) {
        // Stored as 1 or 0 so the column and the JSON field keep the integer form that the getter
        // compares against.
        this.acceptedStatus = acceptedStatus ? 1 : 0;
    }

    /**
     * @param acceptedDate new value to set for
     */
    public void setAcceptedDate(Date acceptedDate) {
        this.acceptedDate = acceptedDate;
    }

    /**
     * @param expirationDate new value to set for
     */
    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * @param awarded new value to set for
     */
    public void setAwarded(int awarded) {
        // Takes the raw integer as given, while getAwarded treats only 1 as awarded. Any other
        // value set here reads back as not awarded.
        this.awarded = awarded;
    }

    /**
     * @param awardDate new value to set for
     */
    public void setAwardDate(Date awardDate) {
        this.awardDate = awardDate;
    }

    /**
     * @param visibilityEndDate new value to set for
     */
    public void setVisibilityEndDate(Date visibilityEndDate) {
        this.visibilityEndDate = visibilityEndDate;
    }

    /**
     * @param startDate new value to set for
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @param title new value to set for
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param description new value to set for
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param media new value to set for
     */
    public void setMedia(Collection<LoyaltyOfferMedia> media) {
        this.media = media;
    }

    /**
     * @return expiration date field
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * @return whether the promotion has been awarded
     */
    public boolean getAwarded() {
        // Same rule as the accepted status: only 1 counts.
        return awarded == 1;
    }

    /**
     * @return the award date
     */
    public Date getAwardDate() {
        return awardDate;
    }

    /**
     * @return the visibility end date
     */
    public Date getVisibilityEndDate() {
        return visibilityEndDate;
    }

    /**
     * @return the start date
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the medias
     */
    public List<LoyaltyOfferMedia> getMedia() {
        // Returns a new list, so adding to or removing from it does not change the promotion's own
        // media collection.
        if (media == null) {
            return new ArrayList<LoyaltyOfferMedia>();
        }
        return new ArrayList<LoyaltyOfferMedia>(media);
    }

    /**
     * @return the serialisation id
     */
    public static long getSerialVersionUid() {
        // Exposes the serialization version. Changing the constant breaks reading promotions
        // serialized under the old value.
        return serialVersionUID;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists the dates, the statuses and the backend id, but leaves out id, title, description
        // and media.
        StringBuilder builder = new StringBuilder();
        builder.append("Promotion [")
                .append("pid=").append(promotionId)
                .append(", status=").append(acceptedStatus)
                .append(", accdate=").append(acceptedDate)
                .append(", end_date=").append(expirationDate)
                .append(", awarded=").append(awarded)
                .append(", award_date=").append(awardDate)
                .append(", visibility_end_date=").append(visibilityEndDate)
                .append(", start_date=").append(startDate)
                .append("]");
        return builder.toString();
    }

    // Returns the URL of the first media entry whose type is exactly "image", in the collection's
    // iteration order. Returns null when media is null or no entry matches.
    public String getMainImageUrl(){
        String url=null;
        if(media!=null){
            for(LoyaltyOfferMedia m : media){
                if(m.getType().equals("image")){
                    url=m.getUrl();
                    break;
                }
            }

        }
        return url;
    }

    // Same search as getMainImageUrl but for type "thumbnail". Returns null when nothing matches.
    public String getThumbnailImageUrl(){
        String url=null;
        if(media!=null){
            for(LoyaltyOfferMedia m : media){
                if(m.getType().equals("thumbnail")){
                    url=m.getUrl();
                    break;
                }
            }

        }
        return url;
    }

}
