/*
 * Holds one offer's uid, title, HTML body, image URL and date range from JSON. ORMLite stores it
 * with a generated id and a foreign link to a LocalConfig. The isRead and isNew flags have no
 * database or JSON annotation, so they exist only in memory and are set by callers.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * Model representing one CRM offer
 */
public class CrmOffer {

    //default id
    @DatabaseField(generatedId = true)
    private Long db_id;

    @SerializedName(value = "uid")
    @DatabaseField
    private String uid;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("body")
    @DatabaseField
    private String body;

    @SerializedName("image")
    @DatabaseField
    private String image;

    /**
     * Stored as epoch milliseconds in a long column rather than as a formatted string.
     */
    @SerializedName("start_date")
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date startDate;

    @SerializedName("expiration_date")
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date expirationDate;

    /**
     * When the offer is saved, ORMLite inserts the config if it has no id yet. When the offer is
     * loaded, ORMLite reloads the config's full fields.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig config;

    private Boolean isRead;

    private Boolean isNew;

    public CrmOffer() {

    }

    public CrmOffer(String title, String body, String image) {
        this.title = title;
        this.body = body;
        this.image = image;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getBodyForList() {
        // Paragraph breaks become spaces first so adjacent paragraphs stay apart. A non-greedy
        // pattern then strips every remaining tag. For example, "<p>Save</p><p>now</p>" becomes
        // "Save now". A null body throws NullPointerException.
        String res = body.replace("</p><p>", " ");
        res = res.replaceAll("\\<.*?>", "");
        return res;
    }

    public String getImage() {
        return image;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        return "title= " + title + "; body=" + body;
    }

    public Long getDbId() {
        return db_id;
    }

    public void setDbId(Long db_id) {
        this.db_id = db_id;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }
}
