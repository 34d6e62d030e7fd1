package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.model.BugModel;

/**
 * The issue id keys the upload URLs the server returns for the attachments.
 */
public final class BugNetworkSerializer {

    private BugNetworkSerializer() {
    }

    public static BaseMessage toNetwork(BugModel model) {
        return new BaseMessage("bug", model.getTimestamp())
                .put("issue_id", model.getIssueId())
                .put("title", model.getTitle());
    }
}
