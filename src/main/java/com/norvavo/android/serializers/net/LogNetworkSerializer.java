/*
 * Builds the "log" network message from a log model, putting its level, tag and message under keys
 * of the same names.
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.model.LogModel;

public final class LogNetworkSerializer {

    private LogNetworkSerializer() {
    }

    public static BaseMessage toNetwork(LogModel model) {
        return new BaseMessage("log", model.getTimestamp())
                .put("level", model.getLevel())
                .put("tag", model.getTag())
                .put("message", model.getMessage());
    }
}
