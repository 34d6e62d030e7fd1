package com.telnono.motoristphoenix.model.mpp;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Video reference.
 */
@DatabaseTable
public class VideoReference implements Serializable{

    /**
     * Class serial version uid.
     */
    private static final long serialVersionUID = -660525852949508962L;

    /**
     * Primary key.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Video url.
     */
    @DatabaseField()
    private String videoUrl;

    /**
     * Market iso of the video.
     */
    @DatabaseField
    private String marketIso;

    /**
     * Time stamp of the video.
     */
    @DatabaseField
    private long timestamp;

    /**
     * Download id of the video.
     */
    @DatabaseField
    private long downloadId;

    /**
     * ORMLite creates rows through this no-argument constructor.
     */
    public VideoReference() {
    }

    /**
     * downloadId stays 0 until setDownloadId is called. compare ignores downloadId and id, so a
     * reference built here matches a stored one when the url, market iso and timestamp agree.
     */
    public VideoReference(String videoUrl, String marketIso, long timestamp) {
        this.videoUrl = videoUrl;
        this.marketIso = marketIso;
        this.timestamp = timestamp;
    }

    /**
     * Compare two video references and returns if are the same or not.
     *
     * @param secondVideoReference the second video reference.
     *
     * @return true if both are the same or false if not.
     */
    public boolean compare(VideoReference secondVideoReference) {

        // The two video references are the same if url, market iso and time stamp are the same.
        return secondVideoReference != null
                && getVideoUrl().equals(secondVideoReference.getVideoUrl())
                && getMarketIso().equals(secondVideoReference.getMarketIso())
                && getTimestamp() == secondVideoReference.getTimestamp();
    }

    /**
     * Get video url.
     *
     * @return current video url.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Get the market iso.
     *
     * @return the market iso.
     */
    public String getMarketIso() {
        return marketIso;
    }

    /**
     * Get current time stamp.
     *
     * @return the current time stamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Get current download id.
     *
     * @return the current download id.
     */
    public long getDownloadId() {
        return downloadId;
    }

    /**
     * Set the current download id.
     *
     * @param downloadId the current download id.
     */
    public void setDownloadId(long downloadId) {
        // downloadId is not part of compare, so setting it never changes whether two references
        // match.
        this.downloadId = downloadId;
    }


}
