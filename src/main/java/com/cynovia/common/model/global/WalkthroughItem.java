/*
 * Holds one named walkthrough and its ordered steps, stored by ORMLite. Each of the ten
 * Walkthrough fields is the back-reference for one of Walkthrough's foreign collections, and a
 * further foreign field links the item to a GlobalConfig set through setGlobalConfig. Gson fills
 * the name and steps from JSON, and ORMLite loads the steps eagerly.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class WalkthroughItem {
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(foreign = true)
    private Walkthrough advanceOffersWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough airMilesWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough newsProductsWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough ralveTorWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough qrCodeRepresentationWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough jalreVioWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough miGarageWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough facebookSharingWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough twitterSharingWalkthrough;

    @DatabaseField(foreign = true)
    private Walkthrough solLoyaltyWalkthrough;

    @SerializedName("name")
    @DatabaseField
    public String name;

    /**
     * Has no foreignFieldName, so ORMLite links it through the WalkthroughItem foreign field of
     * WalkthroughItemStep.
     */
    @SerializedName("steps")
    @ForeignCollectionField(eager = true)
    public Collection<WalkthroughItemStep> steps;

    @DatabaseField(foreign = true)
    private GlobalConfig globalConfig;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies into a new list; a null steps collection makes this throw NullPointerException, and
     * toString below does the same.
     */
    public List<WalkthroughItemStep> getSteps() {
        return new ArrayList<WalkthroughItemStep>(steps);
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    @Override
    public String toString() {
        return "WalkthroughItem [id=" + id + ", name=" + name + ", steps=" + new ArrayList<WalkthroughItemStep>(steps)
                + ", globalConfig=" + globalConfig + "]";
    }

}
