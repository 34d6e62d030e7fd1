/*
 * Reads issue rows from the ISSUES table for one packet. Contract names the columns and builds the
 * CREATE TABLE statement. query selects the rows that match both a packet id and a model type. It
 * converts each row with the serializer that DatabaseSerializer.Factory returns for that same
 * type, so the stored type string and the serializer always come from one argument.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class IssueDb {
    public interface Contract {
        public static final String TABLE_NAME = "ISSUES";
        /**
         * No primary key is declared, so a row is identified by the implicit rowid.
         */
        public static final String ID = "rowid";
        public static final String TIMESTAMP = "timestamp";
        public static final String PACKET_ID = "packet_id";
        public static final String TYPE = "type";
        public static final String MESSAGE = "message";
        public static final String RATING = "rating";
        public static final String ISSUE_ID = "issue_id";
        public static final String DEBUG_INFO = "debug_info";
        public static final String STATUS = "status";
        public static final String ACTION_PERFORMED = "action_performed";
        public static final String ACTUAL_RESULT = "actual_result";
        public static final String EXPECTED_RESULT = "expected_result";
        public static final String SEVERITY = "severity";
        public static final String TITLE = "title";
        public static final String ATTACHMENTS_COUNT = "attachments_count";
        public static final String TAGS = "tags";

        /**
         * Column types are assigned by position: timestamp, packet_id, rating and
         * attachments_count are INTEGER, and the rest are TEXT. This argument list is not in the
         * same order as the constants above, so reordering it here changes which column gets which
         * type.
         */
        public static final String CREATE_TABLE = String.format("CREATE TABLE %s("
                        + "%s INTEGER, "
                        + "%s INTEGER, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s INTEGER, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s INTEGER, "
                        + "%s TEXT)",
                TABLE_NAME,
                TIMESTAMP,
                PACKET_ID,
                TYPE,
                MESSAGE,
                ISSUE_ID,
                DEBUG_INFO,
                RATING,
                STATUS,
                SEVERITY,
                ACTION_PERFORMED,
                ACTUAL_RESULT,
                EXPECTED_RESULT,
                TITLE,
                ATTACHMENTS_COUNT,
                TAGS);

        public static final String QUERY_ALL = "SELECT * FROM ISSUES LIMIT 50;";
    }

    /**
     * T is not checked against type. The caller must choose T to match the model class the
     * serializer for that type produces, or reading an element of the list fails with a
     * ClassCastException.
     */
    public static <T extends BaseModel> List<T> query(SQLiteDatabase db, long packetId, BaseModel.Type type) {
        String selectSql = String.format("SELECT %s, * FROM %s WHERE %s = ? AND %s = ?",
                Contract.ID,
                Contract.TABLE_NAME,
                Contract.PACKET_ID,
                Contract.TYPE
        );
        // type.name() is the enum constant's name, so the type column must hold that exact
        // spelling. A packetId of 7 is bound as the string "7".
        String [] selectionArgs = { String.valueOf(packetId), type.name() };
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }
        List<T> ret = new ArrayList<T>();

        DatabaseSerializer<T> issueDatabaseSerializer = DatabaseSerializer.Factory
                .getSerializer(type);

        // Every matching row is converted and added, and no match gives an empty list. The cursor
        // is closed before the list is returned.
        while(cursor.moveToNext()) {
            final T model = issueDatabaseSerializer.fromDatabase(cursor);
            ret.add(model);
        }
        cursor.close();
        return ret;
    }
}
