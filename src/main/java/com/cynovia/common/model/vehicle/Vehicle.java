/*
 * Holds one vehicle record that Gson fills from JSON, using the snake_case keys named in
 * @SerializedName, and that ORMLite stores as a table row. Scalar fields are columns, and FuelType
 * is a foreign row. The series, applications, change intervals, app notes and equipment notes are
 * child tables, loaded eagerly whenever a vehicle is read. Collection getters hand out copies, and
 * the oil name and oil image come from the first product of the first application. Equality and
 * hashing depend on id alone.
 */
package com.cynovia.common.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.vehiclesearch.VehicleSearchCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class Vehicle extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = 3948008122683732497L;

	/**
	 * Primary key of the row, and the only field that equals and hashCode compare.
	 */
	@DatabaseField(id = true)
	private String id;
	
	@DatabaseField()
	private String cxid;

	@DatabaseField()
	private String guid;

	@DatabaseField()
	private String manufacturer;

	@SerializedName("manufacturer_original")
	@DatabaseField()
	private String manufacturerOriginal;

	@DatabaseField()
	private String model;

	@SerializedName("model_original")
	@DatabaseField()
	private String modelOriginal;

	/**
	 * Eager means the child rows are queried together with the vehicle, so the collection is
	 * already filled when a query returns.
	 */
	@ForeignCollectionField(eager = true)
	private Collection<Series> series;

	@SerializedName("yearfrom")
	@DatabaseField()
	private String yearFrom;

	@SerializedName("yearto")
	@DatabaseField()
	private String yearTo;

	@SerializedName("display_year")
	@DatabaseField()
	private String displayYear;

	@SerializedName("capacity_unit")
	@DatabaseField()
	private String capacityUnit;

	@DatabaseField()
	private String image;

	/**
	 * maxEagerLevel 4 lets eager collections nested inside applications load up to four levels
	 * deep. Ordering by backendId, ascending by default, decides which application
	 * getRecommendedProduct treats as first.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 4, orderColumnName = "backendId")
	private Collection<Application> application;

	@SerializedName("change_intervals")
	@ForeignCollectionField(eager = true)
	private Collection<ChangeInterval> changeIntervals;

	@SerializedName("app_note")
	@ForeignCollectionField(eager = true)
	private Collection<AppNote> appNotes;

	@SerializedName("equipment_note")
	@ForeignCollectionField(eager = true)
	private Collection<EquipmentNote> equipmentNotes;

	@SerializedName("display_name_short")
	@DatabaseField()
	private String displayNameShort;

	@SerializedName("display_name_long")
	@DatabaseField()
	private String displayNameLong;

	/**
	 * The vehicle row stores only the fuel type's id. foreignAutoCreate inserts the FuelType row
	 * when the vehicle is created, and foreignAutoRefresh loads its other fields whenever the
	 * vehicle is read.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	@SerializedName("fueltype")
	private FuelType fuelType;

	@SerializedName("family_text")
	@DatabaseField
	private String family;
	@SerializedName("family_original")
	@DatabaseField
	private String familyOriginal;
	
	@SerializedName("familygroup_text")
	@DatabaseField
	private String familyGroup;
	@SerializedName("familygroup_original")
	@DatabaseField
	private String familyOriginalGroup;



    /**
     * ORMLite needs this no-argument constructor to build instances from rows.
     */
    public Vehicle() {
    }

	/**
	 * The model string is written to both model and displayNameLong, so getName returns it as
	 * well.
	 */
	public Vehicle(String make, String model) {
        setManufacturer(make);
        setDisplayNameLong(model);
        setModel(model);
	}

	public String getId() {
		return id;
	}

	public String getCxid() {
		return cxid;
	}

	public String getGuid() {
		return guid;
	}

	public String getManufacturer() {
		return manufacturer;
	}

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

	public String getManufacturerOriginal() {
		return manufacturerOriginal;
	}

	public String getModel() {
		return model;
	}

	public String getModelOriginal() {
		return modelOriginal;
	}

	/**
	 * Returns a new ArrayList, so adding to or removing from it leaves the stored collection
	 * unchanged, though the elements are shared. Returns null when the field was never set, for
	 * example when the JSON had no such key.
	 */
	public List<Series> getSeries() {
		return series != null ? new ArrayList<Series>(series) : null;
	}

	public String getYearFrom() {
		return yearFrom;
	}

	public String getYearTo() {
		return yearTo;
	}

	public String getDisplayYear() {
		return displayYear;
	}

	public String getCapacityUnit() {
		return capacityUnit;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Same copy-or-null pattern as getSeries. Each call builds a fresh list.
	 */
	public List<Application> getApplication() {
		return application != null ? new ArrayList<Application>(application) : null;
	}

	public List<ChangeInterval> getChangeIntervals() {
		return changeIntervals != null ? new ArrayList<ChangeInterval>(changeIntervals) : null;
	}

	public List<AppNote> getAppNotes() {
		return appNotes != null ? new ArrayList<AppNote>(appNotes) : null;
	}

	public List<EquipmentNote> getEquipmentNotes() {
		return equipmentNotes != null ? new ArrayList<EquipmentNote>(equipmentNotes) : null;
	}

	public String getDisplayNameShort() {
		return displayNameShort;
	}

	public String getDisplayNameLong() {
		return displayNameLong;
	}

    public void setDisplayNameLong(String displayNameLong) {
        this.displayNameLong = displayNameLong;
    }

	public FuelType getFuelType() {
		return fuelType;
	}

	public String getFamily() {
		return family;
	}

	public String getFamilyOriginal() {
		return familyOriginal;
	}

	public String getFamilyGroup() {
		return familyGroup;
	}

	public String getFamilyOriginalGroup() {
		return familyOriginalGroup;
	}

	/**
	 * Picks the first product of the first application, or returns null when any step in that
	 * chain fails.
	 */
	public Product getRecommendedProduct() {
		Product product=null;
        try {
            // A null application list raises NullPointerException, and an empty one raises
            // IndexOutOfBoundsException. The catch block turns either case into a null result.
            product = getApplication().get(0).getProducts().get(0);
        } catch (Exception e){
            //do nothing
        }
        return product;
	}

	@Override
	public String getName() {
		return displayNameLong;
	}

	/**
	 * getRecommendedProduct runs twice here, and each run copies the application list again. The
	 * same holds for getOilImageUrl.
	 */
	public String getOilName() {
		return getRecommendedProduct()!=null ? getRecommendedProduct().getName() : null;
	}

	public String getOilImageUrl() {
		return getRecommendedProduct()!=null ? getRecommendedProduct().getImageUrl() : null;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCxid(String cxid) {
		this.cxid = cxid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setManufacturerOriginal(String manufacturerOriginal) {
		this.manufacturerOriginal = manufacturerOriginal;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setModelOriginal(String modelOriginal) {
		this.modelOriginal = modelOriginal;
	}

	/**
	 * Stores the caller's collection itself, with no copy, unlike the getter.
	 */
	public void setSeries(Collection<Series> series) {
		this.series = series;
	}

	public void setYearFrom(String yearFrom) {
		this.yearFrom = yearFrom;
	}

	public void setYearTo(String yearTo) {
		this.yearTo = yearTo;
	}

	public void setDisplayYear(String displayYear) {
		this.displayYear = displayYear;
	}

	public void setCapacityUnit(String capacityUnit) {
		this.capacityUnit = capacityUnit;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setChangeIntervals(Collection<ChangeInterval> changeIntervals) {
		this.changeIntervals = changeIntervals;
	}

	public void setAppNotes(Collection<AppNote> appNotes) {
		this.appNotes = appNotes;
	}

	public void setDisplayNameShort(String displayNameShort) {
		this.displayNameShort = displayNameShort;
	}

	public void setFuelType(FuelType fuelType) {
		this.fuelType = fuelType;
	}

	public void setFamily(String family) {
		this.family = family;
	}
	
	public void setFamilyOriginal(String familyOriginal) {
		this.familyOriginal = familyOriginal;
	}

	public void setFamilyGroup(String familyGroup) {
		this.familyGroup = familyGroup;
	}

	public void setFamilyOriginalGroup(String familyOriginalGroup) {
		this.familyOriginalGroup = familyOriginalGroup;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null id the result is 31 * 1 + 0 = 31. This agrees with equals, which treats two
		// null ids as equal.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class is compared, so an instance of a subclass never equals a plain Vehicle,
		// even when the ids match.
		if (getClass() != obj.getClass())
			return false;
		Vehicle other = (Vehicle) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
