/*
 * Gson model of the user-agreement answer. status and info describe the call, and data lists the
 * agreements, each with an id, a version and bodys holding the text per language. Fields are
 * filled only by parsing, and any of them stays at its default when its key is missing.
 */
package com.cynovia.common.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user agreements the app must have signed (api/getUserAgreement); status 200 means success.
 */
public class UserAgreement {

    private int status;
    private String info;
    private List<UserAgreementData> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<UserAgreementData> getData() {
        return data;
    }

    public static class UserAgreementData {

        private String id;
        private String version;
        private Bodys bodys;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public Bodys getBodys() {
            return bodys;
        }
    }

    /** The agreement text (HTML) by language. */
    public static class Bodys {

        /**
         * Gson accepts the key as either "zh" or "ZH" and fills the same field; when both are
         * present, the one read last wins.
         */
        @SerializedName(value = "zh", alternate = {"ZH"})
        private String zh;

        public String getZH() {
            return zh;
        }
    }
}
