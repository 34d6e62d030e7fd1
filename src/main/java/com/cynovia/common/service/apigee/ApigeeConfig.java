package com.cynovia.common.service.apigee;

/**
 * Apigee services that also name the environment to the SSO screens ("prod", "uat" or "qa").
 */
public abstract class ApigeeConfig<P, L, F> extends ApigeeService<P, L, F> {

    public static String getEnvironment() {
        return getEnvType();
    }

    public static String getEnvironmentType() {
        return getEnvType();
    }
}
