package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One legal text (terms, privacy policy, offers terms). The version is compared with the flags
 * the user accepted.
 */
@DatabaseTable
public class LegalContentItem {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("text")
    @DatabaseField
    private String text;

    @SerializedName("version")
    @DatabaseField
    private String version;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getVersion() {
        return version;
    }
}
