/*
 * Adds a shared set of ORMLite entity tables and a version-keyed migration mechanism to the
 * database helper it extends. Subclasses register migration callbacks per schema version with
 * setUpdateRunnable; upgradeDB runs those whose version lies above the old version and at or below
 * the new one, in ascending order, and then hands over to the parent upgrade. The migration
 * helpers copyColumn, addColumn and setTimestampZero build raw SQL and send it through
 * updateTable, which drops the whole affected table if the statement or DAO lookup fails. The
 * common table list is appended both when the database is created and when the full table list is
 * reported. The callback map is static, so registrations are shared by every instance and every
 * subclass.
 */
package com.cynovia.common.database;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesGift;
import app.business.TimestampRepository;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.model.SolLoyalty;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.global.AboutFaq;
import com.cynovia.common.model.global.AboutFaqQuestion;
import com.cynovia.common.model.global.AdvanceOffer;
import com.cynovia.common.model.global.AppVersion;
import com.cynovia.common.model.global.AppVersionInfo;
import com.cynovia.common.model.global.BuyOnline;
import com.cynovia.common.model.global.BuyOnlineChina;
import com.cynovia.common.model.global.CheckInMethod;
import com.cynovia.common.model.global.ConnectShell;
import com.cynovia.common.model.global.Content;
import com.cynovia.common.model.global.CrmGeolocation;
import com.cynovia.common.model.global.CrmOffer;
import com.cynovia.common.model.global.CrmOfferOldStatus;
import com.cynovia.common.model.global.CrmOfferReadStatus;
import com.cynovia.common.model.global.CustomerService;
import com.cynovia.common.model.global.DashboardCard;
import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.global.EquipmentType;
import com.cynovia.common.model.global.ExternalId;
import com.cynovia.common.model.global.Faq;
import com.cynovia.common.model.global.FaqQuestion;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.FrnConfig;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.HelpFaq;
import com.cynovia.common.model.global.HelpFaqQuestion;
import com.cynovia.common.model.global.HtmlContainer;
import com.cynovia.common.model.global.HtmlLoyalty;
import com.cynovia.common.model.global.LegalContentItem;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.LocalConfigLubematch;
import com.cynovia.common.model.global.LocalConfigZalmevo;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.model.global.MiGarageItem;
import com.cynovia.common.model.global.MobilePayments;
import com.cynovia.common.model.global.ZalmevoSection;
import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.model.global.NewsAndProducts;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.global.PaymentsFaq;
import com.cynovia.common.model.global.PaymentsFaqQuestion;
import com.cynovia.common.model.global.PaymentsWalkthrough;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.global.ShakeFeedback;
import com.cynovia.common.model.global.SharingUrl;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.model.global.ShellDrive;
import com.cynovia.common.model.global.ShelldriveAcceleration;
import com.cynovia.common.model.global.ShelldriveAccelerationTextRange;
import com.cynovia.common.model.global.ShelldriveBrakingTextRange;
import com.cynovia.common.model.global.ShelldriveDeceleration;
import com.cynovia.common.model.global.ShelldriveGroup;
import com.cynovia.common.model.global.ShelldriveSmoothAccThreshold;
import com.cynovia.common.model.global.ShelldriveSmoothBrkThreshold;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.model.global.ShelldriveTipParameter;
import com.cynovia.common.model.global.ShelldriveVehicleMake;
import com.cynovia.common.model.global.ShelldriveVehicleMakeGroup;
import com.cynovia.common.model.global.ShelldriveWalkthrough;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.model.global.Smiles;
import com.cynovia.common.model.global.SocialMedia;
import com.cynovia.common.model.global.StaticStations;
import com.cynovia.common.model.global.JalreVioConfig;
import com.cynovia.common.model.global.TermsAndConditions;
import com.cynovia.common.model.global.TranslationRow;
import com.cynovia.common.model.global.VrnSearch;
import com.cynovia.common.model.global.WalkthroughItem;
import com.cynovia.common.model.global.WalkthroughItemStep;
import com.cynovia.common.model.global.Warranty;
import com.cynovia.common.model.global.WhereToBuy;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.global.ralvetor.MarketFilter;
import com.cynovia.common.model.global.ralvetor.RalveTor;
import com.cynovia.common.model.global.ralvetor.RalveTorPopUp;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.model.login.SocialLoginType;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.motorsports.MsExperience;
import com.cynovia.common.model.onetimemessage.OneTimeMessage;
import com.cynovia.common.model.paymenterrorcode.PaymentErrorCodes;
import com.cynovia.common.model.rateme.RateMe;
import com.cynovia.common.model.rateme.RateMeAction;
import com.cynovia.common.model.rateme.RateMeConfig;
import com.cynovia.common.model.reminders.CrmOfferReminderAlarm;
import com.cynovia.common.model.reminders.CrmOfferReminderConfig;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.model.robbins.RobbinsGender;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.model.robbins.RobbinsUserApplication;
import com.cynovia.common.model.robbins.RobbinsUserBusinessGroup;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.ralvetor.Address;
import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.model.ralvetor.StationAmenity;
import com.cynovia.common.model.ralvetor.StationFuel;
import com.cynovia.common.model.urbanairship.NotificationsUA;
import com.cynovia.common.model.vehicle.AppNote;
import com.cynovia.common.model.vehicle.Application;
import com.cynovia.common.model.vehicle.CapacityObject;
import com.cynovia.common.model.vehicle.CapacityOptions;
import com.cynovia.common.model.vehicle.ChangeInterval;
import com.cynovia.common.model.vehicle.EquipmentNote;
import com.cynovia.common.model.vehicle.FuelType;
import com.cynovia.common.model.vehicle.Product;
import com.cynovia.common.model.vehicle.RecentSearch;
import com.cynovia.common.model.vehicle.Series;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.whatsnew.NewUserWhatsNewItem;
import com.cynovia.common.model.whatsnew.OldUserWhatsNewItem;
import com.cynovia.common.model.whatsnew.WhatsNew;
import com.cynovia.mgcommon.database.MGDatabaseHelper;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * Concrete helpers must implement resetForMarketChange. Table creation, upgrading and the
 * migration helpers are inherited from here.
 */
public abstract class CommonDatabaseHelper extends MGDatabaseHelper {

    /**
     * Each class listed here is appended to the table list in createDB and getAllTables, so a
     * shared entity needs only an entry here to be created with the database and reported among
     * all tables.
     */
    protected static final Class<?>[] commonTableList = new Class<?>[]{
            CurrentContext.class,
            Station.class,
            Market.class,
            Fuel.class,
            Amenity.class,
            OneTimeMessage.class,
            AppVersion.class,
            TranslationRow.class,
            SocialMedia.class,
            CustomerService.class,
            ShellApp.class,
            LocalConfig.class,
            GlobalConfig.class,
            Feature.class,
            TermsAndConditions.class,
            RobbinsAnonymousUserSettings.class,
            RobbinsAnonymousUser.class,
            RobbinsDevice.class,
            RobbinsFlag.class,
            FaqQuestion.class,
            Faq.class,
            AboutFaqQuestion.class,
            AboutFaq.class,
            HelpFaqQuestion.class,
            HelpFaq.class,
            PaymentsFaqQuestion.class,
            PaymentsFaq.class,
            ZalmevoType.class,
            RobbinsUserApplication.class,
            RobbinsUserType.class,
            RalveTor.class,
            RalveTorPopUp.class,
            SolLoyalty.class,
            NotificationsUA.class,
            FrnConfig.class,
            AppVersionInfo.class,
            WalkthroughItem.class,
            WalkthroughItemStep.class,
            Timestamp.class,
            Address.class,
            MiGarageItem.class,
            LegalContentItem.class,
            Content.class,
            JalreVioConfig.class,
            AdvanceOffer.class,
            SharingUrl.class,
            Search.class,
            StationFuel.class,
            StationAmenity.class,
            CardHolder.class,
            VehicleType.class,
            ShopOfferItem.class,
            Warranty.class,
            VrnSearch.class,
            ReminderType.class,
            ConnectShell.class,
            LocalConfigZalmevo.class,
            LocalConfigLubematch.class,
            WhereToBuy.class,
            LoginType.class,
            NewsAndProducts.class,
            PaymentsWalkthrough.class,
            PaymentValue.class,
            MobilePayments.class,
            ZalmevoSection.class,
            BuyOnline.class,
            BuyOnlineChina.class,
            RateMe.class,
            RateMeConfig.class,
            RateMeAction.class,
            CrmOffer.class,
            CrmOfferReadStatus.class,
            CrmOfferOldStatus.class,
            CrmOfferReminderConfig.class,
            CrmOfferReminderAlarm.class,
            MarketFilter.class,
            Application.class,
            AppNote.class,
            EquipmentNote.class,
            ChangeInterval.class,
            FuelType.class,
            Product.class,
            Series.class,
            Vehicle.class,
            RecentSearch.class,
            RobbinsAuthorization.class,
            RobbinsAccount.class,
            RobbinsGender.class,
            RobbinsVehicle.class,
            RobbinsReminder.class,
            CapacityOptions.class,
            CapacityObject.class,
            ShellDrive.class,
            ShelldriveWalkthrough.class,
            ShelldriveGroup.class,
            ShelldriveAcceleration.class,
            ShelldriveDeceleration.class,
            ShelldriveTip.class,
            ShelldriveTipParameter.class,
            ShelldriveAccelerationTextRange.class,
            ShelldriveBrakingTextRange.class,
            RobbinsUserBusinessGroup.class,
            ShelldriveVehicleMakeGroup.class,
            ShelldriveVehicleMake.class,
            ShakeFeedback.class,
            DashboardOrder.class,
            DashboardCard.class,
            ShelldriveSmoothAccThreshold.class,
            ShelldriveSmoothBrkThreshold.class,
            SocialLoginType.class,
            MsExperience.class,
            WhatsNew.class,
            OldUserWhatsNewItem.class,
            NewUserWhatsNewItem.class,
            EquipmentType.class,
            ExternalId.class,
            CheckInMethod.class,
            PaymentErrorCodes.class,
            PaymentErrorCodes.class,
            Badge.class,
            CheckInMethod.class,
            CrmGeolocation.class,
            HtmlContainer.class,
            SmilesGift.class,
            Smiles.class,
            HtmlLoyalty.class,
            StaticStations.class
    };
    /**
     * Holds the migration callbacks keyed by target schema version. The TreeMap keeps keys in
     * ascending order, so upgradeDB applies version 3 callbacks before version 4 ones no matter
     * which was registered first. Within one version, callbacks keep their registration order.
     */
    private static Map<Integer, List<UpdateRunnable>> updateRunnable = new TreeMap<Integer, List<UpdateRunnable>>();
    /**
     * Set once in the constructor from the database name. It is kept only so getDatabaseFile can
     * return it.
     */
    private File dbFile;

    /**
     * Appends the runnable to the list for the given version. Registering the same runnable twice
     * makes it run twice. A null version throws NullPointerException, because a TreeMap with
     * natural ordering rejects null keys.
     */
    protected static void setUpdateRunnable(Integer version, UpdateRunnable runnable) {
        // Creates the per-version list the first time that version is seen, so the get on the next
        // statement never returns null.
        if (!updateRunnable.containsKey(version)) {
            updateRunnable.put(version, new ArrayList<UpdateRunnable>());
        }
        updateRunnable.get(version).add(runnable);
    }

    /**
     * Sets every GlobalConfig timestamp to 0. If that statement fails, updateTable drops the
     * GlobalConfig table instead. The Timestamp table is then dropped only when saveTimestamp returns
     * non-null.
     */
    protected static void setTimestampZero(CommonDatabaseHelper helper) {
        updateTable(helper, GlobalConfig.class, "UPDATE globalconfig SET timestamp=0");
        if (TimestampRepository.saveTimestamp(GlobalConfig.class, "0") != null) {
            helper.dropTables(Timestamp.class);
        }
    }

    /**
     * The parent receives a fixed version of 1.
     */
    public CommonDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, 1);
        // Context.getDatabasePath gives the absolute path the platform uses for this database
        // name. The file need not exist yet.
        this.dbFile = context.getDatabasePath(databaseName);
    }

    @Override
    protected void createDB(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, List<Class<?>> tableList) {
        // Appends to the caller's list in place, so that list must be mutable. A fixed-size list
        // would make addAll throw UnsupportedOperationException before any table is created.
        tableList.addAll(Arrays.asList(commonTableList));
        super.createDB(sqLiteDatabase, connectionSource, tableList);
    }

    /**
     * @param classes The database items that need to be removed. <BR/>
     *                *DANGER* All data present in these tables will be lost.
     */
    public void dropTables(Class<?>... classes) {
        // Each class is dropped on its own, and errors are swallowed per iteration. A failure on
        // one table does not stop the rest from being dropped.
        for (Class<?> classz : classes) {
            String tag = "Drop table " + classz.getName();
            try {
                // With ignoreErrors set to true, a table that does not exist is not treated as an
                // error. Any exception that still escapes is caught below and discarded, so
                // callers never learn whether the drop happened.
                TableUtils.dropTable(this.connectionSource, classz, true);
            } catch (SQLiteException e) {
                // Ignore
            } catch (SQLException e) { // Ignore
            }
        }
    }

    @Override
    public void upgradeDB(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion, List<Class<?>> dropTables) {
        String tag = "upgradeDB " + oldVersion + " -> " + newVersion;
        // Iterates registered versions in ascending order. For example, with callbacks at 3, 4, 5
        // and 6 and an upgrade from 3 to 5, only those for 4 and 5 run, in that order.
        for (int updateVersion : updateRunnable.keySet()) {
            // The range is exclusive of the old version and inclusive of the new one. The version
            // the database already had is not replayed, and the target version's own migrations
            // are applied.
            if (oldVersion < updateVersion && newVersion >= updateVersion) {
                final List<UpdateRunnable> list = updateRunnable.get(updateVersion);
                if (list != null) {
                    for (UpdateRunnable runnable : list) {
                        String tag2 = "Running update for " + updateVersion;
                        // Callbacks receive this helper and run before the parent upgrade.
                        // Exceptions they throw are not caught here, so one failing callback
                        // aborts the rest of the upgrade.
                        runnable.update(this);
                    }
                }
            }
        }
        // The Timestamp table is dropped on every upgrade, whether or not any callback ran, and
        // any drop error is ignored.
        dropTables(Timestamp.class);
        // The dropTables list from the caller is passed on unchanged. This class adds nothing to
        // it.
        super.upgradeDB(sqLiteDatabase, connectionSource, oldVersion, newVersion, dropTables);
    }

    @Override
    public void createTableIfNotExists(Class<?> classz) {
        // Pure delegation to the parent; overriding it here only makes it public for users of this
        // class.
        super.createTableIfNotExists(classz);
    }

    /**
     * Must List All database classes
     *
     * @return list of classes that are part of this database
     */
    @Override
    protected List<Class<?>> getAllTables() {
        // The list returned by the parent is extended in place, so the parent must return a
        // mutable list for addAll to succeed.
        List<Class<?>> tables = super.getAllTables();
        tables.addAll(Arrays.asList(commonTableList));
        return tables;
    }

    public File getDatabaseFile() {
        return this.dbFile;
    }

    /**
     * A single migration step bound to a schema version through setUpdateRunnable. It gets the
     * helper so it can call copyColumn, addColumn, updateTable or dropTables.
     */
    protected interface UpdateRunnable {
        public void update(CommonDatabaseHelper helper);
    }

    /**
     * Copies one column's values into another for every row. For example, copyColumn(h,
     * Vehicle.class, "oldName", "newName") runs "UPDATE Vehicle SET newName = oldName". The table
     * name is the class's simple name, and both column strings are inserted verbatim.
     */
    protected static void copyColumn(CommonDatabaseHelper helper, Class<?> dbClass, String from, String to) {
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ").append(dbClass.getSimpleName())
                .append(" SET ").append(to + " = " + from);
        String query = builder.toString();
        updateTable(helper, dbClass, query);
    }

    protected static void addColumn(CommonDatabaseHelper helper, Class<?> dbClass, String column, String type, String special) {
        StringBuilder b = new StringBuilder();
        // For example, (Vehicle.class, "mileage", "INTEGER", "DEFAULT 0") gives "ALTER TABLE
        // `Vehicle` ADD COLUMN mileage INTEGER DEFAULT 0;". Only the table name is quoted with
        // backticks.
        b.append("ALTER TABLE `").append(dbClass.getSimpleName()).append("` ADD COLUMN ").append(column).append(" ").append(type);
        // A null special leaves the column definition as just name and type.
        if (special != null) {
            b.append(" ").append(special);
        }
        b.append(";");
        String query = b.toString();
        // If the column already exists, SQLite rejects the ALTER, and updateTable then drops the
        // whole table.
        updateTable(helper, dbClass, query);
    }

    /**
     * Runs a raw statement against the table mapped to dbClass. Any Exception is caught, including
     * failure to obtain the DAO as well as failure of the SQL itself, and is handled the same way.
     */
    protected static void updateTable(CommonDatabaseHelper helper, Class<?> dbClass, String query) {
        try {
            helper.getDao(dbClass).executeRaw(query);
        } catch (Exception e) {
            // The fallback removes the table together with all its rows rather than leaving it
            // partly migrated.
            helper.dropTables(dbClass);
        }
    }

    /**
     * Subclass-defined work to reset stored data when the market changes; no implementation is
     * shown here.
     */
    public abstract void resetForMarketChange();
}
