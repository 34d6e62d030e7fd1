/*
 * Stores a packet's id together with the session it belongs to, with no-op weight.
 */
package com.norvavo.android.model;

import com.norvavo.android.variant.Constants;

public class PacketModel extends BaseModel {

    public SessionModel session;
    public long id;

    @Override
    public Type getModelType() {
        return Type.PACKET;
    }

    @Override
    public long getWeight() {
        return Constants.NOOP_WEIGHT;
    }
}
