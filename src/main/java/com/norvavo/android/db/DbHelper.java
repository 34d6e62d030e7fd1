package com.norvavo.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper class, this class is responsible to:
 * - Open the database if it is possible, otherwise, try to create one.
 * - Manage the database creation with SQL commands.
 * - Manage the upgrade of the database schema.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper class provides the getWritableDatabase() and getReadableDatabase() methods to get access to an SQLiteDatabase object, either in read or write mode.
     *
     * @param context The app's context
     * @param dbName  Name of the database file
     */
    public DbHelper(Context context, String dbName) {
        // Raising this version number runs onUpgrade, which erases all stored data.
        super(context, dbName, null, 5);
    }

    /**
     * Creates the whole database structure (table schemas)
     * !!! This doesn't create the db itself, only the tables
     *
     * @param db This is the reference to the db that needs to be created
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LogDb.Contract.CREATE_TABLE);
        db.execSQL(SessionDb.Contract.CREATE_TABLE);
        db.execSQL(IssueDb.Contract.CREATE_TABLE);
        db.execSQL(ImageAttachmentDb.Contract.CREATE_TABLE);
        db.execSQL(ConditionDb.Contract.CREATE_TABLE);
        db.execSQL(PacketDb.Contract.CREATE_TABLE);
    }

    /**
     * Called on the DB onUpgrade() event
     * !!! makes brute-force drop of all the tables
     *
     * @param db Pass along the needed db to eventually update the db scheme
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read, so every upgrade drops all six tables and
        // rebuilds them empty.
        db.execSQL(dropTable("LOGS"));
        db.execSQL(dropTable("SESSIONS"));
        db.execSQL(dropTable("ISSUES"));
        db.execSQL(dropTable("IMAGES"));
        db.execSQL(dropTable("CONDITIONS"));
        db.execSQL(dropTable("PACKETS"));

        onCreate(db);
    }

    /**
     * Helper method for constructing a DROP TABLE IF EXISTS query
     *
     * @param tableName Name of the table that needs to be dropped
     * @return The drop table query String
     */
    public String dropTable(String tableName) {
        // The name is joined into the SQL text as is, so pass only fixed table names.
        return "DROP TABLE IF EXISTS " + tableName;
    }
}
