/*
 * Describes one entry in a list of apps: a name, icon and image URLs, two store links, a schema
 * string and a description, filled by Gson from JSON and stored by ORMLite under the id taken from
 * that JSON. It can travel between Android components as a Parcelable, but only the seven String
 * fields cross the Parcel. writeToParcel writes them in a fixed order and the Parcel constructor
 * reads them back in that same order, which CREATOR uses to rebuild instances. The id and the
 * linked LocalConfig are not parcelled, so a rebuilt copy has both null.
 */
package com.cynovia.common.model.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShellApp implements Parcelable{
    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Parcelable.Creator<ShellApp> CREATOR = new Parcelable.Creator<ShellApp>() {

        @Override
        public ShellApp createFromParcel(Parcel source) {
            return new ShellApp(source);
        }

        @Override
        public ShellApp[] newArray(int size) {
            return new ShellApp[size];
        }
    };

    @SerializedName("name")
    @DatabaseField
    private String name;

    @SerializedName("list_icon")
    @DatabaseField
    private String listIcon;

    @SerializedName("list_image")
    @DatabaseField
    private String listImage;

    @SerializedName("app_store_url")
    @DatabaseField
    private String appStore;

    @SerializedName("google_play_url")
    @DatabaseField
    private String googlePlay;

    @SerializedName("schema")
    @DatabaseField
    private String schema;

    @SerializedName("description")
    @DatabaseField
    private String description;

    /**
     * Marked id = true rather than generated, so the value from JSON becomes the primary key and
     * two apps with the same id map to the same row.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private Integer id;

    /**
     * With foreignAutoCreate the LocalConfig row is created when this app is stored, and with
     * foreignAutoRefresh it is fully loaded whenever the app is read from the database.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig config;

    public ShellApp() {

    }

    /**
     * Reads Strings in exactly the order writeToParcel writes them; changing one order without the
     * other shifts values into the wrong fields.
     */
    public ShellApp(Parcel in) {
        this.name = in.readString();
        this.listIcon = in.readString();
        this.listImage = in.readString();
        this.appStore = in.readString();
        this.googlePlay = in.readString();
        this.schema = in.readString();
        this.description = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(listIcon);
        dest.writeString(listImage);
        dest.writeString(appStore);
        dest.writeString(googlePlay);
        dest.writeString(schema);
        dest.writeString(description);
    }

    public String getAppStore() {
        return appStore;
    }

    public LocalConfig getConfig() {
        return config;
    }

    public String getDescription() {
        return description;
    }

    public String getGooglePlay() {
        return googlePlay;
    }

    public Integer getId() {
        return id;
    }

    public String getListIcon() {
        return listIcon;
    }

    public String getName() {
        return name;
    }

    public String getSchema() {
        return schema;
    }

    public String getlistImage() {
        return this.listImage;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public void setConfig(LocalConfig config) {
        this.config = config;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGooglePlay(String googlePlay) {
        this.googlePlay = googlePlay;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setListIcon(String listIcon) {
        this.listIcon = listIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setlistImage(String url) {
        this.listImage = url;
    }
}
