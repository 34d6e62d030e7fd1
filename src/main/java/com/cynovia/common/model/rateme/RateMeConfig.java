/*
 * Stores the user's rate-me state as one ORMLite row: the rated version, a show flag, two reminder
 * flags, two dates and a suspension period. Only ORMLite maps these fields, with no Gson names.
 * getRatedInVersion never returns null, and toString lists the flags, version and dates as key:
 * value lines.
 */
package com.cynovia.common.model.rateme;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@DatabaseTable
public class RateMeConfig {

    /**
     * Assigned by the database on insert; with no getter or setter, only ORMLite reads or writes
     * it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String ratedInVersion;

    @DatabaseField
    private boolean notificationShowFlag;

    @DatabaseField
    private boolean neverRemind;

    @DatabaseField
    private boolean remindMeLater;

    @DatabaseField
    private Date remindMeLaterDate;

    @DatabaseField
    private Date trackingResumptionDate;

    @DatabaseField
    private int originalSuspensionPeriod;

    public String getRatedInVersion() {
        return ratedInVersion == null ? "" : ratedInVersion; // return blank string instead of null
    }

    public void setRatedInVersion(String ratedInVersion) {
        this.ratedInVersion = ratedInVersion;
    }

    public boolean isNotificationShowFlag() {
        return notificationShowFlag;
    }

    public void setNotificationShowFlag(boolean notificationShowFlag) {
        this.notificationShowFlag = notificationShowFlag;
    }

    public boolean isNeverRemind() {
        return neverRemind;
    }

    public void setNeverRemind(boolean neverRemind) {
        this.neverRemind = neverRemind;
    }

    public boolean isRemindMeLater() {
        return remindMeLater;
    }

    public void setRemindMeLater(boolean remindMeLater) {
        this.remindMeLater = remindMeLater;
    }

    public Date getRemindMeLaterDate() {
        return remindMeLaterDate;
    }

    public void setRemindMeLaterDate(Date remindMeLaterDate) {
        this.remindMeLaterDate = remindMeLaterDate;
    }

    public Date getTrackingResumptionDate() {
        return trackingResumptionDate;
    }

    public void setTrackingResumptionDate(Date trackingResumptionDate) {
        this.trackingResumptionDate = trackingResumptionDate;
    }

    @Override
    public String toString() {
        String outcome = "";
        Map<String, String> data = new HashMap<>();
        // Reads the field directly, so an unset version prints as "null" here, unlike the empty
        // string from getRatedInVersion.
        data.put("ratedInVersion", ratedInVersion + "");
        data.put("notificationShowFlag", notificationShowFlag + "");
        data.put("neverRemind", neverRemind + "");
        data.put("remindMeLater", remindMeLater + "");
        // A null date prints as an empty value rather than "null".
        data.put("remindMeLaterDate", remindMeLaterDate != null ? remindMeLaterDate.toString() : "");
        data.put("trackingResumptionDate", trackingResumptionDate != null ? trackingResumptionDate.toString() : "");

        // HashMap iteration, so the six lines come in no fixed order.
        for (String key : data.keySet()) {
            outcome += key + ": " + data.get(key) + "\n";
        }

        return outcome;
    }

    /**
     * Persisted, but not part of the toString output, and neither is id.
     */
    public int getOriginalSuspensionPeriod() {
        return originalSuspensionPeriod;
    }

    public void setOriginalSuspensionPeriod(int originalSuspensionPeriod) {
        this.originalSuspensionPeriod = originalSuspensionPeriod;
    }
}
