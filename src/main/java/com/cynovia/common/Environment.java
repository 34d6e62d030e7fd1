/*
 * Maps build-flavor strings to environment constants and folds them into coarser groups that
 * switch logging, loyalty and on-screen debugging. fromString matches flavors case-insensitively
 * and falls back to PROD. getGroup puts DEV and QA in the QA group, puts PRE, UAT and UAT_MPP_INT
 * in UAT, and puts PROD in PROD.
 */
package com.cynovia.common;

import android.annotation.SuppressLint;

import app.session.AppEnvironment;

import app.log.Logger;

public enum Environment {
    DEV("dev"), QA("qa"), UAT("uat"), PROD("prod"), PRE(
            "pre"), UAT_MPP_INT("uat_mpp_int");

    public enum EnvironmentGroup {
        QA, UAT, PROD, PRE
    }

    /**
     * Scans values() in order; "Uat" yields UAT, while null or any unmatched flavor logs a warning
     * and gets PROD behaviour.
     */
    public static Environment fromString(String string) {
        for (Environment environment : values()) {
            if (environment.flavor.equalsIgnoreCase(string)) {
                return environment;
            }
        }
        Logger.logWarning("Environment", "fromString(" + string + ") failed");
        return PROD;
    }

    /**
     * PRE is grouped with UAT here, so no constant returns EnvironmentGroup.PRE.
     */
    public EnvironmentGroup getGroup() {
        switch (this) {
            case DEV:
            case QA:
                return EnvironmentGroup.QA;
            case PRE:
            case UAT:
            case UAT_MPP_INT:
                return EnvironmentGroup.UAT;
            case PROD:
                return EnvironmentGroup.PROD;
            default:
                throw new RuntimeException("Unknown env: " + this);
        }
    }

    public MppGroup getMppGroup() {
        return MppGroup.MPP_TEST;
    }

    @Deprecated
    public enum MppGroup {
        MPP_TEST,
        MPP_INT,
        MPP_PREPROD,
        MPP_PROD,
    }

    private String flavor;

    private Environment(String flavor) {
        this.flavor = flavor;
    }


    public boolean isDevEnvironment() {
        return false;
    }


    /**
     * Decided by the environment held in AppEnvironment.app, not by this constant.
     */
    public boolean isLoggingEnabled() {
        return AppEnvironment.app.getGroup() != EnvironmentGroup.PROD;
    }

    /**
     * True for the UAT and PROD groups.
     */
    public boolean isProductionLoyalty() {
        return getGroup() != EnvironmentGroup.QA;
    }

    /**
     * Only the QA group, that is DEV and QA, allows it.
     */
    public boolean isAllowDebugOnScreen() {
        return getGroup() != EnvironmentGroup.UAT && getGroup() != EnvironmentGroup.PROD;
    }

    /**
     * Labels come from the group, so DEV gives "QA" and PRE gives "UAT".
     */
    public String getSimpleName() {
        switch (getGroup()) {
            case QA:
                return "QA";
            case UAT:
                return "UAT";
            case PROD:
                return "PROD";
            case PRE:
                return "PRE";
            default:
                return "";
        }
    }
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // Returns the same string fromString accepts, so fromString(e.toString()) gives back e.
        return flavor;
    }
}
