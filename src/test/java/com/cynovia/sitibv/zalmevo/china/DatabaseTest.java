/*
 * Tests for the app's ORMLite database helper on Robolectric's SQLite, opened through
 * OpenHelperManager before each test and released after it. They check that a fresh database has
 * the tables the DAOs use, that a version-9 database missing the CRM read-state table is upgraded
 * to version 10 with that table present, and that TimestampRepository stores a row that
 * TimestampDao reads back.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynovia.common.database.dao.timestamp.TimestampDao;
import com.cynovia.common.model.global.CrmOfferReadStatus;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.mgcommon.database.MGDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.model.frn.FrnUser;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.business.TimestampRepository;

/** The app's database helper on Robolectric's SQLite, and one of its DAOs. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Shared helper from OpenHelperManager, which counts its users; each getHelper here is matched
     * by one releaseHelper.
     */
    private ZalmevoDatabaseHelper helper;

    @Before
    public void openHelper() {
        // The test thread is the main looper's thread, which MGDao refuses unless told otherwise.
        MGDao.setAllowDatabaseOnMainThread(true);
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), ZalmevoDatabaseHelper.class);
    }

    @After
    public void releaseHelper() {
        // Drops this test's use of the shared helper, so OpenHelperManager can close it once no
        // user is left.
        OpenHelperManager.releaseHelper();
        // Puts the main-thread refusal back, so it is allowed only while this class's tests run.
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    @Test
    public void helperCreatesTables() throws Exception {
        assertTrue(helper.getDao(Market.class).isTableExists());
        assertTrue(helper.getDao(GlobalConfig.class).isTableExists());
    }

    @Test
    public void freshDatabaseHoldsTheTablesTheDaosUse() throws Exception {
        for (Class<?> table : new Class<?>[] {ShelldriveRoute.class, ShelldriveLocation.class, ShelldriveEvent.class,
                CrmOfferReadStatus.class, RobbinsVehicle.class, Vehicle.class, ReminderType.class, FrnUser.class}) {
            assertTrue(table.getSimpleName(), helper.getDao(table).isTableExists());
        }
    }

    @Test
    public void upgradeFromVersion9AddsTheMissingTables() throws Exception {
        // the database as version 9 of the app left it: no CRM read state
        RuntimeEnvironment.getApplication().deleteDatabase(ZalmevoDatabaseHelper.DATABASE_NAME);
        // The explicit version 9 makes SQLite record 9 as the database's version when this helper
        // opens it.
        ZalmevoDatabaseHelper version9 = new ZalmevoDatabaseHelper(RuntimeEnvironment.getApplication(), 9);
        version9.dropTables(CrmOfferReadStatus.class);
        // Closed so the next helper opens the file afresh, finds version 9 and runs its upgrade to
        // 10.
        version9.close();
        // the new app opens it
        ZalmevoDatabaseHelper upgraded = new ZalmevoDatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(upgraded.getDao(CrmOfferReadStatus.class).isTableExists());
        assertEquals(10, upgraded.getWritableDatabase().getVersion());
    }

    @Test
    public void timestampDaoStoresAndReadsRow() throws Exception {
        // GlobalConfig.class is the row's key, and a successful save returns null.
        assertNull(TimestampRepository.saveTimestamp(GlobalConfig.class, "1700000000"));
        assertEquals("1700000000", new TimestampDao().selectById(GlobalConfig.class).getTimestamp());
    }
}
