/*
 * Stores the library's records in a local SQLite database and reads them back for sending. A
 * session row is created first, then a packet row. Every log, condition, crash, feedback and bug
 * written afterwards is stamped with the current packet id, and each issue write also flags the
 * current session. The fields sessionId and currentPacketId hold this shared state, so
 * startNewSession must run before put; otherwise new rows carry packet id -1. Reads go to
 * per-table helper classes, and serializePacket turns one packet's rows into a single JSON object
 * through the network serializers.
 */
package com.norvavo.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ConditionModel;
import com.norvavo.android.model.CrashModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.model.LogModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.serializers.db.DatabaseSerializer;
import com.norvavo.android.serializers.net.BugNetworkSerializer;
import com.norvavo.android.serializers.net.ConditionNetworkSerializer;
import com.norvavo.android.serializers.net.CrashNetworkSerializer;
import com.norvavo.android.serializers.net.FeedbackNetworkSerializer;
import com.norvavo.android.serializers.net.LogNetworkSerializer;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Strings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dao implements DbInterface {
    DbHelper dbHelper;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Row id of the session made by startNewSession, and 0 until then. It filters the session
     * updates and the flagging of sessions that have an issue, and it is passed to
     * getPacketsFromNonIssueSession.
     */
    long sessionId;
    /**
     * Stays -1 until a packet is started. Each putLog, putCondition and issue put writes this
     * value into packet_id, and the send queries receive it.
     */
    long currentPacketId = -1;

    public Dao(Context context, String filename) {
        this.dbHelper = new DbHelper(context, filename);
        // Opening the database here creates the tables on first use. After a version change it
        // also runs onUpgrade, which drops and recreates every table, so all stored rows are lost.
        this.sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    public long startNewSession(String sessionKey, String initialCondition) {
        SessionModel model = new SessionModel();
        model.setKey(sessionKey);
        model.setInitialCondition(initialCondition);
        // -1 marks "no test cycle". serializePacket adds the cycle id only when it is above 0, so
        // this default never reaches the JSON.
        model.setTestCycleId(-1);
        // insert returns -1 on failure, and that -1 would then become the session id used by every
        // later update.
        sessionId = putSession(model);
        // Returns the id of the first packet, not the id of the session.
        return startNewPacket();
    }

    public long startNewPacket() {
        DatabaseSerializer<PacketModel> packetDatabaseSerializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.PACKET);
        PacketModel model = new PacketModel();
        model.session = new SessionModel();
        // Only the row id is filled in, which is enough for the serializer to link the packet to
        // its session.
        model.session.setRowId(sessionId);

        // A failed insert yields -1, and that value is then stamped on every row added until the
        // next packet starts.
        currentPacketId = sqLiteDatabase.insert("PACKETS", null, packetDatabaseSerializer.toDatabase(model));
        return currentPacketId;
    }

    public long updateCurrentSessionKey(String newSessionKey) {
        ContentValues values = new ContentValues();
        values.put("session_key", newSessionKey);
        // Returns the number of session rows changed, widened to long, so 0 means no row had the
        // current session id.
        return sqLiteDatabase.update("SESSIONS",
                values,
                "session_id=?",
                new String[]{Long.toString(sessionId)});
    }

    public List<SessionModel> getLocalSessions() {
        return SessionDb.queryForLocalSessions(sqLiteDatabase);
    }

    public void updateLocalSession(SessionModel session) {
        SessionDb.updateLocalSession(sqLiteDatabase, session);
    }

    /**
     * Builds the list in a fixed order: logs, conditions, crashes, feedbacks, then bugs. The JSON
     * array in serializePacket keeps this order.
     */
    List<BaseMessage> getMessages(long packetId) {
        List<BaseMessage> jsonObjects = new ArrayList<>();

        for (LogModel model : getLogs(packetId)) {
            jsonObjects.add(LogNetworkSerializer.toNetwork(model));
        }
        for (ConditionModel model : getConditions(packetId)) {
            jsonObjects.add(ConditionNetworkSerializer.toNetwork(model));
        }
        for (CrashModel model : getCrashes(packetId)) {
            jsonObjects.add(CrashNetworkSerializer.toNetwork(model));
        }
        for (FeedbackModel model : getFeedbacks(packetId)) {
            jsonObjects.add(FeedbackNetworkSerializer.toNetwork(model));
        }
        for (BugModel model : getBugs(packetId)) {
            jsonObjects.add(BugNetworkSerializer.toNetwork(model));
        }

        return jsonObjects;
    }

    List<FeedbackModel> getFeedbacks(long packetId) {
        return IssueDb.query(sqLiteDatabase, packetId, BaseModel.Type.FEEDBACK);
    }

    List<BugModel> getBugs(long packetId) {
        return IssueDb.query(sqLiteDatabase, packetId, BaseModel.Type.BUG);
    }

    public long deletePacket(long packetId) {
        String[] packetIdArray = new String[]{Long.toString(packetId)};
        // Removes the packet and its rows from LOGS, ISSUES and CONDITIONS, and returns the total
        // count. For example, 1 packet, 3 logs and 1 issue give 5. IMAGES rows are keyed by issue
        // id and are not touched here.
        int rowsDeleted = sqLiteDatabase.delete("PACKETS", "packet_id = ?", packetIdArray);
        rowsDeleted += sqLiteDatabase.delete("LOGS", "packet_id = ?", packetIdArray);
        rowsDeleted += sqLiteDatabase.delete("ISSUES", "packet_id = ?", packetIdArray);
        rowsDeleted += sqLiteDatabase.delete("CONDITIONS", "packet_id = ?", packetIdArray);
        return rowsDeleted;
    }

    public int cleanUpSessions() {
        return SessionDb.removeAloneSessions(sqLiteDatabase);
    }

    public JSONObject serializePacket(PacketModel model) {
        JSONObject packetObject = new JSONObject();
        JsonUtils.safePut(packetObject, "session_key", model.session.getKey());
        // Only positive ids are sent, so the -1 set by startNewSession is left out.
        if (model.session.getTestCycleId() > 0) {
            JsonUtils.safePut(packetObject, "ut_test_cycle_id", model.session.getTestCycleId());
        }
        JsonUtils.safePut(packetObject, "packet_id", model.id);
        JSONArray jsonMessages = new JSONArray();
        // The array is attached before it is filled. The object holds the same array, so messages
        // added below still appear in the output.
        JsonUtils.safePut(packetObject, "messages", jsonMessages);
        List<BaseMessage> messages = getMessages(model.id);
        // With no messages, the shared PacketDb.EMPTY_PACKET is returned and the object built
        // above is discarded.
        if (messages.size() == 0) {
            return PacketDb.EMPTY_PACKET;
        }
        for (BaseMessage message : messages) {
            jsonMessages.put(message.toJson());
        }
        return packetObject;
    }

    public SessionModel getCurrentSession() {
        return SessionDb.queryForSession(sqLiteDatabase, sessionId);
    }

    public TestCycle getCurrentTestCycle() {
        SessionModel session = getCurrentSession();
        return new TestCycle(session.getTestCycleId(), session.getTestCycleName());
    }

    public long updateTestCycle(TestCycle testCycle) {
        ContentValues values = new ContentValues();
        values.put("test_cycle_id", testCycle.getId());
        values.put("test_cycle_name", testCycle.getName());
        // The null where clause updates every row in SESSIONS, not only the current session.
        return sqLiteDatabase.update("SESSIONS", values, null, null);
    }

    public long setAttachmentUploadUrlForId(ImageAttachmentModel imageAttachmentModel) {
        ContentValues values = new ContentValues();
        values.put("upload_url", imageAttachmentModel.getUploadUrl());

        return sqLiteDatabase.update("IMAGES",
                values,
                "rowid=?",
                new String[]{Long.toString(imageAttachmentModel.getRowId())});
    }

    public List<ImageAttachmentModel> getAttachmentsToUpload() {
        return ImageAttachmentDb.queryForAttachmentsToUpload(sqLiteDatabase);
    }

    public long updateAttachmentMergePath(ImageAttachmentModel imageAttachmentModel) {
        ContentValues values = new ContentValues();
        values.put("merged_path", imageAttachmentModel.getMergedPath());

        return sqLiteDatabase.update("IMAGES",
                values,
                "rowid=?",
                new String[]{Long.toString(imageAttachmentModel.getRowId())});
    }

    public List<LogModel> getLogs(long packetId) {
        return LogDb.queryForPacket(sqLiteDatabase, packetId);
    }

    public List<ImageAttachmentModel> getAttachmentsForIssue(String issueId) {
        return ImageAttachmentDb.queryForIssue(sqLiteDatabase, issueId);
    }

    public long deleteAttachment(ImageAttachmentModel model) {
        long rowsDeleted = sqLiteDatabase.delete("IMAGES", "rowid=?", new String[]{Long.toString(model.getRowId())});
        // The files are removed after the row delete, even when that delete matched 0 rows.
        model.deleteFiles();
        return rowsDeleted;
    }

    public List<ConditionModel> getConditions(long packetId) {
        return ConditionDb.queryForPacket(sqLiteDatabase, packetId);
    }

    public List<CrashModel> getCrashes(long packetId) {
        return IssueDb.query(sqLiteDatabase, packetId, BaseModel.Type.CRASH);
    }

    public CursorCollection<PacketModel> getPacketsToSend() {
        return PacketDb.queryForSessionsToSend(sqLiteDatabase, currentPacketId);
    }

    public CursorCollection<PacketModel> getPacketsFromIssuedSessions() {
        return PacketDb.queryForPacketsFromIssuedSession(sqLiteDatabase, currentPacketId);
    }

    public CursorCollection<PacketModel> getPacketsFromNonIssueSession() {
        // This query filters by the current session id, while the two queries above receive the
        // current packet id.
        return PacketDb.queryForNotIssuedSessions(sqLiteDatabase, sessionId);
    }

    /**
     * Sends the model to its typed insert and returns the new row id, or -1 when the insert fails.
     * Types without a case, such as PACKET, also return -1. Each cast relies on getModelType
     * matching the model's class.
     */
    public long put(BaseModel model) {
        long result;
        switch (model.getModelType()) {
            case LOG:
                result = putLog((LogModel) model);
                break;
            case SESSION:
                result = putSession((SessionModel) model);
                break;
            case CRASH:
                result = putCrash((CrashModel) model);
                break;
            case CONDITION:
                result = putCondition((ConditionModel) model);
                break;
            case ATTACHMENT:
                result = putAttachment((ImageAttachmentModel) model);
                break;
            case FEEDBACK:
                result = putFeedback((FeedbackModel) model);
                break;
            case BUG:
                result = putBug((BugModel) model);
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    long putFeedback(FeedbackModel model) {
        DatabaseSerializer<FeedbackModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.FEEDBACK);
        ContentValues values = serializer.toDatabase(model);
        // ContentValues.put replaces any packet_id the serializer may have written, so the open
        // packet always wins.
        values.put("packet_id", currentPacketId);

        long newRowId = sqLiteDatabase.insert("ISSUES", null, values);
        // Attachments are linked by the issue's own id, not by its row id. They are stored even if
        // the issue insert returned -1.
        for (ImageAttachmentModel attachment : model.getAttachments()) {
            attachment.setIssueId(model.getIssueId());
            putAttachment(attachment);
        }
        setSessionThatHasIssue();
        return newRowId;
    }

    long putBug(BugModel model) {
        DatabaseSerializer<BugModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.BUG);
        ContentValues values = serializer.toDatabase(model);
        values.put("packet_id", currentPacketId);

        long newRowId = sqLiteDatabase.insert("ISSUES", null, values);
        for (ImageAttachmentModel attachment : model.getAttachments()) {
            attachment.setIssueId(model.getIssueId());
            putAttachment(attachment);
        }
        setSessionThatHasIssue();
        return newRowId;
    }

    long putCrash(CrashModel model) {
        DatabaseSerializer<CrashModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.CRASH);
        ContentValues values = serializer.toDatabase(model);
        values.put("packet_id", currentPacketId);
        // Unlike feedback and bug, a crash gets a fresh random issue id that overrides any value
        // from the serializer.
        values.put("issue_id", Strings.randomString());

        long newRowId = sqLiteDatabase.insert("ISSUES", null, values);
        setSessionThatHasIssue();
        return newRowId;
    }

    void setSessionThatHasIssue() {
        ContentValues values = new ContentValues();
        // The Boolean is stored by SQLite as 1.
        values.put("has_issue", true);

        sqLiteDatabase.update("SESSIONS",
                values,
                "session_id=?",
                new String[]{Long.toString(sessionId)});

    }

    long putAttachment(ImageAttachmentModel model) {
        DatabaseSerializer<ImageAttachmentModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.ATTACHMENT);
        ContentValues values = serializer.toDatabase(model);
        // Attachment rows get no packet id. They reach their issue only through the issue id the
        // caller set.
        long newRowId = sqLiteDatabase.insert("IMAGES", null, values);
        return newRowId;
    }

    long putSession(SessionModel model) {
        DatabaseSerializer<SessionModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.SESSION);
        ContentValues values = serializer.toDatabase(model);
        // Session rows carry no packet id, because the packet rows point to the session instead.
        return sqLiteDatabase.insert("SESSIONS", null, values);
    }

    long putCondition(ConditionModel model) {
        DatabaseSerializer<ConditionModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.CONDITION);
        ContentValues values = serializer.toDatabase(model);
        values.put("packet_id", currentPacketId);
        return sqLiteDatabase.insert("CONDITIONS", null, values);
    }

    long putLog(LogModel model) {
        DatabaseSerializer<LogModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.LOG);
        ContentValues values = serializer.toDatabase(model);
        values.put("packet_id", currentPacketId);
        return sqLiteDatabase.insert("LOGS", null, values);
    }

}
