/*
 * Holds the rate-me settings, two integer periods and a collection of actions, as an ORMLite table
 * row that Gson can also fill from JSON under the keys given in SerializedName. The actions are
 * read together with the row, and toString prints each value on its own key: value line.
 */
package com.cynovia.common.model.rateme;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@DatabaseTable
public class RateMe {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    @SerializedName("remindPeriod")
    private int remindMeLaterPeriod;

    @DatabaseField
    @SerializedName("suspensionPeriod")
    private int suspensionPeriod;

    /**
     * Eager, so ORMLite fills this collection when the row is read instead of on first access.
     */
    @ForeignCollectionField(eager = true)
    @SerializedName("actions")
    private Collection<RateMeAction> actions;

    public Collection<RateMeAction> getActions() {
        return actions;
    }

    public void setActions(Collection<RateMeAction> actions) {
        this.actions = actions;
    }

    public int getRemindMeLaterPeriod() {
        return remindMeLaterPeriod;
    }

    public void setRemindMeLaterPeriod(int remindMeLaterPeriod) {
        this.remindMeLaterPeriod = remindMeLaterPeriod;
    }

    public int getSuspensionPeriod() {
        return suspensionPeriod;
    }

    public void setSuspensionPeriod(int suspensionPeriod) {
        this.suspensionPeriod = suspensionPeriod;
    }

    @Override
    public String toString() {
        String outcome = "";
        // HashMap gives no fixed key order, so the lines may come out in any order.
        Map<String, String> data = new HashMap<>();
        data.put("remindLaterPeriod", remindMeLaterPeriod + "");
        data.put("suspensionPeriod", suspensionPeriod + "");

        String actionS = "";
        // A null collection leaves the actions text empty rather than throwing.
        if (this.actions != null)
        for (RateMeAction a : this.actions) {
            actionS += "   " + a.toString() + "\n";
        }
        data.put("actions: ", actionS);

        for (String key : data.keySet()) {
            outcome += key + ": " + data.get(key) + "\n";
        }

        return outcome;
    }
}
