/*
 * Replaces the base send step used by trigger. Packets from sessions that have issues are
 * serialized, sent and deleted as in the base class. Packets from all other sessions are deleted
 * without being sent. No attachment upload happens in this path, and sessions are cleaned up at
 * the end.
 */
package com.norvavo.android.session.packet;

import com.norvavo.android.db.PacketDb;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.serializers.db.CursorCollection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class ProductionPacketUploader extends PacketUploader {

    @Override
    void sendData() {

        CursorCollection<PacketModel> packetsFromIssuedSessions = dao.getPacketsFromIssuedSessions();
        for (PacketModel packet : packetsFromIssuedSessions) {
            new StringBuilder().append("Sending packet ").append(packet.id).append(" session_key").append(packet.session.getKey());

            JSONObject packetParsedToJson = dao.serializePacket(packet);

            // Packets that serialize to the shared empty marker are deleted without a request.
            if (packetParsedToJson == PacketDb.EMPTY_PACKET){
                dao.deletePacket(packet.id);
                continue;
            }

            try {
                String packetJson = !(packetParsedToJson instanceof JSONObject)?packetParsedToJson.toString():JSONObjectInstrumentation.toString(packetParsedToJson);
                JSONObject response = apiInterface.messages(packetJson);

                // OK or BAD_SESSION deletes the packet; other statuses or an ApiException keep it
                // for a later trigger.
                boolean okToRemove = processResponse(response);
                if (okToRemove) {
                    dao.deletePacket(packet.id);
                    new StringBuilder().append("Sent: ").append(packet.id);
                }
            } catch (ApiInterface.ApiException e) {
                new StringBuilder().append("Failed: ").append(packet.id);
            }
        }

        // The first cursor is closed before the second query is opened.
        packetsFromIssuedSessions.close();
        // Packets from sessions without issues are dropped in production
        CursorCollection<PacketModel> packetFromNonIssueSessions = dao.getPacketsFromNonIssueSession();
        for (PacketModel packet : packetFromNonIssueSessions) {
            dao.deletePacket(packet.id);
            new StringBuilder().append("Prod deleted: ").append(packet.id);
        }
        packetFromNonIssueSessions.close();

        // Runs after both cursors are closed, once sending and deleting are done.
        dao.cleanUpSessions();
    }
}
