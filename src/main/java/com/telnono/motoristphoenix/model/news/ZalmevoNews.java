/*
 * Maps one news article both from server JSON, through Gson names, and to the ORMLite "News"
 * table, and exposes it through AbstractNews. The server id is stored in the "objectId" column,
 * while db_id is a separate id generated by the database. Images and video are foreign rows
 * created and loaded with the article, and the accessors return null when they are absent. isRead
 * starts false and isNew starts true on a new instance until the setters change them.
 */
package com.telnono.motoristphoenix.model.news;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;

import java.util.Date;

/**
 * This is a concrete representations of a News article.
 */
@DatabaseTable(tableName = "News")
public class ZalmevoNews extends AbstractNews {

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -4042847402783654769L;

    /**
     * The JSON "id" is a string kept apart from db_id, so getId returns the server id and not the
     * database key.
     */
    @SerializedName("id")
    @DatabaseField(columnName = "objectId")
    private String objectId;

    @DatabaseField
    private String title;

    @DatabaseField
    private String summary;

    @SerializedName("maintext")
    @DatabaseField
    private String mainText;

    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column.
     */
    @SerializedName("articledate")
    @DatabaseField(columnName = "articleDate", dataType = DataType.DATE_LONG)
    private Date articleDate;

    @DatabaseField(columnName = "type")
    private NewsType type;

    @DatabaseField(columnName = "market")
    private String market;

    @DatabaseField(columnName = "isRead")
    private Boolean isRead = false;

    /**
     * foreignAutoCreate inserts the images row when this article is created, and
     * foreignAutoRefresh loads it back on query, following nested foreign rows up to 3 levels.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, maxForeignAutoRefreshLevel = 3)
    private NewsImages images;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, maxForeignAutoRefreshLevel = 3)
    private NewsVideo video;

    @DatabaseField(columnName = "isNew")
    private Boolean isNew = true;

    @DatabaseField(generatedId = true)
    private Long db_id;

    /**
     * Both the images row and its HD main image must be present; otherwise the result is null.
     */
    @Override
    public String getMainImageSrc() {
        if (images != null && images.getMainImageHd() != null) {
            return images.getMainImageHd().getSrc();
        }
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (video != null) {
            return video.getVideoUrl();
        }
        return null;
    }

    @Override
    public Date getArticleDate() {
        return articleDate;
    }

    @Override
    public String getId() {
        return objectId;
    }

    public NewsImages getImages() {
        return images;
    }

    @Override
    public String getMainText() {
        return mainText;
    }

    @Override
    public String getMarket() {
        return market;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public NewsType getType() {
        return type;
    }

    /**
     * True whenever a video row is attached, even if its URL is null.
     */
    @Override
    public Boolean isMedia() {
        return video != null;
    }

    @Override
    public Boolean isNew() {
        return isNew;
    }

    /**
     * type must be set, because equals is called on it; PRODUCTS_TYPE is the only type that counts
     * as a product.
     */
    @Override
    public Boolean isProduct() {
        return type.equals(NewsType.PRODUCTS_TYPE);
    }

    @Override
    public Boolean isRead() {
        return isRead;
    }

    @Override
    public void setArticleDate(Date date) {
        articleDate = date;
    }

    public void setId(String id) {
        objectId = id;
    }

    public void setImages(NewsImages images) {
        this.images = images;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public void setRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(NewsType typeId) {
        type = typeId;
    }
}
