/*
 * Maps the SESSIONS table and reads, prunes and rekeys its rows. Each read builds a SELECT, runs
 * it, converts the rows with the SESSION serializer into SessionModel objects and closes the
 * cursor. The single-row lookup falls back to an empty SessionModel when nothing matches.
 * removeAloneSessions deletes sessions that no PACKETS row points to, and updateLocalSession
 * rewrites one session's key, addressed by its row id.
 */
package com.norvavo.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

public class SessionDb {
    public interface Contract {
        public static final String TABLE_NAME = "SESSIONS";
        public static final String ID = "session_id";
        public static final String SESSION_KEY = "session_key";
        public static final String TEST_CYCLE_ID = "test_cycle_id";
        public static final String TEST_CYCLE_NAME = "test_cycle_name";
        public static final String INITIAL_CONDITION = "initial_condition";
        public static final String HAS_ISSUE = "has_issue";
        /**
         * session_id is an AUTOINCREMENT primary key. has_issue is an INTEGER column that the
         * PacketDb queries compare with 0 and 1.
         */
        public static final String CREATE_TABLE = String.format("CREATE TABLE %s ("
                        + "%s INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "%s TEXT, "
                        + "%s INTEGER, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s INTEGER)",
                TABLE_NAME,
                ID, SESSION_KEY, TEST_CYCLE_ID, TEST_CYCLE_NAME, INITIAL_CONDITION, HAS_ISSUE);

        public static final String QUERY_ALL = String.format("SELECT * FROM %s LIMIT 50; ", TABLE_NAME);
    }

    /**
     * Row cap for queryForLocalSessions. queryForAll is capped separately, by the literal 50
     * inside QUERY_ALL.
     */
    static final int QUERY_LIMIT = 50;

    /**
     * Returns at most 50 sessions, because QUERY_ALL carries its own LIMIT. An empty table gives
     * an empty list.
     */
    public static List<SessionModel> queryForAll(SQLiteDatabase db) {
        String selectSql = Contract.QUERY_ALL;
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, null);
        }

        // getCount only presizes the list. The rows are still read with moveToNext, starting from
        // before the first row.
        List<SessionModel> sessions = new ArrayList<SessionModel>(cursor.getCount());
        DatabaseSerializer<SessionModel> sessionDatabaseSerializer = DatabaseSerializer.Factory
                .getSerializer(BaseModel.Type.SESSION);
        while(cursor.moveToNext()) {
            sessions.add(sessionDatabaseSerializer.fromDatabase(cursor));
        }
        cursor.close();

        return sessions;
    }

    /**
     * Looks up the session whose session_id equals the argument named currentPacketId. With no
     * match it returns a new SessionModel rather than null, and since session_id is the primary
     * key, only the first row is read.
     */
    public static SessionModel queryForSession(SQLiteDatabase db, long currentPacketId) {
        String selectSql = String.format("SELECT * FROM %s WHERE %s = ?",
                Contract.TABLE_NAME,
                Contract.ID
        );
        String [] selectionArgs = { Long.toString(currentPacketId) };
        Cursor c;
        if (!(db instanceof SQLiteDatabase)) {
            c = db.rawQuery(selectSql, selectionArgs);
        } else {
            c = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }
        SessionModel model;
        if (c.moveToFirst()) {
            DatabaseSerializer<SessionModel> sessionDatabaseSerializer = DatabaseSerializer.Factory
                    .getSerializer(BaseModel.Type.SESSION);
            model = sessionDatabaseSerializer.fromDatabase(c);
        } else {
            model = new SessionModel();
        }
        c.close();
        return model;
    }

    @SuppressWarnings("deprecation")
    public static int removeAloneSessions(SQLiteDatabase db) {
        // This is a correlated subquery: for each SESSIONS row being tested, it looks for any
        // packet whose session_id equals that row's session_id.
        Phrase subAlonePacketQuery = Phrase.from("SELECT "
                + "   1 FROM "
                + "   {packets} WHERE "
                + "   {packets}.{packet_session_id} = {sessions}.{session_id}"
        );
        subAlonePacketQuery.put("packets", PacketDb.Contract.TABLE_NAME);
        subAlonePacketQuery.put("packet_session_id", PacketDb.Contract.SESSION_ID);
        subAlonePacketQuery.put("sessions", SessionDb.Contract.TABLE_NAME);
        subAlonePacketQuery.put("session_id", SessionDb.Contract.ID);

        // The subquery text is already formatted, so this second Phrase has no placeholders left
        // to fill. The resulting WHERE clause reads NOT EXISTS (SELECT 1 FROM PACKETS WHERE
        // PACKETS.session_id = SESSIONS.session_id).
        Phrase deleteQuery = Phrase.from("NOT EXISTS (" + subAlonePacketQuery.format().toString() + ")");
        String formattedDeleteQuery = deleteQuery.format().toString();

        if (!(db instanceof SQLiteDatabase)) {
            return db.delete(Contract.TABLE_NAME, formattedDeleteQuery, null);
        } else {
            return SQLiteInstrumentation.delete(db, Contract.TABLE_NAME, formattedDeleteQuery, null);
        }
    }

    @SuppressWarnings("deprecation")
    public static List<SessionModel> queryForLocalSessions(SQLiteDatabase db) {
        String [] selectionArgs = { "$local$%", String.valueOf(QUERY_LIMIT) };

        Phrase selectPhrase = Phrase.from("SELECT "
                        + "   * FROM "
                        + "   {sessions_table} WHERE "
                        + "   {session_key} LIKE ? "
                        + "LIMIT ?"
        );
        selectPhrase.put("sessions_table", Contract.TABLE_NAME);
        selectPhrase.put("session_key", Contract.SESSION_KEY);
        String selectSql = selectPhrase.format().toString();

        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }

        List<SessionModel> sessions = new ArrayList<SessionModel>(cursor.getCount());
        DatabaseSerializer<SessionModel> sessionDatabaseSerializer = DatabaseSerializer.Factory
                .getSerializer(BaseModel.Type.SESSION);
        while(cursor.moveToNext()) {
            sessions.add(sessionDatabaseSerializer.fromDatabase(cursor));
        }
        cursor.close();

        return sessions;
    }

    /**
     * Writes back only localSession's key, to the row whose session_id equals
     * localSession.getRowId(). All other columns are left as they are, and if no row has that id
     * nothing changes. The count of updated rows is discarded.
     */
    public static void updateLocalSession(SQLiteDatabase db, SessionModel localSession) {
        ContentValues values = new ContentValues();
        values.put(SessionDb.Contract.SESSION_KEY, localSession.getKey());

        String whereClause = SessionDb.Contract.ID+"=?";
        String [] whereArgs = { Long.toString(localSession.getRowId()) };

        if (!(db instanceof SQLiteDatabase)) {
            db.update(SessionDb.Contract.TABLE_NAME, values, whereClause, whereArgs);
        } else {
            SQLiteInstrumentation.update(db, SessionDb.Contract.TABLE_NAME, values, whereClause, whereArgs);
        }
    }
}
