/*
 * Picks the full endpoint URL for four remote calls from the app's current environment group:
 * sending a notice, the question list, goods info and payment methods. Each getter keeps no state
 * and reads the group again on every call, so a group change takes effect on the next call.
 */
package com.telnono.motoristphoenix.business.alvovio;

import com.cynovia.common.Environment;

import app.session.AppEnvironment;

/**
 * Environment dependent urls.
 */
public class ConstansWecar {
    /**
     * Get url to send notice.
     *
     * @return the url.
     */
    public static String getSendNoticeUrl() {
        // Checks run QA, then UAT, then PRE. The group must not be null, because equals is called
        // on it, and it is fetched again for each comparison.
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)) {
            return "https://test-api.example/nonfuel/product/sendNotice";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
            // UAT and PRE share the staging host, so both groups reach the same backend.
            return "https://staging-api.example/nonfuel/product/sendNotice";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            return "https://staging-api.example/nonfuel/product/sendNotice";
        } else {
            // Any group other than QA, UAT or PRE, PROD included, gets the production host.
            return "https://prod-api.example/nonfuel/product/sendNotice";
        }
    }

    /**
     * Gets the faq url.
     *
     * @return the faq url.
     */
    public static String getWecarBaseUrl() {
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)) {
            // Returns a complete URL that already includes the question-list path, not a bare
            // host.
            return "https://test-api.example/station/index/getQuestion";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
            return "https://staging-api.example/station/index/getQuestion";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            return "https://staging-api.example/station/index/getQuestion";
        } else {
            return "https://prod-api.example/station/index/getQuestion";
        }
    }

    /**
     * Gets goods info url.
     *
     * @return the goods info url.
     */
    public static String getGoodsInfoUrl() {
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)) {
            // Host selection is the same in all four getters and only the path differs. A change
            // to a host must therefore be made in every method.
            return "https://test-api.example/nonfuel/product/getInfo";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
            return "https://staging-api.example/nonfuel/product/getInfo";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            return "https://staging-api.example/nonfuel/product/getInfo";
        } else {
            return "https://prod-api.example/nonfuel/product/getInfo";
        }
    }

    /**
     * Gets pay method url.
     *
     * @return the pay method url.
     */
    public static String getPayMethodUrl() {
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)) {
            return "https://test-api.example/station/index/getPayment";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
            return "https://staging-api.example/station/index/getPayment";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            return "https://staging-api.example/station/index/getPayment";
        } else {
            return "https://prod-api.example/station/index/getPayment";
        }
    }
}
