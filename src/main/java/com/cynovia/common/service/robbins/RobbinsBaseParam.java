package com.cynovia.common.service.robbins;

/**
 * Base of Robbins request bodies and entities: the id of the Robbins record the call addresses.
 * Transient, so Gson leaves it out of the body and ORMLite does not store it; only the API call
 * uses it.
 */
public class RobbinsBaseParam extends LanguageParam {

    protected transient String robbinsId;

    public RobbinsBaseParam() {
    }

    public RobbinsBaseParam(String robbinsId) {
        this.robbinsId = robbinsId;
    }

    public String getGuid() {
        return robbinsId;
    }
}
