/*
 * Defines the CONDITIONS table and reads back the rows of one packet as condition models.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ConditionModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;

import java.util.ArrayList;
import java.util.List;

public class ConditionDb {
    public interface Contract {
        public static final String TABLE_NAME = "CONDITIONS";
        public static final String PACKET_ID = "packet_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String DATA = "data";
        /**
         * Expands to CREATE TABLE CONDITIONS (packet_id INTEGER, timestamp INTEGER, data TEXT);
         * with no declared key, so rows are told apart only by SQLite's implicit rowid.
         */
        public static final String CREATE_TABLE = String.format("CREATE TABLE %s ("
                        + "%s INTEGER, "
                        + "%s INTEGER, "
                        + "%s TEXT);",
                TABLE_NAME,
                PACKET_ID,
                TIMESTAMP,
                DATA);
    }

    public static List<ConditionModel> queryForPacket(SQLiteDatabase db, long packetId) {
        // Selects rowid ahead of the columns so the serializer can read each row's id; the packet
        // id goes in as a bound argument, not spliced into the SQL.
        Cursor cursor = db.rawQuery("SELECT rowid, * FROM CONDITIONS where packet_id = ?", new String[]{String.valueOf(packetId)});
        List<ConditionModel> ret = new ArrayList<ConditionModel>();
        DatabaseSerializer<ConditionModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.CONDITION);
        // If no row matches, the list is returned empty; with no ORDER BY, rows come in whatever
        // order SQLite returns them.
        while (cursor.moveToNext()) {
            ret.add(serializer.fromDatabase(cursor));
        }
        cursor.close();
        return ret;
    }
}
