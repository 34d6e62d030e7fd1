/*
 * Read-only view of one video experience: image, title, description, download and stream URLs,
 * size, date, split duration and a read flag; setDownloadedUri is its only setter, and getUri
 * returns what it stored.
 */
package com.cynovia.common.model.motorsports;

import java.io.Serializable;

public interface IMsExperience extends Serializable {

    public String getId();

    public String getImage();

    public String getTitle();

    public String getVideoToDownload();

    public String getVideoToStream();

    public String getDescription();

    public void setDownloadedUri(String uri);

    public String getUri();

    public Long getSize();

    public String getMinutesAsString();

    public String getSecondsAsString();

    public Long getDate();

    public Long getMinutes();

    public Long getRemainingSeconds();

    public Boolean isRead();

    String getPromotionalImage();
}
