/*
 * One walkthrough page with a title, description text and image, implementing CommonWalkthrough
 * and read from JSON by Gson. Its fields carry ORMLite column annotations and a foreign link to
 * the owning ShellDrive.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;

public class ShelldriveWalkthrough implements CommonWalkthrough {
    private static final long serialVersionUID = -8191797453933188240L;
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    @SerializedName("title")
    private String title;
    /**
     * The JSON key "text" fills description, which getDescription returns.
     */
    @SerializedName("text")
    @DatabaseField
    private String description;
    @DatabaseField
    @SerializedName("image_url")
    private String imageUrl;
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private ShellDrive shellDrive;

    public ShelldriveWalkthrough() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        // An empty url is returned unchanged. Any other url is resolved by AvatarUtils against the
        // activity that ActivityStateHelper reports as current.
        return StringUtils.isEmpty(imageUrl)?imageUrl:AvatarUtils.resolveImageUrl(imageUrl, ActivityStateHelper.getCurrentActivity());
    }

    @Override
    public String getDescription() {
        return description;
    }
}
