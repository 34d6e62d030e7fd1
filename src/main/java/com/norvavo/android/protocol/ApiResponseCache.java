package com.norvavo.android.protocol;

import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.model.Bootstrap;

/**
 * Holds the last identify response; until one arrives, an empty one with default bootstrap.
 */
public class ApiResponseCache {

    IdentifyResponse identifyResponse = new IdentifyResponse();

    public IdentifyResponse getIdentifyResponse() {
        return identifyResponse;
    }

    public Bootstrap getBootstrap() {
        return identifyResponse.getBootstrap();
    }
}
