package com.telnono.motoristphoenix.model.sso;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One driver type (a ZalmevoType id) chosen for the Drive profile; stored as a child row of the
 * drive.
 */
@DatabaseTable
public class SsoDriverType implements Serializable {

    @DatabaseField(generatedId = true)
    private int generatedId;

    @SerializedName("id")
    @DatabaseField
    private Integer id;

    /**
     * The drive the type belongs to; transient, so it stays out of the JSON.
     */
    @DatabaseField(foreign = true)
    private transient SsoDrive parent;

    public SsoDriverType() {
        //This is left empty on purpose
    }

    public SsoDriverType(Integer id) {
        this.id = id;
    }
}
