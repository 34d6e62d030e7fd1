/*
 * Opens an SQLCipher-encrypted database through ORMLite, taking its password from
 * DbPasswordManager. If no password is stored yet, the database file is deleted first. The last
 * helper constructed is kept in a static field for getInstance. Subclasses pass their table
 * classes to createDB, upgradeDB and clearTables. DAOs from getDao come wrapped in MGDao, so its
 * main-thread guard applies to them.
 */
package com.cynovia.mgcommon.database;

import android.content.Context;

import com.j256.ormlite.sqlcipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cynovia.mgcommon.database.requestcache.MGRequestCache;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import app.log.DbPasswordManager;
import app.log.Logger;

public abstract class MGDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static MGDatabaseHelper helper = null;

    /**
     * Create the helper to the db file.
     */
    public MGDatabaseHelper(Context context, String databasename, int version) {
        // The password lookup runs before super, so any deletion of the file happens before the
        // helper opens it, and the database is created again on first open.
        super(context, databasename, null, version, getDbPassword(context, databasename));
        // Each new helper replaces the previous one; getInstance returns null until one has been
        // constructed.
        helper = this;
    }
/**

* Deletes the database if no password is stored in the app yet

*/

    private static String getDbPassword(Context context, String databasename) { if (!DbPasswordManager.hasPassword(context)) context.deleteDatabase(databasename); return DbPasswordManager.getPassword(context);
    }

    protected void upgradeDB(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion, List<Class<?>> tables) {
        for (Class<?> cls : tables) {
            Logger.logInfo(MGDao.DATABASE_LOGTAG, "Upgrade table " + cls.getName());
            try {
                // The ignore-errors flag tolerates a missing table. A SQLException is logged and
                // the loop moves on, and onCreate then rebuilds the tables, so their rows are
                // lost.
                TableUtils.dropTable(connectionSource, cls, true);
            } catch (SQLiteException ex) {
            } catch (SQLException e) {
                Logger.logException("MGDatabaseHelper", "Error in upgradeDB()", e);
            }
        }
        onCreate(db, connectionSource);
    }

    protected void createDB(SQLiteDatabase db, ConnectionSource connectionSource, List<Class<?>> tables) {
        try {
            // This adds to the caller's list, so the list must be mutable. A table listed twice is
            // harmless, since existing tables are skipped.
            tables.add(MGRequestCache.class);
            for (Class<?> cls : tables) {
                Logger.logInfo(MGDao.DATABASE_LOGTAG, "Create table " + cls.getName());
                TableUtils.createTableIfNotExists(connectionSource, cls);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    protected List<Class<?>> getAllTables() {
        List<Class<?>> tables = new ArrayList<>();
        tables.add(MGRequestCache.class);
        return tables;
    }

    public void clearAllTables() {
        clearTables(getAllTables());
    }

    public String getDebugSize() {
        return "Not implemented";
    }

    public void clearTables(List<Class<?>> tables) {
        for (Class<?> cls : tables) {
            Logger.logInfo(MGDao.DATABASE_LOGTAG, "Clear table " + cls.getName());
            try {
                TableUtils.clearTable(this.connectionSource, cls);
            } catch (SQLiteException ex) {
            } catch (SQLException e) {
                Logger.logException("MGDatabaseHelper", "Error in clearTables()", e);
            }
        }
    }


    @Override
    public synchronized void close() {
        super.close();
    }


    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        Dao<T, ?> dao = super.getDao(clazz);
        // The cast is unchecked. D must be a type that MGDao satisfies, such as Dao<T, ID>; asking
        // for a concrete DAO subclass fails with ClassCastException where the result is assigned.
        return (D) new MGDao<>(dao);

    }

    public static MGDatabaseHelper getInstance() {
        return helper;
    }

    public void createTableIfNotExists(Class<?> tableclass) {
        Logger.logInfo(MGDao.DATABASE_LOGTAG, "Create table " + tableclass.getName());
        try {
            TableUtils.createTableIfNotExists(this.connectionSource, tableclass);
        } catch (SQLException e) {
            Logger.logException("MGDatabaseHelper", "Error in createTableIfNotExists()", e);
        }
    }
}
