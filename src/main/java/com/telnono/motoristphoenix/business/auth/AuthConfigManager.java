/*
 * Loads the AppAuth client configuration from a raw JSON resource chosen by the environment group.
 * It validates the configuration and exposes it through a weakly held singleton. The constructor
 * runs the load once and records success or failure on the AuthConfiguration instead of throwing.
 * Loading first hashes the file bytes, then takes the client ID from AppConfigHelper. It then
 * checks that this app handles the redirect URI, and either uses a discovery URI or builds
 * explicit endpoints on the SSO base URL. The saved hash in the private preferences lets callers
 * detect that the file changed since the last saveHash.
 */
package com.telnono.motoristphoenix.business.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;
import app.business.AppConfigHelper;
import app.business.UserAgreementDialog;
import app.session.AppEnvironment;

import com.telnono.motoristphoenix.model.auth.AuthConfiguration;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthConfigManager {

    /**
     * Weakly held, so the instance can be collected when unused; getInstance then builds a new
     * one, which reloads and revalidates the resource.
     */
    private static WeakReference<AuthConfigManager> instanceRef = new WeakReference<>(null);
    private final SharedPreferences prefs;
    private AuthConfiguration configuration;

    private AuthConfigManager(Context context) {
        prefs = context.getSharedPreferences("auth_configuration", Context.MODE_PRIVATE);
        configuration = new AuthConfiguration();
        // On failure, any fields set before the failing step stay on the configuration, and
        // success is false.
        try {
            loadConfiguration(context);
            configuration.setSuccess(true);
        } catch (InvalidConfigurationException e) {
            configuration.setSuccess(false);
        }
    }

    /**
     * A fresh instance repeats the redirect check, which depends on the user agreement, so it may
     * succeed where an earlier one failed.
     */
    public static AuthConfigManager getInstance(Context context) {
        AuthConfigManager config = instanceRef.get();
        if (config == null) {
            config = new AuthConfigManager(context);
            instanceRef = new WeakReference<>(config);
        }
        return config;
    }

    /**
     * optString gives an empty string for a missing key, and blank values become null, so missing
     * and blank are treated alike; a NullPointerException from the blank check also yields null.
     */
    private String optStringOrNull(JSONObject json, String field) {
        String value = json.optString(field);
        try {
            return LegalTermsUtils.isBlankString(value) ? null : value;
        } catch (NullPointerException ex) {
            return null;
        }
    }

    private String requireString(JSONObject json, String field)
            throws InvalidConfigurationException {
        String value = optStringOrNull(json, field);
        if (value == null) {
            throw new InvalidConfigurationException(field + "is required but not specified " +
                    "in the configuration file");
        }
        return value;
    }

    /**
     * ssoBase is prepended as raw text with no separator, so the field must supply any needed
     * slash; with ssoBase "" the field value is used alone. Any failure, including a missing
     * required field, is rethrown as could not be parsed.
     */
    private Uri parseUri(String ssoBase, JSONObject json, String field)
            throws InvalidConfigurationException {
        Uri uri;
        try {
            String uriStr = requireString(json, field);
            uri = Uri.parse(ssoBase + uriStr);
        } catch (Throwable e) {
            throw new InvalidConfigurationException(field + " could not be parsed", e);
        }

        // Each rejected shape gets its own message: relative or opaque URIs, user info, query, or
        // fragment.
        if (!uri.isHierarchical() || !uri.isAbsolute()) {
            throw new InvalidConfigurationException(field + " must be hierarchical and absolute");
        }

        if (!TextUtils.isEmpty(uri.getEncodedUserInfo())) {
            throw new InvalidConfigurationException(field + " must not have user info");
        }

        if (!TextUtils.isEmpty(uri.getEncodedQuery())) {
            throw new InvalidConfigurationException(field + " must not have query parameters");
        }

        if (!TextUtils.isEmpty(uri.getEncodedFragment())) {
            throw new InvalidConfigurationException(field + " must not have a fragment");
        }

        return uri;
    }

    /**
     * Adds an https-only scheme rule on top of the checks in parseUri.
     */
    private Uri parseHttpsUri(String ssoBase, JSONObject json, String field)
            throws InvalidConfigurationException {
        Uri uri = parseUri(ssoBase, json, field);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || !("https".equals(scheme))) {
            throw new InvalidConfigurationException(field + " must have an https scheme");
        }
        return uri;
    }

    /**
     * Without local consent this returns false, which makes the whole load fail. Otherwise it
     * looks in this package for a browsable VIEW activity matching the redirect URI.
     */
    private boolean isRedirectHandled(Context context) {
        boolean isAgree = UserAgreementDialog.isAgreedLocally(context);
        if (!isAgree) {
            return false;
        }

        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(configuration.getRedirectUri());

        List<ResolveInfo> resolveInfo =
                context.getPackageManager().queryIntentActivities(intent, 0);
        return !resolveInfo.isEmpty();
    }

    private void loadConfiguration(Context context) throws InvalidConfigurationException {
        JSONObject json = readConfigurationJson(context);
        configuration.setClientId(AppConfigHelper.getClientId());
        configuration.setAuthorizationScope(requireString(json, "authorization_scope"));
        // The redirect URI must be set here because isRedirectHandled reads it from the
        // configuration.
        configuration.setRedirectUri(parseUri("", json, "redirect_uri"));

        if (!isRedirectHandled(context)) {
            throw new InvalidConfigurationException("redirect_uri is not handled by any activity" +
                    " in this app.");
        }

        // With no discovery_uri, or a blank one, the authorization and token endpoints are built
        // on the SSO base. A registration endpoint, without the base, is required only when
        // AppConfigHelper supplies no client ID.
        if (StringUtils.isBlank(optStringOrNull(json, "discovery_uri"))) {
            String ssoBase = AppConfigHelper.getSsoBaseUrl();
            configuration.setAuthorizationEndpointUri(
                    parseHttpsUri(ssoBase, json, "authorization_endpoint_uri"));
            configuration.setTokenEndpointUri(
                    parseHttpsUri(ssoBase, json, "token_endpoint_uri"));
            if (configuration.getClientId() == null) {
                configuration.setRegistrationEndpointUri(
                        parseHttpsUri("", json, "registration_endpoint_uri"));
            }
        } else {
            // Parsed without the SSO base, so the file must hold a complete https URL.
            configuration.setDiscoveryUri(parseHttpsUri("", json, "discovery_uri"));
        }
    }

    private JSONObject readConfigurationJson(Context context)
            throws InvalidConfigurationException {
        // Which resource is read depends on getConfigurationResId, so AppEnvironment must already
        // be initialized.
        InputStream configInput = context.getResources().openRawResource(getConfigurationResId());
        Source source = Okio.source(configInput);
        Buffer buffer = new Buffer();

        BufferedSource buffered = Okio.buffer(source);
        try {
            buffered.readAll(buffer);
            // The hash is taken from the buffer before readString drains it; reversing these steps
            // would hash an empty buffer.
            configuration.setConfigurationHash(
                    buffer.sha256().base64());
            return new JSONObject(buffer.readString(Charset.forName("UTF-8")));
        } catch (IOException ex) {
            throw new InvalidConfigurationException("Failed to read configuration: "
                    + ex.getMessage());
        } catch (JSONException ex) {
            throw new InvalidConfigurationException("Unable to parse configuration: "
                    + ex.getMessage());
        } finally {
            // Close errors are ignored so they cannot hide the result or the exception already
            // thrown.
            try {
                buffered.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * If no hash has been saved yet, lastHash is null and this returns true.
     */
    public boolean isConfigurationChanged() {
        // if prior configuration hash differs from what was specified in this configuration,
        // the configuration has changed
        String lastHash = getLastHash();
        return !configuration.getConfigurationHash().equals(lastHash);
    }


    /**
     * QA maps to auth_config, UAT and PRE to auth_config_uat, and every other group to
     * auth_config_prod.
     */
    private int getConfigurationResId() {
        switch (AppEnvironment.app.getGroup()) {
            case QA:
                return R.raw.auth_config;
            case UAT:
            case PRE:
                return R.raw.auth_config_uat;
            default:
                return R.raw.auth_config_prod;
        }
    }

    private String getLastHash() {
        return prefs.getString("last_hash", null);
    }

    /**
     * apply writes asynchronously, so the saved hash may reach disk after this returns.
     */
    public void saveHash() {
        prefs.edit()
                .putString("last_hash", configuration.getConfigurationHash())
                .apply();
    }

    public AuthConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Always returns the AppAuth default connection builder, whatever configuration was loaded.
     */
    public ConnectionBuilder getServiceConfiguration() {
        return DefaultConnectionBuilder.INSTANCE;
    }

}
