/*
 * A garage item record that Gson fills from JSON, ORMLite stores in its own table, and Parcelable
 * lets Android pass between components. It holds a title, three image URLs, a package name and an
 * installed flag, and belongs to a LocalConfig. The parcel format carries every field except
 * config, so a copy rebuilt from a parcel has a null config. The small image getter rescales the
 * stored URL against the current activity each time it is read.
 */
package com.cynovia.common.model.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;

@DatabaseTable
public class MiGarageItem implements Parcelable {

    /**
     * Assigned by ORMLite on insert, so it stays null until the item is saved. It is still written
     * to parcels so that a copy keeps its row identity.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * foreignAutoCreate inserts the config when it has no id yet, and foreignAutoRefresh loads the
     * full config whenever the item is queried.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig config;

    @SerializedName("big_image_url")
    @DatabaseField
    private String bigImageUrl;

    @SerializedName("big_image_not_installed")
    @DatabaseField
    private String notInstalledBigImageUrl;

    @SerializedName("small_image_url")
    @DatabaseField
    private String smallImageUrl;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @DatabaseField
    private String packageName;

    @DatabaseField
    private Boolean isInstalled;

    public Integer getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A URL that StringUtils.isEmpty rejects is returned unchanged. Any other URL is scaled for
     * whatever activity ActivityStateHelper reports at call time.
     */
    public String getSmallImageUrl() {
        return !StringUtils.isEmpty(smallImageUrl) ? AvatarUtils.getScaledImageUrl(smallImageUrl, ActivityStateHelper.getCurrentActivity()) : smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public LocalConfig getConfig() {
        return config;
    }

    public void setConfig(LocalConfig config) {
        this.config = config;
    }

    public Boolean getIsInstalled() {
        return isInstalled;
    }

    public void setIsInstalled(Boolean installed) {
        isInstalled = installed;
    }

    public String getNotInstalledBigImageUrl() {
        return notInstalledBigImageUrl;
    }

    public void setNotInstalledBigImageUrl(String notInstalledBigImageUrl) {
        this.notInstalledBigImageUrl = notInstalledBigImageUrl;
    }

    /**
     * ORMLite needs this no-argument constructor to build rows read from the database.
     */
    public MiGarageItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in MiGarageItem(Parcel) exactly. writeValue keeps
     * a null Integer or Boolean as null, which writeInt could not do.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.bigImageUrl);
        dest.writeString(this.smallImageUrl);
        dest.writeString(this.packageName);
        dest.writeValue(this.id);
        dest.writeString(this.notInstalledBigImageUrl);
        dest.writeValue(this.isInstalled);
    }

    public MiGarageItem(Parcel in) {
        this.title = in.readString();
        this.bigImageUrl = in.readString();
        this.smallImageUrl = in.readString();
        this.packageName = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notInstalledBigImageUrl = in.readString();
        this.isInstalled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild items from a parcel, so it must stay public
     * static and keep the name CREATOR.
     */
    public static final Parcelable.Creator<MiGarageItem> CREATOR = new Parcelable.Creator<MiGarageItem>() {
        @Override
        public MiGarageItem createFromParcel(Parcel source) {
            return new MiGarageItem(source);
        }

        @Override
        public MiGarageItem[] newArray(int size) {
            return new MiGarageItem[size];
        }
    };
}
