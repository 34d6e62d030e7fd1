/*
 * Describes one product listed under an Application, with its names, tier, channel, two PDF links
 * and an image link, parsed by Gson and stored by ORMLite. Each row points back to its application
 * through a foreign key, and the application loads its products ordered by the tier column named
 * here. Fields without @SerializedName, such as cid, tier, type and name, use their field names as
 * JSON keys.
 */
package com.cynovia.common.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Product implements Serializable {

    /**
     * Shared with Application, which orders its eager product collection by this column.
     */
    public static final String TIER_COLUMN_NAME = "tier";

    private static final long serialVersionUID = 3824106860267997445L;

    @DatabaseField(generatedId = true)
    private Integer dbId;

    /**
     * Foreign key to the owning application; with no auto-refresh, only its id is set on load.
     */
    @DatabaseField(foreign = true)
    private Application application;

    @DatabaseField
    private String cid;

    @DatabaseField(columnName = TIER_COLUMN_NAME)
    private String tier;

    @DatabaseField
    private String type;

    @SerializedName("id")
    @DatabaseField
    private String backendId;

    @SerializedName("channel_name")
    @DatabaseField
    private String channelName;

    @SerializedName("tier_name")
    @DatabaseField
    private String tierName;

    @DatabaseField
    private String name;

    @SerializedName("tds")
    @DatabaseField
    private String tdsPdfUrl;

    @SerializedName("msds")
    @DatabaseField
    private String msdsPdfUrl;

    @SerializedName("packshot")
    @DatabaseField
    private String imageUrl;

    /**
     * @return the id
     */
    public Integer getId() {
        return dbId;
    }

    /**
     * @return the cid
     */
    public String getCid() {
        return cid;
    }

    /**
     * @return the tier
     */
    public String getTier() {
        return tier;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the backendId
     */
    public String getBackendId() {
        return backendId;
    }
    
    /**
     * @return the channel_name
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * @return the tier_name
     */
    public String getTierName() {
        return tierName;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the tdsPdfUrl
     */
    public String getTdsPdfUrl() {
        return tdsPdfUrl;
    }

    /**
     * @return the msdsPdfUrl
     */
    public String getMsdsPdfUrl() {
        return msdsPdfUrl;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        // Encodes only spaces, so "a b.png" becomes "a%20b.png" and other characters pass through
        // unchanged; a null URL stays null.
        return imageUrl != null ? this.imageUrl.replace(" ", "%20") : this.imageUrl;
    }

    /**
     * @return the application
     */
    public Application getApplication() {
        return application;
    }

    /**
     * @param application
     *            the application to set
     */
    public void setApplication(Application application) {
        this.application = application;
    }

}
