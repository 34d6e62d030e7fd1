package com.telnono.motoristphoenix.service.badges;

import com.cynovia.common.service.robbins.LanguageParam;

/**
 * Parameter of the badges call: the user whose awarded badges are read.
 */
public class BadgesRequest extends LanguageParam {

    private final transient String userId;

    public BadgesRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
