/*
 * A reminder type that Gson reads and ORMLite stores, keyed by the id from the JSON. It carries
 * names, image and banner URLs, a sort order, and eagerly loaded equipment types and external ids,
 * and belongs to a LocalConfig. The name getter prefers the localized name, and the collection
 * getters hand back copies.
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
public class ReminderType {
    /**
     * id = true makes the JSON id the primary key instead of a generated one, so saving another
     * object with the same id targets the same row.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private Integer reminderId;

    @SerializedName("name")
    @DatabaseField
    private String reminderName;

    @SerializedName("localized_name")
    @DatabaseField
    private String localizedName;

    @SerializedName("image_url")
    @DatabaseField
    private String reminderImageUrl;

    @SerializedName("banner_url")
    @DatabaseField
    private String reminderBannerUrl;

    @SerializedName("banner_image_url")
    @DatabaseField
    private String reminderBannerImageUrl;

    @SerializedName("sort_order")
    @DatabaseField
    private Integer sortOrder;

    @SerializedName("equipments")
    @ForeignCollectionField(eager = true)
    private Collection<EquipmentType> equipmentTypes;

    @SerializedName("external_ids")
    @ForeignCollectionField(eager = true)
    private Collection<ExternalId> externalIds;

    /**
     * foreignAutoCreate inserts a LocalConfig that has not been stored yet, and foreignAutoRefresh
     * loads it on query.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig localConfig;

    public Integer getReminderId() {
        return reminderId;
    }

    public String getReminderName() {
        // Any non-null localized name wins, an empty one included. The plain name is used only
        // when it is null.
        return localizedName != null ? localizedName : reminderName;
    }

    public String getReminderImageUrl() {
        return reminderImageUrl;
    }

    public String getReminderBannerUrl() {
        return reminderBannerUrl;
    }

    public String getReminderBannerImageUrl() {
        return reminderBannerImageUrl;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public List<EquipmentType> getEquipmentTypes() {
        return equipmentTypes == null ? new ArrayList<EquipmentType>() : new ArrayList<>(equipmentTypes);
    }

    /**
     * Declared as Collection but always returns a new ArrayList, which is empty when nothing was
     * loaded.
     */
    public Collection<ExternalId> getExternalIds() {
        return externalIds == null ? new ArrayList<ExternalId>() : new ArrayList<>(externalIds);
    }
}
