/*
 * Builds the "crash" network message from a crash model: its timestamp plus the crash text under
 * "message".
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.model.CrashModel;

public final class CrashNetworkSerializer {

    private CrashNetworkSerializer() {
    }

    public static BaseMessage toNetwork(CrashModel model) {
        return new BaseMessage("crash", model.getTimestamp()).put("message", model.getMessage());
    }
}
