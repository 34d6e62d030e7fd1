// Stand-in for SQLCipher's SQLiteDatabase (its native library cannot load on the JVM): wraps the plain
// android.database.sqlite database that the SQLCipher ORMLite helper stand-in opens; the code calls no member on it.
package net.sqlcipher.database;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }
}
