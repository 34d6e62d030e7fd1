/*
 * Builds the "condition" network message from a condition model, carrying its timestamp and its
 * JSON data under "data".
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.model.ConditionModel;

public final class ConditionNetworkSerializer {

    private ConditionNetworkSerializer() {
    }

    public static BaseMessage toNetwork(ConditionModel model) {
        return new BaseMessage("condition", model.getTimestamp()).put("data", model.getData());
    }
}
