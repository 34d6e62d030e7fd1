/*
 * Maps one backend user to Java for Gson and to a table row for ORMLite. The row is keyed by id,
 * stores the settings as a foreign row, and loads four child collections eagerly. Every collection
 * getter returns a new ArrayList copy, or an empty list when the field is null, so callers never
 * see null or change the stored collection. Dashboard orders are kept as strings and pass through
 * StringUtils in both directions.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.RobbinsBaseParam;
import com.cynovia.common.service.robbins.stations.RobbinsStation;
import com.cynovia.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class RobbinsAnonymousUser extends RobbinsBaseParam {

    @SerializedName("odata.metadata")
    @DatabaseField
    private String metadata;

    /**
     * This is the primary key, so ORMLite matches updates and foreign references on this value.
     */
    @SerializedName("Id")
    @DatabaseField(id = true)
    private String id;

    @SerializedName("EuroCardId")
    @DatabaseField
    private String euroCardId;

    @SerializedName("AccountId")
    @DatabaseField
    private String accountId;

    @SerializedName("Active")
    @DatabaseField
    private Boolean active;

    @SerializedName("CreatedDateTime")
    @DatabaseField
    private Date createdDateTime;

    @SerializedName("LastVisitedDateTime")
    @DatabaseField
    private Date lastVisitedDateTime;

    @SerializedName("Region_Id")
    @DatabaseField
    private String regionId;

    @SerializedName("ZalmevoDashboardOrder")
    @DatabaseField
    private String zalmevoDashboardOrder;

    @SerializedName("MyGarageDashboardOrder")
    @DatabaseField
    private String miGarageDashboardOrder;

    /**
     * Has no backend JSON name and is set here only through setUpToDate.
     */
    @DatabaseField
    private Boolean upToDate;

    /**
     * Both constructors set this to false; only setIsFake changes it.
     */
    @DatabaseField
    private Boolean isFake;

    @SerializedName("Market")
    @DatabaseField
    private String market;

    /**
     * The column is declared with default TRUE, but areCollectBadgesEnabled reads a null field as
     * false.
     */
    @SerializedName("CollectBadges")
    @DatabaseField(columnName = "collectBadges", defaultValue = "TRUE")
    private Boolean collectBadges;

    /**
     * ORMLite stores only a reference column for the settings. With these options it creates the
     * settings row together with the user and loads it back when the user is read.
     */
    @SerializedName("GeneralUserSetting")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUserSettings anonymousUserSetting;

    /**
     * Eager foreign collections are filled when the user is queried. Each child table links back
     * through its own foreign RobbinsAnonymousUser field, as RobbinsFlag and
     * RobbinsUserApplication show.
     */
    @SerializedName("UserApplications")
    @ForeignCollectionField(eager = true)
    private Collection<RobbinsUserApplication> userApplications;

    @SerializedName("Devices")
    @ForeignCollectionField(eager = true)
    private Collection<RobbinsDevice> devices;

    /**
     * This field has no database column, so stations come only from JSON or setStations; after a
     * database read, getStations returns an empty list.
     */
    @SerializedName("Locations")
    private Collection<RobbinsStation> stations;

    @SerializedName("TermsAndConditionsV2")
    @ForeignCollectionField(eager = true)
    private Collection<RobbinsFlag> flags;

    @SerializedName("UserZalmevoTypes")
    @ForeignCollectionField(eager = true)
    private Collection<RobbinsUserType> userZalmevoTypes;

    /**
     * Gson and ORMLite use this constructor; values from JSON or the row then overwrite the
     * fields.
     */
    public RobbinsAnonymousUser() {
        isFake = false;
    }

    /**
     * robbinsId goes to the superclass. The collections, collectBadges and upToDate stay null.
     */
    public RobbinsAnonymousUser(String robbinsId, String metadata, String id, String euroCardId, String accountId, Boolean active,
                                Date createdDateTime, Date lastVisitedDateTime, String regionId, String zalmevoDashboardOrder,
                                String miGarageDashboardOrder, String market, RobbinsAnonymousUserSettings anonymousUserSetting) {

        super(robbinsId);

        this.metadata = metadata;
        this.id = id;
        this.euroCardId = euroCardId;
        this.accountId = accountId;
        this.active = active;
        this.createdDateTime = createdDateTime;
        this.lastVisitedDateTime = lastVisitedDateTime;
        this.regionId = regionId;
        this.zalmevoDashboardOrder = zalmevoDashboardOrder;
        this.miGarageDashboardOrder = miGarageDashboardOrder;
        this.anonymousUserSetting = anonymousUserSetting;
        this.market = market;
        this.isFake = false;
    }

    public Boolean areCollectBadgesEnabled() {
        return collectBadges != null && collectBadges;
    }

    public String getAccountId() {
        return accountId;
    }

    public Boolean getActive() {
        return active;
    }

    public RobbinsAnonymousUserSettings getAnonymousUserSetting() {
        return anonymousUserSetting;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public List<RobbinsDevice> getDevices() {
        return this.devices != null ? new ArrayList<RobbinsDevice>(this.devices) : new ArrayList<RobbinsDevice>();
    }

    public String getEuroCardId() {
        return euroCardId;
    }

    public List<RobbinsFlag> getFlags(){
        return this.flags != null? new ArrayList<RobbinsFlag>(this.flags) : new ArrayList<RobbinsFlag>();
    }

    public String getId() {
        return id;
    }

    public Boolean getIsFake() {
        return isFake;
    }

    public Date getLastVisitedDateTime() {
        return lastVisitedDateTime;
    }

    public String getMarket() {
        return market;
    }

    public String getMetadata() {
        return metadata;
    }

    /**
     * The stored string is parsed on every call, and setMiGarageDashboardOrder joins the list back
     * into a string with the matching StringUtils helper.
     */
    public List<Integer> getMiGarageDashboardOrder() {
        return StringUtils.parseIntList(this.miGarageDashboardOrder);
    }

    public List<Integer> getZalmevoDashboardOrder() {
        return StringUtils.parseIntList(this.zalmevoDashboardOrder);
    }

    public String getRegionId() {
        return regionId;
    }

    public Boolean getUpToDate() {
        return upToDate;
    }

    public List<RobbinsUserType> getUserZalmevoTypes() {
        return userZalmevoTypes != null ? new ArrayList<RobbinsUserType>(userZalmevoTypes) : new ArrayList<RobbinsUserType>();
    }

    public List<RobbinsUserApplication> getUserApplications() {
        return userApplications != null ? new ArrayList<RobbinsUserApplication>(userApplications) : new ArrayList<RobbinsUserApplication>();
    }

    public void setAnonymousUserSetting(RobbinsAnonymousUserSettings anonymousUserSetting) {
        this.anonymousUserSetting = anonymousUserSetting;
    }

    public void setCollectBadgesEnabled(boolean enabled) {
        this.collectBadges = enabled;
    }

    public void setEuroCardId(String euroCardId) {
        this.euroCardId = euroCardId;
    }

    /**
     * Appends to whatever collection is held, whether Gson, ORMLite or setFlags supplied it, and
     * starts a new ArrayList only when none exists.
     */
    public void addFlag(RobbinsFlag flag) {

        if (this.flags != null) {
            this.flags.add(flag);
        } else {
            this.flags = new ArrayList<RobbinsFlag>();
            this.flags.add(flag);
        }
    }

    /**
     * Stores the caller's collection itself, so later changes to it show through getFlags copies.
     */
    public void setFlags(Collection<RobbinsFlag> flags) {
        this.flags = flags;
    }

    public List<RobbinsStation> getStations() {
        return this.stations != null ? new ArrayList<RobbinsStation>(this.stations) : new ArrayList<RobbinsStation>();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFake(Boolean isFake) {
        this.isFake = isFake;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMiGarageDashboardOrder(List<Integer> miGarageDashboardOrder) {
        this.miGarageDashboardOrder = StringUtils.joinIntegerList(miGarageDashboardOrder);
    }

    public void setZalmevoDashboardOrder(List<Integer> zalmevoDashboardOrder) {
            this.zalmevoDashboardOrder = StringUtils.joinIntegerList(zalmevoDashboardOrder);
    }

    /**
     * Replaces all existing devices with a one-element list.
     */
    public void setDevice(RobbinsDevice device) {
        this.devices = new ArrayList<RobbinsDevice>();
        this.devices.add(device);
    }

    public void setStations(List<RobbinsStation> stations) {
        this.stations = stations;
    }

    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }

    @Override
    public String toString() {
        // Prints the devices field directly, so it shows null when no devices are set.
        return "RobbinsAnonymousUser [id=" + id + ", accountId=" + accountId + ", devices=" + devices + "]";
    }

    /**
     * With id "A" and devices d1 and d2 the result is "Id: A\n\nDevice: d1\nDevice: d2", because
     * each device line starts with its own newline.
     */
    public String toPrettyString(){
        StringBuilder result = new StringBuilder();

        result.append("Id: " + this.id + "\n");

        for (RobbinsDevice device: getDevices()) {
            result.append("\nDevice: " + device.getDeviceId());
        }

        return result.toString();
    }
}
