/*
 * Describes one driving tip with its category, sort order, texts and media urls, filled from JSON
 * by Gson and stored by ORMLite under a LocalConfig. Its parameters are child rows that are loaded
 * eagerly with the tip, and getParameters hands out a list copy of them. equals and hashCode rest
 * only on the local database id. OrderComparator sorts tips by category name first, then by sort
 * order within a category.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

@DatabaseTable
public class ShelldriveTip {
    public static final String HIGH_SPEED_ACCELERATION_PARAMETER = "hahs";
    public static final String LOW_SPEED_ACCELERATION_PARAMETER = "hals";
    public static final String HIGH_SPEED_BRAKING_PARAMETER = "hbhs";
    public static final String LOW_SPEED_BRAKING_PARAMETER = "hbls";
    /**
     * The database assigns this local key on insert, and getId returns it. The JSON id is kept
     * separately in dynamoId.
     */
    @DatabaseField(generatedId = true)
    private Long dbId;
    /**
     * Server id from the JSON "id" key, kept apart from the local key.
     */
    @DatabaseField
    @SerializedName("id")
    private Long dynamoId;
    @DatabaseField
    @SerializedName("category_id")
    private Long categoryId;
    @DatabaseField
    @SerializedName("category_name")
    private String categoryName;
    @DatabaseField
    @SerializedName("sort_order")
    private Integer sortOrder;
    @DatabaseField
    @SerializedName("name")
    private String name;
    @DatabaseField
    @SerializedName("localized_name")
    private String localizedName;
    @DatabaseField
    @SerializedName("thumbnail")
    private String thumbnail;
    @DatabaseField
    @SerializedName("image_url")
    private String imageUrl;
    @DatabaseField
    @SerializedName("video_url")
    private String videoUrl;
    @DatabaseField
    @SerializedName("subtitle")
    private String subtitle;
    @DatabaseField
    @SerializedName("body_text")
    private String bodyText;
    /**
     * If the config is unsaved, ORMLite creates it when the tip is saved. It also reloads the
     * config's fields when the tip is read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig config;
    /**
     * This is an eager foreign collection. ORMLite loads every parameter row whose tip column
     * points at this tip together with the tip itself.
     */
    @ForeignCollectionField(eager = true)
    @SerializedName("parameter")
    private Collection<ShelldriveTipParameter> parameters;

    public Long getId() {
        return dbId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Long getDynamoId() {
        return dynamoId;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImageUrl() {
        // An url that StringUtils.isEmpty accepts is returned as it is. Any other url is resolved
        // by AvatarUtils against the activity that ActivityStateHelper reports as current, so the
        // result depends on when the method is called.
        return StringUtils.isEmpty(imageUrl)?imageUrl:AvatarUtils.resolveImageUrl(imageUrl, ActivityStateHelper.getCurrentActivity());
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBodyText() {
        return bodyText;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ShelldriveTipParameter> getParameters() {
        // Builds a new ArrayList on every call, so reordering or removing items in it leaves the
        // stored collection intact. Returns null when no collection was loaded.
        return parameters != null ? new ArrayList<ShelldriveTipParameter>(parameters) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShelldriveTip that = (ShelldriveTip) o;

        // Two tips are equal when both ids are null or both ids are equal. For example, ids 7 and
        // 7 give true, while 7 and null give false.
        return !(dbId != null ? !dbId.equals(that.dbId) : that.dbId != null);

    }

    @Override
    public int hashCode() {
        // Matches equals, and a null id hashes to 0.
        return dbId != null ? dbId.hashCode() : 0;
    }

    public static class OrderComparator implements Comparator<ShelldriveTip> {
        @Override
        public int compare(ShelldriveTip c1, ShelldriveTip c2) {
            // Category names decide first, and sortOrder decides only within one name. For
            // example, (Brakes, 2) sorts before (Brakes, 5), and every Brakes tip sorts before
            // every Speed tip. Both fields are dereferenced directly, so they must be non-null.
            return c1.getCategoryName().equals(c2.getCategoryName()) ?
                    c1.getSortOrder().compareTo(c2.getSortOrder()) : c1.getCategoryName().compareTo(c2.getCategoryName());
        }
    }
}
