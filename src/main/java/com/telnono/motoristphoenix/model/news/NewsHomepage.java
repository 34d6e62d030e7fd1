package com.telnono.motoristphoenix.model.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * POJO that represents only the NewsHomepage on horizontal news list view or activity.
 *
 */
@DatabaseTable
public class NewsHomepage implements Serializable {

    /**
     * Serial version uuid
     */
    private static final long serialVersionUID = -6401210123155871871L;

    @DatabaseField(generatedId = true)
    private Long id;

    /**
     * The images row is created along with this row and loaded back when this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private NewsHomepageImages images;

    public NewsHomepageImages getImages() {
        return images;
    }

    public void setImages(NewsHomepageImages images) {
        this.images = images;
    }
}
