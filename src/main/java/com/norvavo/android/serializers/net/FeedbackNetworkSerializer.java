package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.model.FeedbackModel;

import org.json.JSONArray;

/**
 * The issue id keys the upload URLs the server returns for the attachments.
 */
public final class FeedbackNetworkSerializer {

    private FeedbackNetworkSerializer() {
    }

    public static BaseMessage toNetwork(FeedbackModel model) {
        return new BaseMessage("feedback", model.getTimestamp())
                .put("issue_id", model.getIssueId())
                .put("message", model.getFeedback())
                .put("rating", model.getRating())
                .put("tags", new JSONArray(model.getTags()));
    }
}
