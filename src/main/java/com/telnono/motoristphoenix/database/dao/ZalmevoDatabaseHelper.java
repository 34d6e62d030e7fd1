/*
 * Defines the app's SQLCipher-backed ORMLite database: its file name, its version, the model
 * classes that become tables, and the migrations between versions. On creation every class in
 * tableList is handed to the base helper. On upgrade the UpdateRunnable steps registered in the
 * static block run first, for each version above the old one up to the new one and in ascending
 * order; then the Timestamp table is dropped and the base helper finishes the upgrade. Migration
 * steps send raw SQL through a table's DAO, and a statement that fails drops that whole table
 * instead of stopping the upgrade. Static testDb wipes and recreates a database that cannot be
 * read, resetForMarketChange clears most tables, and getDebugSize reports row counts, with
 * main-thread database access allowed only around those direct queries.
 */
package com.telnono.motoristphoenix.database.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSessionLastTransaction;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.common.Image;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.telnono.motoristphoenix.model.news.NewsHomepage;
import com.telnono.motoristphoenix.model.news.NewsHomepageImages;
import com.telnono.motoristphoenix.model.news.NewsImages;
import com.telnono.motoristphoenix.model.news.NewsVideo;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoDrive;
import com.telnono.motoristphoenix.model.sso.SsoDriverType;
import com.telnono.motoristphoenix.model.sso.SsoMarket;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeListPagination;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.badges.RobbinsBadge;
import com.telnono.motoristphoenix.model.frn.Balance;
import com.telnono.motoristphoenix.model.frn.BasketOffer;
import com.telnono.motoristphoenix.model.frn.FrnReward;
import com.telnono.motoristphoenix.model.frn.FrnTerms;
import com.telnono.motoristphoenix.model.frn.FrnToken;
import com.telnono.motoristphoenix.model.frn.FrnTransaction;
import com.telnono.motoristphoenix.model.frn.FrnUser;
import com.telnono.motoristphoenix.model.frn.LocalOffer;
import com.telnono.motoristphoenix.model.frn.NationalOffer;
import com.telnono.motoristphoenix.model.frn.ProductOffer;
import com.telnono.motoristphoenix.model.frn.RewardDetail;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.telnono.motoristphoenix.model.loyalty.SolTransaction;
import com.telnono.motoristphoenix.model.loyalty.SolTransactionDetails;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.telnono.motoristphoenix.model.shopoffers.ShopOfferImages;
import com.telnono.motoristphoenix.model.smartonline.LoyaltyOfferMedia;
import com.telnono.motoristphoenix.model.smartonline.SmartOnlinePromotion;
import com.cynovia.common.model.SolLoyalty;
import com.cynovia.common.model.global.AdvanceOffer;
import com.cynovia.common.model.global.CrmOffer;
import com.cynovia.common.model.global.CrmOfferOldStatus;
import com.cynovia.common.model.global.CrmOfferReadStatus;
import com.cynovia.common.model.global.EquipmentType;
import com.cynovia.common.model.global.ExternalId;
import com.cynovia.common.model.global.FrnConfig;
import com.cynovia.common.model.global.MobilePayments;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.global.ShellDrive;
import com.cynovia.common.model.global.ShelldriveAcceleration;
import com.cynovia.common.model.global.ShelldriveAccelerationTextRange;
import com.cynovia.common.model.global.ShelldriveBrakingTextRange;
import com.cynovia.common.model.global.ShelldriveDeceleration;
import com.cynovia.common.model.global.ShelldriveSmoothAccThreshold;
import com.cynovia.common.model.global.ShelldriveSmoothBrkThreshold;
import com.cynovia.common.model.global.ShelldriveTipParameter;
import com.cynovia.common.model.global.ShelldriveWalkthrough;
import com.cynovia.common.model.global.VrnSearch;
import com.cynovia.common.model.global.WhereToBuy;
import com.cynovia.common.model.motorsports.MsExperience;
import com.cynovia.common.model.rateme.RateMe;
import com.cynovia.common.model.rateme.RateMeAction;
import com.cynovia.common.model.rateme.RateMeConfig;
import com.cynovia.common.model.reminders.CrmOfferReminderAlarm;
import com.cynovia.common.model.reminders.CrmOfferReminderConfig;
import com.cynovia.common.model.robbins.RobbinsUserBusinessGroup;
import com.cynovia.common.model.robbins.RobbinsVehicle;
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
import com.cynovia.common.database.dao.globalconfig.GlobalConfigDao;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.global.AboutFaq;
import com.cynovia.common.model.global.AboutFaqQuestion;
import com.cynovia.common.model.global.AppVersion;
import com.cynovia.common.model.global.AppVersionInfo;
import com.cynovia.common.model.global.CheckInMethod;
import com.cynovia.common.model.global.CommercialFleet;
import com.cynovia.common.model.global.MiGarageItem;
import com.cynovia.common.model.global.ShelldriveGroup;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.model.global.ConnectShell;
import com.cynovia.common.model.global.Content;
import com.cynovia.common.model.global.CustomerService;
import com.cynovia.common.model.global.DashboardCard;
import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.global.Faq;
import com.cynovia.common.model.global.FaqQuestion;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.HelpFaq;
import com.cynovia.common.model.global.HelpFaqQuestion;
import com.cynovia.common.model.global.HtmlContainer;
import com.cynovia.common.model.global.HtmlLoyalty;
import com.cynovia.common.model.global.LegalContentItem;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.LocalConfigZalmevo;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.model.global.MobilePaymentsChina;
import com.cynovia.common.model.global.ZalmevoSection;
import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.model.global.NewsAndProducts;
import com.cynovia.common.model.global.PaymentInstrumentsCompliance;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.global.PaymentsFaq;
import com.cynovia.common.model.global.PaymentsFaqQuestion;
import com.cynovia.common.model.global.PaymentsWalkthrough;
import com.cynovia.common.model.global.SSO;
import com.cynovia.common.model.global.ShakeFeedback;
import com.cynovia.common.model.global.SharingUrl;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.model.global.SocialMedia;
import com.cynovia.common.model.global.StaticStations;
import com.cynovia.common.model.global.JalreVioConfig;
import com.cynovia.common.model.global.TermsAndConditions;
import com.cynovia.common.model.global.TranslationRow;
import com.cynovia.common.model.global.WalkthroughItem;
import com.cynovia.common.model.global.WalkthroughItemStep;
import com.cynovia.common.model.global.Warranty;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.global.ralvetor.MarketFilter;
import com.cynovia.common.model.global.ralvetor.RalveTor;
import com.cynovia.common.model.global.ralvetor.RalveTorPopUp;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.model.login.SocialLoginType;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.onetimemessage.OneTimeMessage;
import com.cynovia.common.model.paymenterrorcode.PaymentErrorCodes;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.model.robbins.RobbinsGender;
import com.cynovia.common.model.robbins.RobbinsUserApplication;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.model.ralvetor.Address;
import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.model.ralvetor.StationAmenity;
import com.cynovia.common.model.ralvetor.StationFuel;
import com.cynovia.common.model.whatsnew.NewUserWhatsNewItem;
import com.cynovia.common.model.whatsnew.OldUserWhatsNewItem;
import com.cynovia.common.model.whatsnew.WhatsNew;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.mgcommon.database.MGBaseDao;
import com.cynovia.mgcommon.database.MGDao;
import com.cynovia.mgcommon.database.MGDatabaseHelper;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import app.business.TimestampRepository;

import app.log.DbPasswordManager;
import app.log.Logger;

/**
 * The zalmevo extension of the mgcommon database helper
 *
 * @see MGDatabaseHelper
 */
public class ZalmevoDatabaseHelper extends MGDatabaseHelper {

    /**
     * Database file name
     */
    public static final String DATABASE_NAME = "zalmevo-otashare-ver9.db";
    /**
     * Debug flag
     */
    public static final boolean DEBUG = true;
    /**
     * Database version
     */
    private static final int DATABASE_VERSION = 10;
    /**
     * Java classes of the database structure
     */
    private static final Class<?>[] tableList = new Class<?>[]{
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
            RalveTor.class,
            RalveTorPopUp.class,
            AppVersionInfo.class,
            WalkthroughItem.class,
            WalkthroughItemStep.class,
            Timestamp.class,
            Address.class,
            LegalContentItem.class,
            Content.class,
            JalreVioConfig.class,
            SharingUrl.class,
            Search.class,
            StationFuel.class,
            StationAmenity.class,
            CardHolder.class,
            VehicleType.class,
            Warranty.class,
            ConnectShell.class,
            LocalConfigZalmevo.class,
            LoginType.class,
            NewsAndProducts.class,
            PaymentsWalkthrough.class,
            PaymentValue.class,
            ZalmevoSection.class,
            MarketFilter.class,
            RobbinsAuthorization.class,
            RobbinsAccount.class,
            RobbinsGender.class,
            ShakeFeedback.class,
            DashboardOrder.class,
            DashboardCard.class,
            SocialLoginType.class,
            WhatsNew.class,
            OldUserWhatsNewItem.class,
            NewUserWhatsNewItem.class,
            PaymentErrorCodes.class,
            PaymentErrorCodes.class,
            CheckInMethod.class,
            HtmlContainer.class,
            HtmlLoyalty.class,
            StaticStations.class,
            Image.class,
            NewsImages.class,
            NewsHomepageImages.class,
            NewsHomepage.class,
            ZalmevoNews.class,
            NewsVideo.class,
            CardHolder.class,
            VehicleType.class,
            SsoAccount.class,
            SsoProfile.class,
            SsoDrive.class,
            SsoMarket.class,
            SsoDriverType.class,


            LoyaltyUserSession.class,
            LoyaltyUserSessionLastTransaction.class,

            CpPayload.class,
            MobilePaymentsChina.class,
            PaymentInstrumentsCompliance.class,

            SSO.class,
            CommercialFleet.class,
            // child tables that LocalConfig loads eagerly
            ShelldriveTip.class,
            ShelldriveGroup.class,
            ShopOfferItem.class,
            Badge.class,
            MiGarageItem.class,
            RobbinsUserType.class, RobbinsReminder.class,
            // tables of the built DAOs and the tables their foreign fields point at
            ShelldriveRoute.class,
            ShelldriveLocation.class,
            ShelldriveEvent.class,
            ShelldriveChallenge.class,
            ShelldriveChallengeListPagination.class,
            ShelldriveLeaderboard.class,
            CrmOffer.class,
            CrmOfferReadStatus.class,
            CrmOfferOldStatus.class,
            CrmOfferReminderConfig.class,
            CrmOfferReminderAlarm.class,
            RobbinsVehicle.class,
            Vehicle.class,
            Series.class,
            Application.class,
            AppNote.class,
            EquipmentNote.class,
            CapacityObject.class,
            CapacityOptions.class,
            FuelType.class,
            Product.class,
            ChangeInterval.class,
            RecentSearch.class,
            ReminderType.class,
            EquipmentType.class,
            ExternalId.class,
            RobbinsUserBusinessGroup.class,
            RobbinsBadge.class,
            AdvanceOffer.class,
            WhereToBuy.class,
            VrnSearch.class,
            SolLoyalty.class,
            FrnConfig.class,
            MobilePayments.class,
            RateMe.class,
            RateMeConfig.class,
            RateMeAction.class,
            MsExperience.class,
            ShellDrive.class,
            ShelldriveWalkthrough.class,
            ShelldriveAcceleration.class,
            ShelldriveDeceleration.class,
            ShelldriveTipParameter.class,
            ShelldriveAccelerationTextRange.class,
            ShelldriveBrakingTextRange.class,
            ShelldriveSmoothAccThreshold.class,
            ShelldriveSmoothBrkThreshold.class,
            FrnUser.class,
            FrnToken.class,
            FrnToken.ExpirationDate.class,
            FrnTerms.class,
            FrnTransaction.class,
            FrnReward.class,
            LocalOffer.class,
            NationalOffer.class,
            RewardDetail.class,
            Balance.class,
            BasketOffer.class,
            ProductOffer.class,
            SolUser.class,
            SolTransaction.class,
            SolTransactionDetails.class,
            SolCategoryProduct.class,
            LoyaltyOffer.class,
            SmartOnlinePromotion.class,
            LoyaltyOfferMedia.class,
            ShopOfferImages.class
    };

    /**
     * The local database file
     */
    private File dbFile;
    /**
     * Migration steps keyed by the database version that introduces them. Because this is a
     * TreeMap, its key set iterates in ascending version order, which is the order upgradeDB
     * applies them in. Each key holds a list, so several steps can share one version and run in
     * the order they were registered. It is filled once, by the static block below, when the class
     * is loaded and before any helper instance exists.
     */
    private static Map<Integer, List<UpdateRunnable>> updateRunnable = new TreeMap<>();

    static {
        // Versions 2 and 5 do nothing but reset the stored global config timestamp to 0 through
        // setTimestampZero.
        setUpdateRunnable(2, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                ZalmevoDatabaseHelper.setTimestampZero(helper);
            }
        });
        // Version 3 resets the timestamp, then drops the CpPayload table before creating it again,
        // so any stored payload rows are lost. The drop has to come first, because creating a
        // table only if it is missing would leave an existing CpPayload table as it was.
        setUpdateRunnable(3, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                ZalmevoDatabaseHelper.setTimestampZero(helper);

                // Recreate the CpPayload table
                helper.dropTables(CpPayload.class);
                helper.createTableIfNotExists(CpPayload.class);
            }
        });
        // Version 4 adds a nullable TEXT column named api to the PaymentErrorCodes table.
        setUpdateRunnable(4, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                //Multi api error codes
                addColumn(helper, PaymentErrorCodes.class, "api", "TEXT", null);
                // The reset comes after the column change, so it still runs even if the ALTER
                // failed and updateTable dropped PaymentErrorCodes.
                ZalmevoDatabaseHelper.setTimestampZero(helper);
            }
        });
        setUpdateRunnable(5, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                ZalmevoDatabaseHelper.setTimestampZero(helper);
            }
        });
        // Version 6 extends four tables. Each addColumn is a separate statement with its own error
        // handling, so a failure drops only the table it targets and the later calls still run. A
        // second call against a table that was just dropped also fails, and its drop is then
        // ignored.
        setUpdateRunnable(6, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                // Add sso_id, commercial fleet columns to Local Config Table
                addColumn(helper,LocalConfig.class, "sso_id", "INTEGER", null);
                addColumn(helper,LocalConfig.class, "commercial_fleet", "INTEGER", null);

                // Add new column to Loyalty HTML Global Config Table
                addColumn(helper,HtmlLoyalty.class, "image_loyalty_login", "TEXT", null);

                // Add new column to Payment HTML Global Config Table
                addColumn(helper,MobilePaymentsChina.class, "image_payments_login", "TEXT", null);

                // Add new columns to SSO Profile Table
                addColumn(helper,SsoProfile.class, "b2cAccountNumber", "TEXT", null);
                addColumn(helper,SsoProfile.class, "totalPoints", "TEXT", null);
                addColumn(helper,SsoProfile.class, "retailerId", "TEXT", null);

                // Update global config timestamp to 0 to fetch updated data
                setTimestampZero(helper);
            }
        });
        // Version 7 adds three TEXT columns to PaymentInstrumentsCompliance. Unlike the steps for
        // versions 2 to 6, this step and the later ones leave the global config timestamp
        // untouched.
        setUpdateRunnable(7, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                addColumn(helper,PaymentInstrumentsCompliance.class, "discount", "TEXT", null);
                addColumn(helper,PaymentInstrumentsCompliance.class, "startTimeStamp", "TEXT", null);
                addColumn(helper,PaymentInstrumentsCompliance.class, "endTimeStamp", "TEXT", null);
            }
        });
        // Versions 8 and 9 only extend SsoProfile: city at 8, then AuthorizationState and
        // AuthorizationCode at 9. An install at version 8 upgrading to 10 runs only the steps for
        // 9 and 10, because upgradeDB requires oldVerDB < key.
        setUpdateRunnable(8, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                addColumn(helper,SsoProfile.class, "city", "TEXT", null);
            }
        });
        setUpdateRunnable(9, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                addColumn(helper,SsoProfile.class, "AuthorizationState", "TEXT", null);
                addColumn(helper,SsoProfile.class, "AuthorizationCode", "TEXT", null);
            }
        });
        // Version 10 walks the whole of tableList and creates whichever tables are absent. This
        // brings an older install up to the set of tables onCreate would build. Tables that
        // already exist are left as they are, so their columns still depend on the earlier
        // addColumn steps.
        setUpdateRunnable(10, new UpdateRunnable() {
            @Override
            public void update(ZalmevoDatabaseHelper helper) {
                // Create the tables added to the list (ShellDrive routes, CRM offers, vehicles...)
                for (Class<?> table : tableList) {
                    helper.createTableIfNotExists(table);
                }
            }
        });
    }

    /**
     * Interface to Update the Database Table Columns and other Attributes.
     */
    private interface UpdateRunnable {
        /**
         * Receives the helper being upgraded, so a step can run SQL and drop or create tables on
         * the open connection instead of going through static state.
         */
        void update(ZalmevoDatabaseHelper helper);
    }

    /**
     * Adds a column to the table of the given model class.
     *
     * @param helper        {@link ZalmevoDatabaseHelper} Updates helper of the Database.
     * @param cls           {@link Class} Model class of the Table.
     * @param columnName    {@link String} Column Name of the Table.
     * @param newColumnType {@link String} Type of the Column.
     * @param defaultValue  {@link String} Default Value of the Column.
     */
    private static void addColumn(ZalmevoDatabaseHelper helper, Class<?> cls, String columnName, String newColumnType, String defaultValue) {
        // For SsoProfile and city this builds ALTER TABLE `SsoProfile` ADD COLUMN city TEXT; with
        // the class's simple name as the table name, so it reaches only a table named exactly that
        // way. A non-null defaultValue is pasted verbatim after the type and one space, so it must
        // be a complete SQL fragment. Every call shown passes null.
        StringBuilder b = new StringBuilder();
        b.append("ALTER TABLE `").append(cls.getSimpleName()).append("` ADD COLUMN ").append(columnName).append(" ").append(newColumnType);
        if (defaultValue != null) {
            b.append(" ").append(defaultValue);
        }
        b.append(";");
        // Any failure, including adding a column that already exists (SQLite rejects duplicate
        // column names), makes updateTable drop the whole table instead of skipping the step.
        updateTable(helper, cls, b.toString());
    }

    /**
     * Copies the values of one column into another column of the same table.
     *
     * @param helper
     * @param cls
     * @param from
     * @param to
     */
    private static void copyColumn(ZalmevoDatabaseHelper helper, Class<?> cls, String from, String to) {
        // Builds UPDATE <simple name> SET to = from, which overwrites column to with the value of
        // from in every row. Both names go into the SQL unquoted, so they must be valid column
        // names or expressions. A failure drops the table through updateTable.
        updateTable(helper, cls, "UPDATE " + cls.getSimpleName() + " SET " + to + " = " + from);
    }

    /**
     * Get the table row count
     *
     * @param cls {@link Class} Model class of the Table.
     * @return Number of rows in the provided table
     */
    private Long getTableSize(Class<?> cls) {
        try {
            // countOf runs a row count through the class's DAO. A count that fails returns -1
            // instead of propagating, so one broken table does not abort getDebugSize.
            return getDao(cls).countOf();
        } catch (SQLException e) {
            return -1L;
        }
    }

    /**
     * Resets the global config timestamp to 0.
     *
     * @param helper
     */
    private static void setTimestampZero(ZalmevoDatabaseHelper helper) {
        // Change all records to 0
        updateTable(helper, GlobalConfig.class, "UPDATE globalconfig SET timestamp=0");
        // Change the timestamp entities to 0
        Object timestamp = TimestampRepository.saveTimestamp(GlobalConfig.class, "0");
        // The Timestamp table is dropped only when saveTimestamp returns a non-null result; a null
        // result leaves it in place. Whatever happens here, upgradeDB drops that table again after
        // all steps.
        if (timestamp != null) {
            helper.dropTables(Timestamp.class);
        }
    }

    /**
     * Update methods by database version
     */
    private static void setUpdateRunnable(Integer version, UpdateRunnable runnable) {
        // The version's list is created on first use, so a later registration for the same version
        // is appended instead of replacing the earlier steps.
        if (!updateRunnable.containsKey(version)) {
            updateRunnable.put(version, new ArrayList<UpdateRunnable>());
        }
        updateRunnable.get(version).add(runnable);
    }

    /**
     * Class constructor that uses DATABASE_VERSION current database version.
     *
     * @param context {@link Context} Application Database Context.
     */
    public ZalmevoDatabaseHelper(Context context) {
        // Delegates with DATABASE_VERSION, 10, which is also the highest version with a registered
        // step, so an upgrade to the current version can reach every step.
        this(context, DATABASE_VERSION);
    }

    /**
     * Class constructor.
     *
     * @param context {@link Context} Application Database Context.
     * @param version {@link Integer} Database Version.
     */
    public ZalmevoDatabaseHelper(Context context, int version) {
        // The second constructor lets a caller open the same file at a different version number.
        // getDatabasePath only resolves where the file lives. It neither creates nor checks the
        // file, and its result is kept solely for getDatabaseFile.
        super(context, DATABASE_NAME, version);
        this.dbFile = context.getDatabasePath(DATABASE_NAME);

        Logger.debug("Robin", "Db opened");
    }

    /**
     * Checks that the database can be accessed; otherwise wipes and recreates it.
     *
     * @param context
     */
    public static void testDb(Context context) {
        // Main-thread database access is enabled only for this probe. The finally block turns it
        // off again, both when the probe succeeds and after a wipe.
        MGDao.setAllowDatabaseOnMainThread(true);
        MGBaseDao<GlobalConfig, Long> dao = new GlobalConfigDao();
        try {
            // Only the GlobalConfig table's existence is checked, and any exception from that
            // check is taken to mean the database cannot be read.
            dao.isTableExists();
        } catch (Exception e) {
            Logger.warning("Database", "!! Could not access database (password error?), dropping and starting fresh !!" + e);
            // The stored password is cleared before the file is deleted, so the next helper does
            // not reuse it for the new database. OpenHelperManager is then asked for a helper of
            // this class, and the wipe is recorded as a crash-reporting event.
            DbPasswordManager.clearPassword(context);
            context.deleteDatabase(DATABASE_NAME);
            OpenHelperManager.getHelper(context, ZalmevoDatabaseHelper.class);
            CrashReporting.getInstance().recordEvent(new HashMap<>(), "Exception", "DataBaseWipe");
        } finally {
            MGDao.setAllowDatabaseOnMainThread(false);
        }
    }

    /**
     * Update the table with the provided SQL statement
     *
     * @param helper the helper
     * @param cls    the class to which table corresponds
     * @param sql    the sql statement
     */
    private static void updateTable(ZalmevoDatabaseHelper helper, Class<?> cls, String sql) {
        try {
            // Runs the raw SQL through the DAO of cls. On any exception the table of cls is
            // dropped and the error logged, so a failed migration statement loses that table's
            // rows but lets the remaining steps and the upgrade continue.
            helper.getDao(cls).executeRaw(sql);
        } catch (Exception e) {
            helper.dropTables(cls);
            Logger.error("ZalmevoDatabaseHelper", "Error in updateTable()", e);
        }
    }

    /**
     * Whatever list the caller passes, tableList is appended to it before the base helper creates
     * the tables, so the tables named here are included even when the caller passes none. The list
     * must be mutable, because addAll writes into it.
     */
    @Override
    protected void createDB(SQLiteDatabase database, ConnectionSource connectionSource, List<Class<?>> tables) {

        tables.addAll(Arrays.asList(tableList));

        super.createDB(database, connectionSource, tables);
    }

    /**
     * Drop received tables from the database.
     *
     * @param tables {@link Class} Model class of the database Tables.
     */
    public void dropTables(Class<?>... tables) {
        // Each drop passes ORMLite's ignoreErrors flag and swallows SQL errors, so a table that is
        // already missing does not stop the remaining drops. Passing no classes does nothing.
        for (Class<?> cls : tables) {
            Logger.debug("Database", "Drop table " + cls.getName());
            try {
                TableUtils.dropTable(connectionSource, cls, true);
            } catch (SQLiteException | SQLException e) {
                // Do nothing
            }
        }
    }

    /**
     * tableList is added into the list the base helper returns, and that combined list is what
     * resetForMarketChange hands to clearTables.
     */
    @Override
    protected List<Class<?>> getAllTables() {
        List<Class<?>> allTables = super.getAllTables();
        allTables.addAll(Arrays.asList(tableList));

        return allTables;
    }

    @Override
    public String getDebugSize() {
        MGDao.setAllowDatabaseOnMainThread(true);
        // Row counts are kept in a map keyed by class, so a class listed more than once in
        // tableList still gets one entry and one line of output.
        final Map<Class<?>, Long> tableSizes = new HashMap<Class<?>, Long>();
        for (Class<?> cls : tableList) {
            tableSizes.put(cls, getTableSize(cls));
        }
        for (Class<?> cls : tableList) {
            tableSizes.put(cls, getTableSize(cls));
        }
        List<Class<?>> classes = new ArrayList<Class<?>>(tableSizes.keySet());
        // Sorts by row count, largest first. With one table at 5 rows as lhs and another at 12 as
        // rhs, compare returns 12 - 5 = 7, which is positive, so the 12-row table comes first.
        Collections.sort(classes, new Comparator<Class<?>>() {
            @Override
            public int compare(Class<?> lhs, Class<?> rhs) {
                return (int) (tableSizes.get(rhs) - tableSizes.get(lhs));
            }
        });

        StringBuilder tablesSizeStringBuilder = new StringBuilder();
        for (Class<?> cls : classes) {
            // Empty tables and tables whose count failed (-1) are skipped. Each remaining table
            // becomes one line of the form "simple name : count", followed by a newline.
            if (tableSizes.get(cls) > 0) {
                tablesSizeStringBuilder.append(cls.getSimpleName() + " : " + tableSizes.get(cls) + "\n");
            }
        }
        MGDao.setAllowDatabaseOnMainThread(false);

        return tablesSizeStringBuilder.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Starts from a mutable ArrayList copy, because createDB calls addAll on the list it
        // receives. The fixed-size list from Arrays.asList on its own would throw
        // UnsupportedOperationException there.
        ArrayList<Class<?>> tables = new ArrayList<Class<?>>(Arrays.asList(tableList));

        createDB(database, connectionSource, tables);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVerDB, int newVer) {


        // Passes an empty, mutable list of extra tables, so the schema changes at upgrade come
        // only from the registered version steps and the base helper's own upgrade.
        upgradeDB(database, connectionSource, oldVerDB, newVer, new ArrayList<Class<?>>());

    }

    /**
     * Re initialize the database in case the market has changed.
     **/
    public void resetForMarketChange() {
        // Clears every table in the combined list except the news tables, one-time messages,
        // markets and market filters, Robbins account and authorization, and social login types,
        // whose rows survive the market switch.
        List<Class<?>> allTables = getAllTables();
        // List.remove(Object) takes out only the first equal entry, so a class that appeared in
        // both the base list and tableList would still reach clearTables once.
        allTables.remove(NewsHomepage.class);
        allTables.remove(NewsHomepageImages.class);
        allTables.remove(NewsImages.class);
        allTables.remove(NewsVideo.class);
        allTables.remove(ZalmevoNews.class);
        allTables.remove(OneTimeMessage.class);
        allTables.remove(Market.class);
        allTables.remove(MarketFilter.class);
        allTables.remove(RobbinsAccount.class);
        allTables.remove(RobbinsAuthorization.class);
        allTables.remove(SocialLoginType.class);

        // The kept tables are protected only by being absent from the list passed to clearTables.
        // A table added to tableList is cleared on a market change unless it is also removed
        // above.
        clearTables(allTables);
    }

    @Override
    public void upgradeDB(SQLiteDatabase database, ConnectionSource connectionSource, int oldVerDB, int newVer, List<Class<?>> tables) {

        // For oldVerDB 5 and newVer 10, the loop below runs the steps for 6, 7, 8, 9 and 10 in
        // that order, and skips 2 to 5 because they are not above 5.
        Logger.debug("DatabaseHelper", "upgradeDB " + oldVerDB + " -> " + newVer);

        for (Integer key : updateRunnable.keySet()) {

            // A step runs only when its version lies in the half-open range oldVerDB < key <=
            // newVer. So each step runs once when its version is crossed, and none runs when the
            // two versions are equal.
            if (oldVerDB < key && newVer >= key) {
                List<UpdateRunnable> list = updateRunnable.get(key);
                if (list != null) {
                    for (UpdateRunnable runnable : list) {
                        Logger.debug("Database", "Running update for " + key);
                        runnable.update(this);
                    }
                }
            }
        }

        // The Timestamp table is dropped on every upgrade, whichever versions were crossed, and
        // before the base helper performs its own upgrade.
        dropTables(Timestamp.class);

        // The base upgrade runs last, so the version steps above work on the schema exactly as the
        // old version left it.
        super.upgradeDB(database, connectionSource, oldVerDB, newVer, tables);
    }

    /**
     * Delegates unchanged to the base helper. The steps for versions 3 and 10 call it on this
     * helper.
     */
    @Override
    public void createTableIfNotExists(Class<?> table) {
        super.createTableIfNotExists(table);
    }

    /**
     * Returns the path resolved in the constructor. The file itself may not exist yet at that
     * path.
     */
    public File getDatabaseFile() {
        return dbFile;
    }
}
