/*
 * Mutable holder for the settings an SSO call needs: the API key, the environment type, and the
 * OAuth client id and secret. Every field is null until its setter is called, and the setters
 * store values without any check.
 */
package com.cynovia.common.model.login;

/**
 * Where and as which client the SSO calls go: API key, environment type and OAuth client.
 */
public class SSOApiEnvironment {

    private String apikey;
    private String environmentType;
    private String clientId;
    private String clientSecret;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getEnvironmentType() {
        return environmentType;
    }

    public void setEnvironmentType(String environmentType) {
        this.environmentType = environmentType;
    }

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
}
