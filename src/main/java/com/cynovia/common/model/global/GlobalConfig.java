/*
 * Gathers the app-wide configuration parsed from one JSON document under a single root ORMLite
 * row. Single foreign objects are set to auto-create and auto-refresh, so saving the root inserts
 * those that have no id yet, and loading it fetches them again. Foreign collections are eager, so
 * their rows are loaded together with the root. Lookup helpers scan the card and vehicle filter
 * collections by id and return a new empty object when nothing matches. The list getters copy
 * their collections.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.model.global.translations.Translation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class GlobalConfig {
    /* App attributes */
    @DatabaseField(generatedId = true)
    private Integer id;
    /**
     * Kept as the raw string from the JSON, with no parsing.
     */
    @SerializedName("timestamp")
    @DatabaseField
    private String timestamp;
    @SerializedName("translations")
    public Translation translations;
    /**
     * The LocalConfig row is linked through the config_id column. When the root is created it is
     * inserted if it has no id, and it is reloaded whenever the root is queried.
     */
    @SerializedName("config")
    @DatabaseField(foreign = true, columnName = "config_id", foreignAutoCreate = true, foreignAutoRefresh = true)
    public LocalConfig localConfig;
    /**
     * Eager loading fetches the walkthrough items with the root and follows nested eager
     * collections up to five levels deep.
     */
    @SerializedName("walkthrough")
    @ForeignCollectionField(maxEagerLevel = 5, eager = true)
    public Collection<WalkthroughItem> walkthrough;

    /**
     * Filled from the JSON key card_types. The eager flag makes ORMLite load every card row when
     * the root is queried.
     */
    @SerializedName("card_types")
    @ForeignCollectionField(eager = true)
    private Collection<CardHolder> cardFilters;
    @SerializedName("vehicle_types")
    @ForeignCollectionField(eager = true)
    private Collection<VehicleType> vehiclesFilter;
    @SerializedName("features")
    @ForeignCollectionField(eager = true)
    private Collection<Feature> features;
    @SerializedName("zalmevo_sections")
    @ForeignCollectionField(eager = true)
    private Collection<ZalmevoSection> zalmevoSections;
    /**
     * Refresh may go up to five foreign levels deep, so nested foreign objects inside the FAQ are
     * loaded as well.
     */
    @SerializedName("about")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private AboutFaq about;
    @SerializedName("help")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private HelpFaq help;
    @SerializedName("faq")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private Faq faq;
    @SerializedName("mpp_faq")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private PaymentsFaq paymentsFaq;
    @SerializedName("app_version_info")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private AppVersionInfo appVersionInfo;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Content content;


    public GlobalConfig() {
        super();
    }

    /**
     * Walks cardFilters in order and returns the first card whose id equals cardId. For ids 1, 2
     * and 3 with cardId 5, it returns a new empty CardHolder that is not added to the collection,
     * so callers never get null.
     */
    public CardHolder getCardById(int cardId) {
        for (CardHolder card : cardFilters) {
            if (card.getId() == cardId) {
                return card;
            }
        }

        return new CardHolder();
    }

    /**
     * Same scan over vehiclesFilter: the first match wins, and a fresh empty VehicleType comes
     * back when no id matches.
     */
    public VehicleType getVehicleById(int vehicleId) {
        for (VehicleType vehicle : vehiclesFilter) {
            if (vehicle.getId() == vehicleId) {
                return vehicle;
            }
        }

        return new VehicleType();
    }

    public void updateCard(CardHolder card) {
        for (CardHolder cardHolder : cardFilters) {
            if (cardHolder.getId().equals(card.getId())) {
            }
        }
    }

    public void updateVehicle(VehicleType vehicle) {
        for (VehicleType vehicleType : vehiclesFilter) {
            if (vehicleType.getId().equals(vehicle.getId())) {
            }
        }
    }

    public AboutFaq getAbout() {
        return about;
    }

    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    /**
     * Returns the live collection, not a copy, unlike getFeatures.
     */
    public Collection<CardHolder> getCardFilters() {
        return cardFilters;
    }

    public LocalConfig getConfig() {
        return localConfig;
    }

    public Content getContent() {
        return content;
    }

    public Faq getFaq() {
        return faq;
    }

    /**
     * Builds a new ArrayList on each call, or an empty one when the collection is null, so edits
     * to the result never reach the stored rows.
     */
    public List<Feature> getFeatures() {
        return features == null ? new ArrayList<Feature>() : new ArrayList<>(features);
    }

    public HelpFaq getHelp() {
        return help;
    }

    public Integer getId() {
        return id;
    }

    public List<ZalmevoSection> getZalmevoSections() {
        return zalmevoSections == null ? new ArrayList<ZalmevoSection>() : new ArrayList<>(zalmevoSections);
    }

    public PaymentsFaq getPaymentsFaq() {
        return paymentsFaq;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Translation getTranslations() {
        return translations;
    }

    public Collection<VehicleType> getVehiclesFilter() {
        return vehiclesFilter;
    }

    /**
     * Returns null rather than an empty list when the collection is absent, unlike the other list
     * getters.
     */
    public List<WalkthroughItem> getWalkthrough() {
        return walkthrough == null ? null : new ArrayList<>(walkthrough);
    }

    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public void setCardFilters(Collection<CardHolder> cardFilters) {
        this.cardFilters = cardFilters;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTranslations(Translation translations) {
        this.translations = translations;
    }

    public void setVehiclesFilter(Collection<VehicleType> vehiclesFilter) {
        this.vehiclesFilter = vehiclesFilter;
    }

    @Override
    public String toString() {
        // Prints translations only as a flag and lets localConfig print itself through its own
        // toString.
        return "[GlobalConfig id=" + id + " timestamp=" + timestamp + " translationsSet=" + (translations != null) + " localConfig=" + localConfig + "]";
    }
}
