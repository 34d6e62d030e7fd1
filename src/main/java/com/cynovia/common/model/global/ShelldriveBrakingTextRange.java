/*
 * Braking label range from braking_event_range, pairing a percentage with a label; it links back
 * to its ShellDrive row just as the acceleration ranges do.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShelldriveBrakingTextRange {

    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;

    @SerializedName("percentage")
    @DatabaseField
    private Float percentage;

    @SerializedName("label")
    @DatabaseField
    private String label;

    /**
     * Foreign column that ShellDrive's brakingTextsEventRange collection is read through,
     * refreshed automatically when this row is loaded.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private ShellDrive shellDrive;

    public ShelldriveBrakingTextRange() {
    }

    /**
     * Fills only the percentage and label.
     */
    public ShelldriveBrakingTextRange(Float percentage, String label) {
        this.percentage = percentage;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public Float getPercentage() {
        return percentage;
    }

    public String getLabel() {
        return label;
    }

}
