/*
 * Describes one motorsports video experience that Gson fills from JSON by the SerializedName keys
 * and ORMLite stores as a table row. The video length arrives as a total number of seconds, and
 * DurationSplitter splits it on every call into minutes and leftover seconds for display. The read
 * flag and the downloaded file URI have no DatabaseField, so ORMLite does not store them; they
 * live only on the object and are set by callers.
 */
package com.cynovia.common.model.motorsports;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.util.time.DurationSplitter;

@DatabaseTable
public class MsExperience implements IMsExperience {

    /**
     * Row key that ORMLite generates on insert; it has no SerializedName and stays null until the
     * object is saved.
     */
    @DatabaseField(generatedId = true)
    private Integer generatedId;

    /**
     * Foreign LocalConfig row: ORMLite creates it when this row is created and loads it when this
     * row is read, while transient keeps it out of Gson and Java serialization.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient LocalConfig config;

    @SerializedName(value = "id")
    @DatabaseField
    private String id;

    private Boolean read;

    @SerializedName(value = "image_url")
    @DatabaseField
    private String image;

    @SerializedName(value = "promotional_image_url")
    @DatabaseField
    private String promotionalImage;

    @SerializedName(value = "title")
    @DatabaseField
    private String title;

    @SerializedName(value = "description")
    @DatabaseField
    private String description;

    @SerializedName(value = "video_download_url")
    @DatabaseField
    private String videoToDownload;

    @SerializedName(value = "video_stream_url")
    @DatabaseField
    private String videoToStream;

    private String uri;

    @SerializedName(value = "video_download_size")
    @DatabaseField
    private Long size;

    /**
     * Total video length in seconds; getMinutes and getRemainingSeconds unbox it, so a null value
     * makes both throw NullPointerException.
     */
    @SerializedName(value = "video_length")
    @DatabaseField
    private Long seconds;

    @SerializedName(value = "date")
    @DatabaseField
    private Long date;


    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getPromotionalImage() {
        return promotionalImage;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getVideoToDownload() {
        return videoToDownload;
    }

    @Override
    public String getVideoToStream() {
        return videoToStream;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoToDownload(String video) {
        this.videoToDownload = video;
    }

    public void setVideoToStream(String videoToStream) {
        this.videoToStream = videoToStream;
    }

    @Override
    public void setDownloadedUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Long getSize() {
        return size;
    }

    public void setSeconds(Long seconds) {
        this.seconds = seconds;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    // index 1 holds the whole minutes of the video length
    @Override
    public Long getMinutes() {
        // Recomputed from seconds on every call rather than cached.
        return DurationSplitter.split(seconds.longValue()).get(1);
    }

    @Override
    public String getMinutesAsString() {
        // Minutes are not padded, so 2 becomes "2", while the seconds get two digits.
        return String.valueOf(getMinutes());
    }

    // index 0 holds the seconds left over after the whole minutes
    @Override
    public Long getRemainingSeconds() {
        return DurationSplitter.split(seconds.longValue()).get(0);
    }

    @Override
    public String getSecondsAsString() {
        String rem = String.valueOf(getRemainingSeconds());
        // Pads a single digit to two so the time reads like a clock: a split that yields 5 gives
        // "05", and 42 stays "42".
        return rem.length() == 1 ? "0" + rem : rem;
    }

    @Override
    public Long getDate() {
        return date;

    }

    public void setDate(Long date) {
        this.date = date;
    }

    @Override
    public Boolean isRead() {
        // Boxed and not stored, so this is null until setRead is called.
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

}
