/*
 * Contract for the local store of sessions, packets, issues, logs, conditions and image
 * attachments, implemented by Dao. Callers start a session, put models into the open packet, then
 * fetch packets, serialize them and delete them.
 */
package com.norvavo.android.db;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.session.TestCycle;

import java.util.List;

import org.json.JSONObject;

public interface DbInterface {

    /**
     * Returns the row id of the packet opened for the new session.
     */
    long startNewSession(String sessionKey, String initialCondition);

    long startNewPacket();

    long updateCurrentSessionKey(String newSessionKey);

    List<SessionModel> getLocalSessions();

    void updateLocalSession(SessionModel model);

    /**
     * Returns the total number of rows removed across the packet tables.
     */
    long deletePacket(long packetId);

    int cleanUpSessions();

    JSONObject serializePacket(PacketModel model);

    SessionModel getCurrentSession();

    TestCycle getCurrentTestCycle();

    long updateTestCycle(TestCycle testCycle);

    long setAttachmentUploadUrlForId(ImageAttachmentModel imageAttachmentModel);

    List<ImageAttachmentModel> getAttachmentsToUpload();

    long updateAttachmentMergePath(ImageAttachmentModel imageAttachmentModel);

    List<ImageAttachmentModel> getAttachmentsForIssue(String issueId);

    long deleteAttachment(ImageAttachmentModel model);

    CursorCollection<PacketModel> getPacketsToSend();

    CursorCollection<PacketModel> getPacketsFromIssuedSessions();

    CursorCollection<PacketModel> getPacketsFromNonIssueSession();

    /**
     * Returns the inserted row id, or -1.
     */
    long put(BaseModel model);
}
