package com.telnono.motoristphoenix.service.frn.login;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.frn.FrnUser;

/**
 * Wrapper for the returned member
 */
public class UserWrapper {

    /**
     * The inner member object
     */
    @SerializedName("member")
    private FrnUser member;

    /**
     * Returns null when the response has no "member" object.
     */
    public final FrnUser getMember() {
        return member;
    }

    public final void setMember(FrnUser member) {
        this.member = member;
    }
}
