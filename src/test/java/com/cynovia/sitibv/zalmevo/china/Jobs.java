package com.cynovia.sitibv.zalmevo.china;

import android.app.Application;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.database.MGDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.business.GlobalConfigBusiness;
import app.business.MarketBusiness;
import app.session2.AppSession;
import callback.ServerCallback;
import error.ApiError;

/** The session the start screens leave for the jobs' screens: the first market chosen, its global config fetched. */
final class Jobs {

    private Jobs() {
    }

    static Application session() throws Exception {
        Application app = Host.installedApp();
        MGDao.setAllowDatabaseOnMainThread(true);
        OpenHelperManager.getHelper(app, ZalmevoDatabaseHelper.class);
        AtomicReference<List<Market>> markets = new AtomicReference<>();
        MarketBusiness.fetchMarkets(into(markets));
        Host.waitFor(() -> markets.get() != null);
        Market market = markets.get().get(0);
        AppSession.setMarket(market);
        AtomicReference<GlobalConfig> config = new AtomicReference<>();
        GlobalConfigBusiness.fetchGlobalConfigFromServer(market, null, false, into(config));
        Host.waitFor(() -> config.get() != null);
        AppSession.setGlobalConfig(config.get());
        return app;
    }

    static void end() {
        OpenHelperManager.releaseHelper();
        AppSession.setGlobalConfig(null);
        AppSession.setMarket(null);
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    private static <T> ServerCallback<T> into(final AtomicReference<T> result) {
        return new ServerCallback<T>() {
            @Override
            public void onServerSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailure(ApiError error) {
                throw new AssertionError(error);
            }
        };
    }
}
