/*
 * Holds the drive settings of an account: flags, an email address and a collection of driver
 * types. It is stored as an ORMLite table and read from the JSON keys named by SerializedName. The
 * driver types are a foreign collection that ORMLite loads eagerly with the drive row. The copy
 * constructor and getDriveType hand out new lists, so callers do not share the stored collection.
 */
package com.telnono.motoristphoenix.model.sso;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class SsoDrive implements Serializable {

    @DatabaseField(generatedId = true)
    private int generatedId;

    @SerializedName("emailAddress")
    @DatabaseField
    private String emailAddress;

    @SerializedName("activated")
    @DatabaseField
    private boolean activated;

    @SerializedName("displayName")
    @DatabaseField
    private boolean displayName;

    /**
     * Maps to the JSON key driverType although the field is named driveType; eager = true makes
     * ORMLite fill it whenever the drive row is read.
     */
    @SerializedName("driverType")
    @ForeignCollectionField(eager = true)
    private Collection<SsoDriverType> driveType;

    @SerializedName("euroShellCardHolder")
    @DatabaseField
    private boolean euroShellCardHolder;

    @SerializedName("optIn")
    @DatabaseField
    private boolean optIn;

    public SsoDrive() {
        //This is left empty on purpose
    }

    /**
     * Copies the four flags and builds a new list of the driver types, leaving emailAddress and
     * generatedId at their defaults; drive.driveType must not be null, because the ArrayList
     * constructor throws on null.
     */
    public SsoDrive(SsoDrive drive) {
        activated = drive.activated;
        displayName = drive.displayName;
        driveType = new ArrayList<>(drive.driveType);
        euroShellCardHolder = drive.euroShellCardHolder;
        optIn = drive.optIn;
    }

    /**
     * Returns a fresh list on each call, so edits to it leave the stored collection unchanged;
     * this throws if driveType is null.
     */
    public List<SsoDriverType> getDriveType() {
        return new ArrayList<>(driveType);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getGeneratedId() {
        return generatedId;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isDisplayName() {
        return displayName;
    }

    public boolean isEuroShellCardHolder() {
        return euroShellCardHolder;
    }

    public boolean isOptIn() {
        return optIn;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setDisplayName(boolean displayName) {
        this.displayName = displayName;
    }

    /**
     * Stores the given collection as it is, without copying.
     */
    public void setDriveType(Collection<SsoDriverType> driveType) {
        this.driveType = driveType;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEuroShellCardHolder(boolean euroShellCardHolder) {
        this.euroShellCardHolder = euroShellCardHolder;
    }

    public void setGeneratedId(int generatedId) {
        this.generatedId = generatedId;
    }

    public void setOptIn(boolean optIn) {
        this.optIn = optIn;
    }
}
