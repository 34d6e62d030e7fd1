// Stand-in for SQLCipher's SQLiteException: an android.database.sqlite.SQLiteException, as the database is the platform's.
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {

    public SQLiteException(String message) {
        super(message);
    }
}
