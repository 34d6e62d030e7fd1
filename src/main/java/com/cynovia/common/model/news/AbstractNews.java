/*
 * Declares the read contract every news item implements: market, title, type, text, image and
 * video sources, date, identifier and status flags. setArticleDate is the only mutator. The status
 * flags are Boolean wrappers, so implementations may return null.
 */
package com.cynovia.common.model.news;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractNews implements Serializable {

    /**
     * Fixed so the class's serialized form stays stable; changing it makes previously serialized
     * news objects fail to deserialize.
     */
    private static final long serialVersionUID = -474927325056834908L;

    public abstract String getMarket();

    public abstract String getTitle();

    public abstract NewsType getType();

    public abstract String getMainText();

    public abstract String getMainImageSrc();

    public abstract String getVideoUrl();

    public abstract Date getArticleDate();

    public abstract Boolean isMedia();

    public abstract Boolean isRead();

    public abstract Boolean isNew();

    public abstract Boolean isProduct();

    public abstract String getId();

    public abstract void setArticleDate(Date endDate);

}
