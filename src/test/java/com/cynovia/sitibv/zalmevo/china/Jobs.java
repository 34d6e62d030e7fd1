package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.database.MGDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import org.robolectric.shadows.ShadowDialog;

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

    /** Home as a new user reaches it from the launcher: agreements, market, Continue, safety message. */
    static Activity home() throws Exception {
        Host.installedApp();
        Activity welcome = Host.start(Host.launcherIntent());
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // one dialog per agreement in force (stubs/server/data/agreements.json has two)
        int agreed = 0;
        for (Dialog d = ShadowDialog.getLatestDialog(); d.isShowing(); d = ShadowDialog.getLatestDialog()) {
            d.findViewById(R.id.tv_agree).performClick();
            agreed++;
            Dialog shown = d;
            Host.waitFor(() -> !shown.isShowing());
        }
        assertEquals("agreements accepted", 2, agreed);
        // China is chosen from the server's market list; Continue is enabled once its config is in
        View root = welcome.getWindow().getDecorView();
        View continueButton = welcome.findViewById(R.id.continueButton);
        Host.waitFor(() -> Host.find(root, "中国 - 中文") != null && continueButton.isEnabled());
        assertNotNull(Host.find(root, "继续"));
        continueButton.performClick();
        // first start: the safety message asks once
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.safetycontinueButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.safetycontinueButton).performClick();
        Host.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ZalmevoHomeActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** Opens home's side menu by its button, as a user taps it; its rows are the enabled CVPs. */
    static ListView menu(Activity home) throws InterruptedException {
        View menuButton = home.findViewById(R.id.menu_button_container);
        menuButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        menuButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ListView menu = home.findViewById(R.id.leftPanelMenu);
        Host.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        return menu;
    }

    /** Taps the side-menu row that shows the text and returns the screen it starts (null if none). */
    static Intent menuRow(Activity home, String text) throws InterruptedException {
        ListView menu = menu(home);
        Host.waitFor(() -> Host.find(menu, text) != null);
        View row = Host.find(menu, text);
        while (row.getParent() != menu) row = (View) row.getParent();
        menu.performItemClick(row, menu.indexOfChild(row) + menu.getFirstVisiblePosition(), 0);
        Host.idle();
        return shadowOf(home).getNextStartedActivity();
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
