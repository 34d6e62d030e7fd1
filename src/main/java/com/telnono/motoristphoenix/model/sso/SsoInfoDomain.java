/*
 * Carries a status code and a nested DataBean holding client credentials, service base URLs and
 * two further string settings, all as plain getters and setters with no logic. The outer getData
 * and setData read and write a field named info, so the accessor names and the field name differ.
 * DataBean field names use underscores, and its accessors keep those names, as in
 * getApim_base_url.
 */
package com.telnono.motoristphoenix.model.sso;

public class SsoInfoDomain {


    /**
     * Nested payload; it stays null until setData is called or a mapper fills it.
     */
    private DataBean info;

    public DataBean getData() {
        return info;
    }

    public void setData(DataBean info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status code; it is 0 until set.
     */
    private int status;

    /**
     * Flat holder of string settings; each field starts as null and changes only through its
     * setter or a mapper that writes fields directly.
     */
    public static class DataBean {

        private String clientId;
        private String clientSecret;
        private String apim_base_url;
        private String cf_base_url;
        private String loyalty_base_url;
        private String sso_base_url;
        private String personal_info_collection;
        private String third_party_collection;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }

        public String getApim_base_url() {
            return apim_base_url;
        }

        public void setApim_base_url(String apim_base_url) {
            this.apim_base_url = apim_base_url;
        }

        public String getCf_base_url() {
            return cf_base_url;
        }

        public void setCf_base_url(String cf_base_url) {
            this.cf_base_url = cf_base_url;
        }

        public String getLoyalty_base_url() {
            return loyalty_base_url;
        }

        public void setLoyalty_base_url(String loyalty_base_url) {
            this.loyalty_base_url = loyalty_base_url;
        }

        public String getSso_base_url() {
            return sso_base_url;
        }

        public void setSso_base_url(String sso_base_url) {
            this.sso_base_url = sso_base_url;
        }

        public String getPersonal_info_collection() {
            return personal_info_collection;
        }

        public void setPersonal_info_collection(String personal_info_collection) {
            this.personal_info_collection = personal_info_collection;
        }

        public String getThird_party_collection() {
            return third_party_collection;
        }

        public void setThird_party_collection(String third_party_collection) {
            this.third_party_collection = third_party_collection;
        }
    }
}
