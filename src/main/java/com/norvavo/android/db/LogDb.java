/*
 * Defines the LOGS table and reads the log entries recorded for one packet, turning each row into
 * a LogModel with the log serializer.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.LogModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class LogDb {
    public interface Contract {
        public static final String TABLE_NAME = "LOGS";
        public static final String PACKET_ID = "packet_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String LEVEL = "level";
        public static final String TAG = "tag";
        public static final String MESSAGE = "message";
        public static final String DEBUG_INFO = "debug_info";
        /**
         * Columns in order are packet_id and timestamp as INTEGER, then level, tag, message and
         * debug_info as TEXT. There is no primary key, so a row carries only the implicit rowid.
         */
        public static final String CREATE_TABLE = String.format("CREATE TABLE %s ("
                        + "%s INTEGER, "
                        + "%s INTEGER, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT);",
                TABLE_NAME,
                PACKET_ID,
                TIMESTAMP,
                LEVEL,
                TAG,
                MESSAGE,
                DEBUG_INFO);

        /**
         * Caps this dump at 50 rows.
         */
        public static final String QUERY_ALL = String.format("SELECT * FROM %s LIMIT 50; ", TABLE_NAME);
    }

    /**
     * Returns every log row whose packet_id equals packetId, with no row cap, in the order SQLite
     * yields them. The SQL repeats the table and column names as literals instead of using
     * Contract. rowid is selected ahead of *, so it is the first column of each row. The cursor is
     * closed after the last row, and no match gives an empty list.
     */
    public static List<LogModel> queryForPacket(SQLiteDatabase db, long packetId) {
        String[] queryArgs = new String[1];
        queryArgs[0] = String.valueOf(packetId);
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery("SELECT rowid, * FROM LOGS where packet_id = ?", queryArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, "SELECT rowid, * FROM LOGS where packet_id = ?", queryArgs);
        }
        List<LogModel> ret = new ArrayList<LogModel>();
        DatabaseSerializer<LogModel> logDatabaseSerializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.LOG);

        while(cursor.moveToNext()) {
            final LogModel log = logDatabaseSerializer.fromDatabase(cursor);
            ret.add(log);
        }
        cursor.close();
        return ret;
    }
}
