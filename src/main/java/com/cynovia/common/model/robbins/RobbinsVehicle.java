/*
 * Models one vehicle entry both as a Gson JSON payload and as an ORMLite table row, so the same
 * object moves between the backend and the local database. Transient fields are skipped by Gson
 * but still stored by ORMLite, so they hold local-only state such as selection,
 * create/update/delete action flags and a local picture path. A linked catalogue Vehicle supplies
 * make, model and model id through the constructor and setVehicle, and reaches oil data through
 * getOilName. Reminders are returned without deleted entries, and equality rests on robbinsId
 * alone.
 */
package com.cynovia.common.model.robbins;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@DatabaseTable
public class RobbinsVehicle {

    /**
     * Column names reused in the annotations below, so the stored column and any other reference
     * to it share one string.
     */
    public static final String DATE_COLUMN_NAME = "lastVisitedDate";
    public static final String ID_COLUMN_NAME = "robbinsId";
    public static final String MAKE_NAME_COLUMN_NAME = "makeName";
    public static final String PERSONAL_NAME_COLUMN_NAME = "personalisedName";
    public static final String MODEL_NAME_COLUMN_NAME = "modelName";

    @SerializedName("odata.type")
    private final String odataType = "Robbins.DataModel.VehiclesV2";

    @SerializedName("Id")
    @DatabaseField(id = true, columnName = ID_COLUMN_NAME)
    private String robbinsId;

    @SerializedName("ImageUrl")
    @DatabaseField
    private String imageUrl;

    @SerializedName("Make")
    @DatabaseField(columnName = MAKE_NAME_COLUMN_NAME)
    private String makeName;

    @SerializedName("Model")
    @DatabaseField(columnName = MODEL_NAME_COLUMN_NAME)
    private String modelName;

    @SerializedName("OatsModelId")
    @DatabaseField
    private String modelId;

    @SerializedName("PersonalisedName")
    @DatabaseField(columnName = PERSONAL_NAME_COLUMN_NAME)
    private String personalisedName;

    @SerializedName("RegistrationPlate")
    @DatabaseField
    private String registrationPlate;

    @SerializedName("MissingVehicleFlag")
    @DatabaseField
    private Boolean missingVehicleFlag;

    @SerializedName("LastVisited")
    @DatabaseField(columnName = DATE_COLUMN_NAME)
    private Date lastVisitedDateTime;

    /**
     * Loaded eagerly with the row and ordered by the reminders' expiryDate column.
     */
    @SerializedName("Reminders")
    @ForeignCollectionField(eager = true, orderColumnName = "expiryDate")
    private Collection<RobbinsReminder> reminderList;

    @SerializedName("Deleted")
    private Boolean deleted;


    @DatabaseField
    private transient Boolean selectedVehicle = Boolean.FALSE;

    @DatabaseField
    private transient Boolean doUpdateAction = Boolean.FALSE;

    @DatabaseField
    private transient Boolean doCreateAction = Boolean.FALSE;

    @DatabaseField
    private transient Boolean doDeleteAction = Boolean.FALSE;

    @DatabaseField
    private transient Boolean notExistingInBackend = Boolean.FALSE;

    @DatabaseField
    private transient String localPicture;

    /**
     * Catalogue vehicle for this entry; foreignAutoCreate inserts it on save when it has no id
     * yet, and foreignAutoRefresh fills its fields when the row is read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient Vehicle vehicle;

    @SerializedName("Engine_size")
    @DatabaseField
    private String engineSize;

    @SerializedName("Family")
    @DatabaseField
    private String family;

    @SerializedName("Family_Group")
    @DatabaseField
    private String familyGroup;

    @SerializedName("Fuel_Type")
    @DatabaseField
    private String fuelType;

    @SerializedName("Series")
    @DatabaseField
    private String series;

    @SerializedName("Year")
    @DatabaseField
    private String year;

    public RobbinsVehicle() {

    }

    /**
     * The vehicle must not be null, because its make, model and id are read at once. robbinsId
     * stays null until set, so equals treats all such new entries as equal until they get ids.
     */
    public RobbinsVehicle(Vehicle vehicle, String localPicture, Boolean missingVehicleFlag, String registrationPlate) {
        this.vehicle = vehicle;
        makeName = vehicle.getManufacturer();
        modelName = vehicle.getModel();
        modelId = vehicle.getId();

        deleted = Boolean.FALSE;

        // Shifts the current instant back by the default zone's raw UTC offset: at UTC+2 the
        // offset is 7,200,000 ms, so the stored Date is two hours before now.
        int offset = TimeZone.getDefault().getRawOffset();
        lastVisitedDateTime = new Date(System.currentTimeMillis() - offset);

        reminderList = new ArrayList<RobbinsReminder>();
        this.localPicture = localPicture;
        this.missingVehicleFlag = missingVehicleFlag;
        this.registrationPlate = registrationPlate;
    }

    public String getRobbinsId() {
        return robbinsId;
    }

    public void setRobbinsId(String robbinsId) {
        this.robbinsId = robbinsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public Boolean getMissingVehicleFlag() {
        return missingVehicleFlag;
    }

    /**
     * The argument is unboxed, so null throws NullPointerException. Setting true clears modelId,
     * but a later setVehicle with a non-null vehicle sets it again, so call order decides the
     * final value.
     */
    public void setMissingVehicleFlag(Boolean missingVehicleFlag) {
        this.missingVehicleFlag = missingVehicleFlag;
        if (missingVehicleFlag) {
            modelId = null;
        }
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPersonalisedName() {
        return personalisedName;
    }

    public void setPersonalisedName(String personalisedName) {
        this.personalisedName = personalisedName;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }

    public void setRegistrationPlate(String registrationPlate) {
        this.registrationPlate = registrationPlate;
    }

    /**
     * Builds a new list, so changes to it leave the stored collection alone; a null collection
     * gives an empty list.
     */
    public List<RobbinsReminder> getReminderList() {
        List<RobbinsReminder> result = new ArrayList<RobbinsReminder>();
        if (reminderList != null) {
            for (RobbinsReminder robbinsReminder : reminderList) {
                //Make sure you aren't passing deleted reminders to UI to show
                if (!Boolean.TRUE.equals(robbinsReminder.getDeleted())) {
                    result.add(robbinsReminder);
                }
            }
        }

        return result;
    }

    public void setReminderList(Collection<RobbinsReminder> reminderList) {
        this.reminderList = reminderList;
    }


    public Boolean getDeleted() {
        return deleted;
    }

    public Date getLastVisitedDateTime() {
        return lastVisitedDateTime;
    }

    public void setLastVisitedDateTime(Date lastVisitedDateTime) {
        this.lastVisitedDateTime = lastVisitedDateTime;
    }

    public Boolean isSelectedVehicle() {
        return selectedVehicle;
    }

    public void setSelectedVehicle(Boolean selectedVehicle) {
        this.selectedVehicle = selectedVehicle;
    }

    public Boolean doUpdateAction() {
        return doUpdateAction;
    }

    public void setDoUpdateAction(Boolean doUpdateAction) {
        this.doUpdateAction = doUpdateAction;
    }

    public Boolean doCreateAction() {
        return doCreateAction;
    }

    public Boolean doDeleteAction() {
        return doDeleteAction;
    }

    public void setDoCreateAction(Boolean doCreateAction) {
        this.doCreateAction = doCreateAction;
    }

    public void setDoDeleteAction(Boolean doDeleteAction) {
        this.doDeleteAction = doDeleteAction;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Keeps modelId in step with the vehicle's id; a null vehicle clears the link but leaves
     * modelId as it was.
     */
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        if (vehicle != null) {
            modelId = vehicle.getId();
        }
    }

    public String getLocalPicture() {
        return localPicture;
    }

    public void setLocalPicture(String localPicture) {
        this.localPicture = localPicture;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public String getFamily() {
        return family;
    }

    public String getFamilyGroup() {
        return familyGroup;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getSeries() {
        return series;
    }

    public String getYear() {
        return year;
    }

    public void setEngineSize(String engineSize) {
        this.engineSize = engineSize;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFamilyGroup(String familyGroup) {
        this.familyGroup = familyGroup;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Follows the first application's first product to its name; any failure on the way, such as a
     * null vehicle, an empty list or null products, is caught and gives null.
     */
    public String getOilName() {
        try {
            return vehicle.getApplication().get(0).getProducts().get(0).getName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the personalised name unless it is null or empty, else the make, which may itself be
     * null; a personalised name of "" returns makeName.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(personalisedName)) {
            return personalisedName;
        }
        return makeName;
    }

    public Boolean getNotExistingInBackend() {
        return notExistingInBackend;
    }

    public void setNotExistingInBackend(Boolean notExistingInBackend) {
        this.notExistingInBackend = notExistingInBackend;
    }


    /**
     * Copies fields one by one into a fresh instance without calling super.clone. The reminder
     * collection, Vehicle and Date are shared with the original, and selectedVehicle and
     * notExistingInBackend stay at their FALSE defaults.
     */
    @Override
    public RobbinsVehicle clone() throws CloneNotSupportedException {
        RobbinsVehicle clone = new RobbinsVehicle();
        clone.robbinsId = robbinsId;
        clone.doCreateAction = doCreateAction;
        clone.deleted = deleted;
        clone.doDeleteAction = doDeleteAction;
        clone.doUpdateAction = doUpdateAction;
        clone.engineSize = engineSize;
        clone.family = family;
        clone.familyGroup = familyGroup;
        clone.fuelType = fuelType;
        clone.imageUrl = imageUrl;
        clone.lastVisitedDateTime = lastVisitedDateTime;
        clone.localPicture = localPicture;
        clone.makeName = makeName;
        clone.missingVehicleFlag = missingVehicleFlag;
        clone.modelId = modelId;
        clone.modelName = modelName;
        clone.personalisedName = personalisedName;
        clone.registrationPlate = registrationPlate;
        clone.reminderList = reminderList;
        clone.series = series;
        clone.vehicle = vehicle;
        clone.year = year;
        return clone;
    }

    /**
     * Hashes only robbinsId, matching equals: a null id gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((robbinsId == null) ? 0 : robbinsId.hashCode());
        return result;
    }

    /**
     * Equal when both objects have exactly the same class and their robbinsId values are equal or
     * both null; all other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        RobbinsVehicle other = (RobbinsVehicle) obj;
        if (robbinsId == null) {
            if (other.robbinsId != null) {
                return false;
            }
        } else if (!robbinsId.equals(other.robbinsId)) {
            return false;
        }
        return true;
    }
}
