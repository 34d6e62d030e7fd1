/*
 * Sends stored packets to the server and then uploads image attachments, all on a background
 * executor. trigger queues a PacketSenderRunnable, whose run calls sendData. Each packet is
 * serialized, posted through messages, and deleted when processResponse allows it. An OK response
 * may carry upload_urls, which are stored on the issue's attachments in order. After the packets,
 * sendAttachments merges and uploads attachments in repeated batches, using the shared
 * uploadFailed flag that uploadFile sets, and then the database cleans up sessions.
 */
package com.norvavo.android.session.packet;

import com.norvavo.android.db.DbInterface;
import com.norvavo.android.db.PacketDb;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.ui.util.PreferencesStore;
import com.norvavo.android.util.FileUploadRequest;
import com.norvavo.android.util.Network;
import com.norvavo.android.util.Protocol;
import com.norvavo.android.util.WifiState;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PacketUploader {

    final static String TAG = "APPLAUSE_UPLOADER";

    @Inject ApiInterface apiInterface;
    @Inject DbInterface dao;
    @Inject
    NetworkExecutor executorService;
    @Inject
    PreferencesStore preferencesStore;

    Network network = new Network();

    /**
     * Shared by sendAttachments and uploadFile during one run; set when any file upload throws,
     * and read by the batch loop to stop.
     */
    private boolean uploadFailed;

    /**
     * The injector fills the injected fields here, so the dao, API and executor are set before
     * trigger can queue work.
     */
    public PacketUploader() {
        DaggerInjector.get().inject(this);
    }

    /**
     * Accepts either an array or a single string under the issue key and returns an array in both
     * cases; for example {"7":"u"} gives ["u"] for key "7", and a missing key gives an empty
     * array.
     */
    JSONArray convertUploadUrls(JSONObject issueJson, String issueId) {
        try {
            // JSONObject.get throws JSONException for a missing key, which the catch below turns
            // into an empty array.
            if (issueJson.get(issueId) instanceof JSONArray) {
                return issueJson.getJSONArray(issueId);
            }

            JSONArray urlArray = new JSONArray();
            urlArray.put(issueJson.getString(issueId));
            return urlArray;
        } catch (JSONException ex) {
            return new JSONArray();
        }
    }

    /**
     * Returns whether the attachment should be uploaded. An attachment without a screenshot path
     * is deleted from the database and skipped. Otherwise the merged file is produced only once
     * and its path is stored, so a later pass reuses it instead of merging again.
     */
    boolean mergeAttachments(DbInterface dao, ImageAttachmentModel attachment) {
        if (attachment.getScreenshotPath() == null) {
            dao.deleteAttachment(attachment);
            return false;
        }

        if (attachment.getMergedPath() == null) {
            String mergedPath = attachment.merge().getAbsolutePath();
            attachment.setMergedPath(mergedPath);
            dao.updateAttachmentMergePath(attachment);
        } else {
            new StringBuilder().append("Send attachment ").append(attachment.toString());
        }
        return true;
    }

    /**
     * The result decides whether sendData deletes the packet: OK and BAD_SESSION remove it, while
     * INTERNAL_ERROR and any other status keep it for a later trigger.
     */
    boolean processResponse(JSONObject json) {
        Protocol.SC.StatusType status = retrievePacketResponseStatus(json);

        switch (status) {
            case OK: {
                JSONObject uploadKeys = json.optJSONObject("upload_urls");
                processUploadUrlKeys(uploadKeys);
                return true;
            }
            case BAD_SESSION: {
                return true;
            }
            case INTERNAL_ERROR: {
                new StringBuilder().append("Internal server error occurred while trying to send packet ").append(json);
                return false;
            }
            default: {
                new StringBuilder().append("Unexpected status response from the server: ").append(status);
                return false;
            }
        }
    }

    void processUploadUrlKeys(JSONObject uploadKeys) {
        // Null when the OK response had no upload_urls object.
        if (uploadKeys == null) {
            return;
        }

        Iterator it = uploadKeys.keys();
        while (it.hasNext()) {
            String issueId = it.next().toString();
            setUploadUrlForIssue(convertUploadUrls(uploadKeys, issueId), issueId);

            new StringBuilder().append("Uploaded attachments for message ").append(issueId);
        }
    }

    /**
     * A response without a status field is read as INTERNAL_ERROR, so its packet is kept.
     */
    Protocol.SC.StatusType retrievePacketResponseStatus(JSONObject json) {
        return json == null ? Protocol.SC.StatusType.fromString(null) :
                Protocol.SC.StatusType.fromString(json.optString("status",
                        Protocol.SC.StatusType.INTERNAL_ERROR.name()));
    }

    void sendAttachments() {

        // Attachments are sent only when the preferences allow cellular upload or the Wi-Fi state
        // is not DISCONNECTED.
        if (!preferencesStore.uploadViaCellular() && DaggerInjector.get().getWifiState() == WifiState.DISCONNECTED) {
            return;
        }

        // Reset at the start of each run, so a failure in an earlier run does not block this one.
        uploadFailed = false;
        // The batch is fetched again after each pass until the query returns an empty list or an
        // upload fails.
        for (List<ImageAttachmentModel> attachments = dao.getAttachmentsToUpload();
             !attachments.isEmpty() && !uploadFailed;
             attachments = dao.getAttachmentsToUpload()) {

            if (attachments.size() > 0) {

                List<ImageAttachmentModel> merged = new ArrayList<ImageAttachmentModel>();
                for (ImageAttachmentModel attachment : attachments) {
                    if (mergeAttachments(dao, attachment)) {
                        merged.add(attachment);
                    }
                }

                Notifier notifier = DaggerInjector.get().getNotifier();
                notifier.showUploadNotification();
                // Summed only over attachments that passed mergeAttachments, so the progress
                // callback's total matches the files actually sent in this batch.
                int totalSize = 0;
                for (ImageAttachmentModel attachment : merged) {
                    totalSize += attachment.getFileSize();
                }
                AttachmentUploadProgress callback = new AttachmentUploadProgress(totalSize);
                for (ImageAttachmentModel attachment : merged) {
                    uploadFile(dao, attachment, callback);
                }
                notifier.cancelUploadNotification();
            }
        }
    }

    void sendData() {

        CursorCollection<PacketModel> packets = dao.getPacketsToSend();
        for (PacketModel packet : packets) {
            new StringBuilder().append("Sending packet ").append(packet.id).append(" session_key").append(packet.session.getKey());

            JSONObject json = dao.serializePacket(packet);

            // Identity check against the shared empty-packet marker; such packets are deleted
            // without a request.
            if (json == PacketDb.EMPTY_PACKET) {
                dao.deletePacket(packet.id);
                continue;
            }

            try {
                String packetString = !(json instanceof JSONObject)?json.toString():JSONObjectInstrumentation.toString(json);
                JSONObject response = apiInterface.messages(packetString);
                // An ApiException skips the delete, so the packet stays in the database and is
                // retried on a later trigger.
                boolean okToRemove = processResponse(response);
                if (okToRemove) {
                    dao.deletePacket(packet.id);
                    new StringBuilder().append("Sent: ").append(packet.id);
                }
            } catch (ApiInterface.ApiException e) {
                new StringBuilder().append("Failed: ").append(packet.id);
            }
        }

        packets.close();

        // Runs after every packet has been sent, so upload URLs stored from this run's OK
        // responses are already in the database.
        sendAttachments();

        dao.cleanUpSessions();
    }

    void setUploadUrlForIssue(JSONArray array, String issue_id) {
        List<ImageAttachmentModel> attachments = dao.getAttachmentsForIssue(issue_id);

        // Pairs URLs with the issue's attachments by position, up to the shorter list; for example
        // 3 URLs and 2 attachments assign the first two URLs and ignore the third. An entry that
        // cannot be read as a string is skipped.
        for (int i = 0, j = Math.min(array.length(), attachments.size()); i < j; ++i) {
            ImageAttachmentModel attachment = attachments.get(i);
            try {
                attachment.setUploadUrl(array.getString(i));
                dao.setAttachmentUploadUrlForId(attachment);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * On success the attachment record is deleted; on failure it stays for a later run, and
     * uploadFailed ends the batch loop.
     */
    void uploadFile(DbInterface dao, ImageAttachmentModel attachment, FileUploadRequest.FileUploadProgressCallback callback) {
        try {
            apiInterface.uploadFile(attachment, callback);
            if (dao.deleteAttachment(attachment) > 0L) {
                new StringBuilder().append("Image deleted ").append(attachment.getMergedPath());
            }
        } catch (ApiInterface.ApiException e) {
            uploadFailed = true;
            new StringBuilder().append("Image stays ").append(attachment.getIssueId());
        }
    }

    /**
     * Returns at once; sending happens on the injected network executor.
     */
    public void trigger() {
        executorService.execute(new PacketSenderRunnable());
    }

    /**
     * Calls sendData through the outer instance, so a subclass that overrides sendData changes
     * what the queued work does.
     */
    class PacketSenderRunnable implements Runnable {
        @Override
        public void run() {
            PacketUploader.this.sendData();
        }
    }
}
