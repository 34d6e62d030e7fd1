/*
 * Maps the PACKETS table, which ties each packet id to a session id, and reads packets joined to
 * their SESSIONS row. Every query uses the same three-column projection: packet id, session key
 * and test cycle id. Each column is aliased as table name, underscore, column name, and the PACKET
 * serializer reads rows in that shape. queryForPacket reads at most one row and closes its cursor;
 * the other three return a CursorCollection built on the still-open cursor. Because of the INNER
 * JOIN, a packet whose session row is missing never appears in a result.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.serializers.db.DatabaseSerializer;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import com.squareup.phrase.Phrase;

import org.json.JSONObject;

public class PacketDb {
    public interface Contract {
        public static final String TABLE_NAME = "PACKETS";
        public static final String ID = "packet_id";
        public static final String SESSION_ID = "session_id";
        /**
         * AUTOINCREMENT makes SQLite assign ever larger packet ids that are not reused after a
         * deletion, so ordering by packet_id DESC puts the newest packets first.
         */
        public static final String CREATE_TABLE = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER)",
                TABLE_NAME,
                ID,
                SESSION_ID
                );

        /**
         * The aliases come out as PACKETS_packet_id, SESSIONS_session_key and
         * SESSIONS_test_cycle_id; for example, {packets}_{packet_id} becomes PACKETS_packet_id.
         * This join has no WHERE or LIMIT, so it returns every joined packet.
         */
        @SuppressWarnings("deprecation")
        public static final String QUERY_ALL = Phrase.from("SELECT "
                        + "   {packets}.{packet_id} AS {packets}_{packet_id}, "
                        + "   {sessions}.{session_key} AS {sessions}_{session_key}, "
                        + "   {sessions}.{test_cycle_id} AS {sessions}_{test_cycle_id}"
                        + " FROM "
                        + "   {packets} INNER JOIN "
                        + "   {sessions} "
                        + "   ON {packets}.{packet_session_id} = {sessions}.{session_id}"
        ).put("packets", TABLE_NAME)
                .put("packet_id", ID)
                .put("packet_session_id", SESSION_ID)
                .put("sessions", SessionDb.Contract.TABLE_NAME)
                .put("session_id", SessionDb.Contract.ID)
                .put("session_key", SessionDb.Contract.SESSION_KEY)
                .put("test_cycle_id", SessionDb.Contract.TEST_CYCLE_ID)
                .format().toString();
    }

    /**
     * Row cap for queryForSessionsToSend. It is bound into that query's LIMIT placeholder as the
     * string "100".
     */
    static final int QUERY_LIMIT = 100;

    public static final JSONObject EMPTY_PACKET = new JSONObject();

    public SessionModel session;
    public long id;

    /**
     * Returns the packet with the given id joined to its session. When no row matches, because the
     * id is unknown or the session row is missing, it returns a new PacketModel instead. packet_id
     * is the primary key, so at most one row can match.
     */
    public static PacketModel queryForPacket(SQLiteDatabase db, long currentPacketId) {
        Phrase selectPhrase = Phrase.from("SELECT "
                        + "   {packets}.{packet_id} AS {packets}_{packet_id}, "
                        + "   {sessions}.{session_key} AS {sessions}_{session_key}, "
                        + "   {sessions}.{test_cycle_id} AS {sessions}_{test_cycle_id}"
                        + " FROM "
                        + "   {packets} INNER JOIN "
                        + "   {sessions} "
                        + "   ON {packets}.{packet_session_id} = {sessions}.{session_id}"
                        + " WHERE "
                        + "   {packets}.{packet_id} = ?"
        );
        selectPhrase.put("packets", PacketDb.Contract.TABLE_NAME);
        selectPhrase.put("packet_id", PacketDb.Contract.ID);
        selectPhrase.put("packet_session_id", PacketDb.Contract.SESSION_ID);
        selectPhrase.put("sessions", SessionDb.Contract.TABLE_NAME);
        selectPhrase.put("session_id", SessionDb.Contract.ID);
        selectPhrase.put("session_key", SessionDb.Contract.SESSION_KEY);
        selectPhrase.put("test_cycle_id", SessionDb.Contract.TEST_CYCLE_ID);
        String [] selectionArgs = { Long.toString(currentPacketId) };
        String selectSql = selectPhrase.format().toString();
        Cursor c;
        // db is typed SQLiteDatabase, so for any non-null db the negated test is false and the
        // query runs through SQLiteInstrumentation.rawQuery.
        if (!(db instanceof SQLiteDatabase)) {
            c = db.rawQuery(selectSql, selectionArgs);
        } else {
            c = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }
        PacketModel model;

        DatabaseSerializer<PacketModel> packetDatabaseSerializer = DatabaseSerializer.Factory
                .getSerializer(BaseModel.Type.PACKET);
        // moveToFirst returns false on an empty result, and that case selects the default model.
        if (c.moveToFirst()) {
            model = packetDatabaseSerializer.fromDatabase(c);
        } else {
            model = new PacketModel();
        }
        // The cursor is closed on both branches, after the serializer has read the row.
        c.close();
        return model;
    }

    /**
     * Lists packets other than currentPacketId whose session key does not start with "$local$",
     * newest first, up to QUERY_LIMIT (100). For example, with packets 10, 11 and 12 and
     * currentPacketId 12, it returns 11 then 10, dropping either one whose session is local.
     */
    public static CursorCollection<PacketModel> queryForSessionsToSend(SQLiteDatabase db, long currentPacketId) {
        Phrase selectPhrase = Phrase.from("SELECT "
                        + "   {packets}.{packet_id} AS {packets}_{packet_id}, "
                        + "   {sessions}.{session_key} AS {sessions}_{session_key}, "
                        + "   {sessions}.{test_cycle_id} AS {sessions}_{test_cycle_id}"
                        + " FROM "
                        + "   {packets} INNER JOIN "
                        + "   {sessions} "
                        + "   ON {packets}.{packet_session_id} = {sessions}.{session_id}"
                        + " WHERE "
                        + "   {packets}.{packet_id} != ?"
                        + "    AND "
                        + "   {sessions}.{session_key} not like ?"
                        + "ORDER BY "
                        + "   {packets}.{packet_id} DESC LIMIT ?"
        );
        selectPhrase.put("packets", PacketDb.Contract.TABLE_NAME);
        selectPhrase.put("packet_id", PacketDb.Contract.ID);
        selectPhrase.put("packet_session_id", PacketDb.Contract.SESSION_ID);
        selectPhrase.put("sessions", SessionDb.Contract.TABLE_NAME);
        selectPhrase.put("session_id", SessionDb.Contract.ID);
        selectPhrase.put("session_key", SessionDb.Contract.SESSION_KEY);
        selectPhrase.put("test_cycle_id", SessionDb.Contract.TEST_CYCLE_ID);

        String selectSql = selectPhrase.format().toString();

        // The arguments fill the placeholders in order. The first is the packet to skip, the
        // second is the LIKE pattern, in which % matches any remaining characters of the key, and
        // the third is the row cap.
        String [] selectionArgs = { Long.toString(currentPacketId), "$local$%", String.valueOf(QUERY_LIMIT) };
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }

        // The cursor is left open here. Reading and closing it falls to the CursorCollection,
        // which is told to read PACKET rows.
        return new CursorCollection<PacketModel>(cursor, BaseModel.Type.PACKET);
    }

    /**
     * Lists packets whose session has has_issue = 1, except currentPacketId, newest first and with
     * no row cap. The exclusion is written against the result alias PACKETS_packet_id rather than
     * PACKETS.packet_id, and SQLite resolves the alias to the same value.
     */
    public static CursorCollection<PacketModel> queryForPacketsFromIssuedSession(SQLiteDatabase db,
            long currentPacketId) {
        Phrase selectPhrase = Phrase.from("SELECT "
                        + "   {packets}.{packet_id} AS {packets}_{packet_id}, "
                        + "   {sessions}.{session_key} AS {sessions}_{session_key}, "
                        + "   {sessions}.{test_cycle_id} AS {sessions}_{test_cycle_id}"
                        + " FROM "
                        + "   {packets} INNER JOIN "
                        + "   {sessions} "
                        + "   ON {packets}.{packet_session_id} = {sessions}.{session_id}"
                        + " WHERE "
                        + "   {sessions}.{has_issue} = 1 AND "
                        + "   {packets}_{packet_id} != ? ORDER BY "
                        + "   {packets}.{packet_id} DESC"
        );
        selectPhrase.put("packets", PacketDb.Contract.TABLE_NAME);
        selectPhrase.put("packet_id", PacketDb.Contract.ID);
        selectPhrase.put("packet_session_id", PacketDb.Contract.SESSION_ID);
        selectPhrase.put("sessions", SessionDb.Contract.TABLE_NAME);
        selectPhrase.put("session_id", SessionDb.Contract.ID);
        selectPhrase.put("session_key", SessionDb.Contract.SESSION_KEY);
        selectPhrase.put("test_cycle_id", SessionDb.Contract.TEST_CYCLE_ID);
        selectPhrase.put("has_issue", SessionDb.Contract.HAS_ISSUE);

        String selectSql = selectPhrase.format().toString();
        String [] selectionArgs = { String.valueOf(currentPacketId) };

        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, selectionArgs);
         } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }

        return new CursorCollection<PacketModel>(cursor, BaseModel.Type.PACKET);
    }

    /**
     * Lists packets from sessions with has_issue = 0, newest first and with no row cap. Unlike the
     * two queries above, it filters on a session id rather than a packet id, so every packet of
     * session sessionId is skipped.
     */
    public static CursorCollection<PacketModel> queryForNotIssuedSessions(SQLiteDatabase db, final long sessionId) {
        Phrase selectPhrase = Phrase.from("SELECT "
                        + "   {packets}.{packet_id} AS {packets}_{packet_id}, "
                        + "   {sessions}.{session_key} AS {sessions}_{session_key}, "
                        + "   {sessions}.{test_cycle_id} AS {sessions}_{test_cycle_id}"
                        + " FROM "
                        + "   {packets} INNER JOIN "
                        + "   {sessions} "
                        + "   ON {packets}.{packet_session_id} = {sessions}.{session_id}"
                        + " WHERE "
                        + "   {sessions}.{has_issue} = 0 AND "
                        + "   {sessions}.{session_id} != ? ORDER BY "
                        + "   {packets}.{packet_id} DESC"
        );
        selectPhrase.put("packets", PacketDb.Contract.TABLE_NAME);
        selectPhrase.put("packet_id", PacketDb.Contract.ID);
        selectPhrase.put("packet_session_id", PacketDb.Contract.SESSION_ID);
        selectPhrase.put("sessions", SessionDb.Contract.TABLE_NAME);
        selectPhrase.put("session_id", SessionDb.Contract.ID);
        selectPhrase.put("session_key", SessionDb.Contract.SESSION_KEY);
        selectPhrase.put("test_cycle_id", SessionDb.Contract.TEST_CYCLE_ID);
        selectPhrase.put("has_issue", SessionDb.Contract.HAS_ISSUE);

        String selectSql = selectPhrase.format().toString();
        String [] selectionArgs = { String.valueOf(sessionId) };

        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, selectionArgs);
         } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }

        // As in the other collection queries, the returned CursorCollection takes over the open
        // cursor.
        return new CursorCollection<PacketModel>(cursor, BaseModel.Type.PACKET);
    }
}
