package com.cynovia.common;

import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;

import app.session.AppSession;

/**
 * The state of the running app as the older screens read it. Config and features come from
 * AppSession; setMarket and setGlobalConfig go through AppSession, so both stay in step.
 */
public class AppState {

    public static Market market;
    public static DashboardOrder dashboardOrder;
    public static RobbinsAnonymousUser anonymousUser;

    public static GlobalConfig getGlobalConfig() {
        return AppSession.getGlobalConfig();
    }

    public static LocalConfig getLocalConfig() {
        return AppSession.getLocalConfig();
    }

    public static boolean hasFeature(FeatureEnum feature) {
        return AppSession.isFeatureEnabled(feature);
    }

    public static void setMarket(Market selectedMarket) {
        market = selectedMarket;
        AppSession.setMarket(selectedMarket);
    }

    public static void setGlobalConfig(GlobalConfig config) {
        AppSession.setGlobalConfig(config);
    }
}
