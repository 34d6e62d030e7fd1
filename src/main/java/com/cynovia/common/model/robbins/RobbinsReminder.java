package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Class representing a Robbins Reminder.
 *
 */
@DatabaseTable
public class RobbinsReminder implements Cloneable {

    /**
     * These must match the columnName values below, because query builders select and order by
     * them.
     */
    public static final String EXPIRY_DATE_COLUMN_NAME = "expiryDate";
    public static final String SORT_ORDER_COLUMN_NAME = "sortOrder";

    /**
     * The id is not generated, so it must be set before the row is created. The service value is
     * the primary key.
     */
    @DatabaseField(id = true)
    @SerializedName("Id")
    // this value is retrieved via a OData request
    private String id;

    @DatabaseField
    @SerializedName("Vehicle_Id")
    // this value is retrieved via a OData request
    private String vehicleId;

    @DatabaseField
    @SerializedName("ReminderType_Id")
    // this value is retrieved via a OData request
    private Integer reminderType;

    /**
     * Starts as false for new objects. Gson keeps the default when the JSON omits "Deleted",
     * because the no-argument constructor runs.
     */
    @DatabaseField
    @SerializedName("Deleted")
    private Boolean deleted = false;

    @DatabaseField
    @SerializedName("LiveFlag")
    // this value is retrieved via a OData request
    private Boolean liveFlag;

    @DatabaseField(columnName = EXPIRY_DATE_COLUMN_NAME)
    @SerializedName("ExpiryDate")
    // this value is retrieved via a OData request
    private Date expiryDate;

    @DatabaseField
    @SerializedName("ProcessedDate")
    // this value is retrieved via a OData request
    private Date processedDate;

    @DatabaseField
    @SerializedName("Cost")
    // this value is retrieved via a OData request
    private String cost;

    @DatabaseField
    @SerializedName("LastModified")
    // this value is retrieved via a OData request
    private Date lastModified;

    /**
     * Gson skips transient fields by default, so this field and the ones below are never read from
     * or written to JSON. Only ORMLite columns carry them.
     */
    @DatabaseField
    private transient String iconUrl;

    @DatabaseField
    private transient String bannerImageUrl;

    @DatabaseField
    private transient String bannerUrl;

    @DatabaseField(columnName = SORT_ORDER_COLUMN_NAME)
    @SerializedName("sort_order")
    private transient Integer sortOrder;

    @DatabaseField
    private transient String name;

    /**
     * Always set by the constructor and written to JSON as "odata.type". Being final, it cannot be
     * changed through a setter.
     */
    @SerializedName("odata.type")
    @DatabaseField
    private final String odataType;

    /**
     * Flags for pending local operations. Each starts as false, and being transient they never
     * come from the service.
     */
    @DatabaseField
    private transient Boolean doUpdateAction = false;

    @DatabaseField
    private transient Boolean doCreateAction = false;

    @DatabaseField
    private transient Boolean doDeleteAction = false;

    @DatabaseField
    private transient Boolean doMarkAsDoneAction = false;

    /**
     * Saving a reminder creates the vehicle row if it is absent. Querying a reminder also loads
     * its vehicle.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient RobbinsVehicle robbinsVehicle;

    /**
     * Every instance, including clones, gets the same odataType through this constructor.
     */
    public RobbinsReminder() {
        this.odataType = "Robbins.DataModel.Reminder";
    }

    /**
     * Getter for id.
     *
     * @return String containing unique identifier for a specific reminder belonging to a user's vehicle.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Setter for id.
     *
     * @param id String containing unique identifier for a specific reminder belonging to a user's vehicle.
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Getter for vehicleId.
     *
     * @return String containing unique identifier for a specific vehicle belonging to a user.
     */
    public String getVehicleId() {
        return this.vehicleId;
    }

    /**
     * Setter for vehicleId.
     *
     * @param vehicleId String containing unique identifier for a specific vehicle belonging to a user.
     */
    public void setVehicleId(final String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Getter for reminderType.
     *
     * @return Integer containing the reminder type id.
     */
    public Integer getReminderType() {
        return this.reminderType;
    }

    /**
     * Setter for reminderType.
     *
     * @param reminderType Integer containing the reminder type id.
     */
    public void setReminderType(final Integer reminderType) {
        this.reminderType = reminderType;
    }

    /**
     * Getter for deleted.
     *
     * @return Boolean indicating if the reminder was "deleted"
     */
    public Boolean getDeleted() {
        return this.deleted;
    }

    /**
     * Setter for deleted.
     *
     * @param deleted Boolean indicating if the reminder was "deleted"
     */
    public void setDeleted(final Boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Getter for liveFlag.
     *
     * @return Boolean indicating if the reminder is live.
     */
    public Boolean getLiveFlag() {
        return this.liveFlag;
    }

    /**
     * Setter for liveFlag.
     *
     * @param liveFlag Boolean indicating if the reminder is live.
     */
    public void setLiveFlag(final Boolean liveFlag) {
        this.liveFlag = liveFlag;
    }

    /**
     * Getter for expiryDate.
     *
     * @return Date containing the date at which this reminder will expiry.
     */
    public Date getExpiryDate() {
        return this.expiryDate;
    }

    /**
     * Setter for expiryDate.
     *
     * @param expiryDate Date containing the date at which this reminder will expiry.
     */
    public void setExpiryDate(final Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Getter for processedDate.
     *
     * @return Date containing the date at which this reminder will processed.
     */
    public Date getProcessedDate() {
        return this.processedDate;
    }

    /**
     * Setter for processedDate.
     *
     * @param processedDate Date containing the date at which this reminder will processed.
     */
    public void setProcessedDate(final Date processedDate) {
        this.processedDate = processedDate;
    }

    /**
     * Getter for cost.
     *
     * @return String representing the cost of performing this reminder.
     */
    public String getCost() {
        return this.cost;
    }

    /**
     * Setter for cost.
     *
     * @param cost String representing the cost of performing this reminder.
     */
    public void setCost(final String cost) {
        this.cost = cost;
    }

    /**
     * Getter for lastModified.
     *
     * @return Date last modified.
     */
    public Date getLastModified() {
        return this.lastModified;
    }

    /**
     * Setter for lastModified.
     *
     * @param lastModified Date last modified.
     */
    public void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Getter for iconUrl.
     *
     * @return String containing the URL for the associated icon.
     */
    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * Setter for iconUrl.
     *
     * @param iconUrl String containing the URL for the associated icon.
     */
    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerImageUrl() {
        return this.bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Getter for sortOrder.
     *
     * @return Integer containing the sort order in the list.
     */
    public Integer getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Setter for sortOrder.
     *
     * @param sortOrder Integer containing the sort order in the list.
     */
    public void setSortOrder(final Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Getter for name.
     *
     * @return String containing the associated name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Setter for name.
     *
     * @param name String containing the associated name.
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Getter for robbinsVehicle.
     *
     * @return RobbinsVehicle that this reminder is associated with.
     */
    public RobbinsVehicle getRobbinsVehicle() {
        return this.robbinsVehicle;
    }

    /**
     * Setter for robbinsVehicle.
     *
     * @param robbinsVehicle RobbinsVehicle that this reminder is associated with.
     */
    public void setRobbinsVehicle(final RobbinsVehicle robbinsVehicle) {
        this.robbinsVehicle = robbinsVehicle;
    }

    /**
     * Setter for doCreateAction.
     *
     * @param newValue new value.
     */
    public void setDoCreateAction(final Boolean newValue) {
        this.doCreateAction = newValue;
    }

    /**
     * Setter for doDeleteAction.
     *
     * @param newValue new value.
     */
    public void setDoDeleteAction(final Boolean newValue) {
        this.doDeleteAction = newValue;
    }

    /**
     * Setter for doUpdateAction.
     *
     * @param newValue new value.
     */
    public void setDoUpdateAction(final Boolean newValue) {
        this.doUpdateAction = newValue;
    }

    /**
     * Getter for doCreateAction.
     *
     * @return Boolean
     */
    public Boolean getDoCreateAction() {
        return this.doCreateAction;
    }

    /**
     * Getter for doDeleteAction.
     *
     * @return Boolean
     */
    public Boolean getDoDeleteAction() {
        return this.doDeleteAction;
    }

    /**
     * Getter for doUpdateAction.
     *
     * @return Boolean
     */
    public Boolean getDoUpdateAction() {
        return this.doUpdateAction;
    }

    /**
     * Setter for doMarkAsDoneAction.
     *
     * @param newValue new value.
     */
    public void setDoMarkAsDoneAction(final Boolean newValue) {
        this.doMarkAsDoneAction = newValue;
    }

    /**
     * Getter for doMarkAsDoneAction.
     *
     * @return Boolean
     */
    public Boolean getDoMarkAsDoneAction() {
        return this.doMarkAsDoneAction;
    }

    /**
     * Clears only expiryDate and cost. The id, vehicle, type and action flags are kept.
     */
    public void reset() {
        this.expiryDate = null;
        this.cost = null;
    }

    /**
     * Uses the same two fields as equals, and the two must change together. Reminders with
     * different ids but the same type and vehicle are equal. Example: reminderType 3 and a null
     * vehicleId give 31 * (31 * 1 + 3) + 0 = 1054.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.reminderType == null) ? 0 : this.reminderType.hashCode());
        result = prime * result + ((this.vehicleId == null) ? 0 : this.vehicleId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so an instance of a subclass is never equal to a
        // RobbinsReminder.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RobbinsReminder other = (RobbinsReminder) obj;
        // Two null values count as equal here and in the vehicleId check below.
        if (this.reminderType == null) {
            if (other.reminderType != null) {
                return false;
            }
        } else if (!this.reminderType.equals(other.reminderType)) {
            return false;
        }
        if (this.vehicleId == null) {
            if (other.vehicleId != null) {
                return false;
            }
        } else if (!this.vehicleId.equals(other.vehicleId)) {
            return false;
        }
        return true;
    }

    /**
     * Clones this reminder.
     *
     * @return RobbinsReminder that we have cloned
     */
    @Override
    public RobbinsReminder clone() throws CloneNotSupportedException {
        // Builds a new object instead of calling super.clone, so nothing here throws
        // CloneNotSupportedException. deleted and sortOrder are copied like the other fields.
        // Dates and robbinsVehicle are shared references, not copies.
        RobbinsReminder cloned = new RobbinsReminder();
        cloned.setId(this.id);
        cloned.setDeleted(this.deleted);
        cloned.setSortOrder(this.sortOrder);
        cloned.setVehicleId(this.vehicleId);
        cloned.setReminderType(this.reminderType);
        cloned.setCost(this.getCost());
        cloned.setExpiryDate(this.expiryDate);
        cloned.setIconUrl(this.iconUrl);
        cloned.setLastModified(this.lastModified);
        cloned.setLiveFlag(this.liveFlag);
        cloned.setName(this.name);
        cloned.setProcessedDate(this.processedDate);
        cloned.setRobbinsVehicle(this.robbinsVehicle);
        // The pending-action flags are carried over, so the clone keeps the same queued create,
        // update, delete or mark-as-done state.
        cloned.setDoUpdateAction(this.doUpdateAction);
        cloned.setDoCreateAction(this.doCreateAction);
        cloned.setDoDeleteAction(this.doDeleteAction);
        cloned.setDoMarkAsDoneAction(this.doMarkAsDoneAction);
        cloned.setBannerImageUrl(this.bannerImageUrl);
        cloned.setBannerUrl(this.bannerUrl);
        return cloned;
    }

}
