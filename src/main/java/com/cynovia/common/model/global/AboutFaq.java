/*
 * Maps an FAQ record with subtitle, thumbnail and video URL from JSON keys to ORMLite columns, and
 * loads its AboutFaqQuestion rows eagerly through their parent foreign key.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class AboutFaq extends AbstractFaq{

    /**
     * Eager loading fills this on every query of the parent; ORMLite finds the children by the
     * parent column in AboutFaqQuestion.
     */
    @SerializedName("questions")
    @ForeignCollectionField(eager = true)
    protected Collection<AboutFaqQuestion> questions;

    @SerializedName("subtitle")
    @DatabaseField
    protected String subtitle;

    @SerializedName("thumbnail")
    @DatabaseField
    protected String thumbnail;

    @SerializedName("video_url")
    @DatabaseField
    protected String videoUrl;

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns a new list on each call, and an empty one when questions is null, so callers can
     * change it without touching the stored collection.
     */
    @Override
    public List<AbstractFaqQuestion> getQuestions() {
        if (questions == null) {
            return new ArrayList<AbstractFaqQuestion>();
        } else {
            return  new ArrayList<AbstractFaqQuestion>(questions);
        }
    }

    /**
     * Returns the live collection, which is null when nothing has set it.
     */
    public Collection<AboutFaqQuestion> getQuestionsCollection() {
        return  questions;
    }

    @Override
    public String toString() {
        return "AboutFaq [questions=" + (questions != null ? new ArrayList<AboutFaqQuestion>(questions) : null) + ", id=" + id + "]";
    }
}
