/*
 * Groups the permission, configuration and update settings, each created with its defaults, so
 * none is null before the server fills them.
 */
package com.norvavo.android.protocol.model;

/**
 * Settings the server hands out on identify.
 */
public class Bootstrap {

    public Permission permission = new Permission();
    BootstrapConfiguration configuration = new BootstrapConfiguration();
    Update update = new Update();

    public BootstrapConfiguration getConfiguration() {
        return configuration;
    }

    public Update getUpdate() {
        return update;
    }
}
