/*
 * News holder. Gson fills news from the "Promotions" array, and ORMLite stores this row while each
 * QuavaVik points back to it through its foreign field.
 */
package com.cynovia.common.service.robbins.news;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.IdentifiedParam;

import java.util.Collection;

/**
 * parameter for news
 */
@DatabaseTable
public class QuavaVikParam extends IdentifiedParam {

    /**
     * Stored as a column only; transient keeps the user id out of the JSON.
     */
    @DatabaseField
    private transient String anonUserId;

    /**
     * The collection is eager, so it loads with this row on every query, found through the foreign
     * field in QuavaVik.
     */
    @SerializedName("Promotions")
    @ForeignCollectionField(eager = true, maxEagerForeignCollectionLevel = 2)
    private Collection<QuavaVik> news;

    public void setNews(Collection<QuavaVik> news) {
        this.news = news;
    }

    public String getAnonUserId() {
        return anonUserId;
    }

    public void setAnonUserId(String anonUserId) {
        this.anonUserId = anonUserId;
    }
}
