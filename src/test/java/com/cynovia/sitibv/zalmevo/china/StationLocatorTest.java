package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

/** J04: from home's side menu, with the location granted, the locator asks once for the usual fuels, selects the closest station, rolls its fuels, lists what a filter matches, keeps a saved station and relocates. */
@RunWith(RobolectricTestRunner.class)
public class StationLocatorTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        Host.stopServer(server);
    }

    @Test
    public void closestStationIsSelectedAndAFuelFilterKeepsTheMapWorking() throws Exception {
        Activity home = Jobs.home();
        // the side-menu row asks for the location first; the user allows it
        Jobs.menuRow(home, "油站查询");
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        Host.allow(home, asked);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RalveTorActivity.class.getName(), next.getComponent().getClassName());
        RalveTorActivity map = (RalveTorActivity) Host.start(next);

        // On the first start the fuel filter hint asks for the usual fuels; once closed it stays closed.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按油品筛选") != null);
        Dialog hint = ShadowDialog.getLatestDialog();
        View picker = hint.getWindow().getDecorView();
        Host.tap(Host.find(picker, "92号汽油"));
        Host.tap(Host.find(picker, "95号汽油"));
        Host.tap(Host.find(picker, "知道了"));
        Thread.sleep(500);
        Host.idle();
        assertFalse(hint.isShowing());
        assertSame(hint, ShadowDialog.getLatestDialog());
        // Before a station is found the price roll holds no fuels, only its loader.
        RecyclerView fuels = map.findViewById(R.id.my_recycler_view);
        assertEquals(0, fuels.getAdapter().getItemCount());

        // The device's location service gives a fix beside the Chaoyangmen station.
        Host.waitFor(() -> fix(map, 39.9242, 116.4341) && map.getStationController().getSelectedStation() != null);
        assertEquals("CN0001", map.getStationController().getSelectedStation().getId());
        // The selected station's prices come from the server's price list and roll under its fuels.
        Host.waitFor(() -> Host.find(map.findViewById(R.id.price_roll), "CNY 7.62/L") != null);

        // The filter button opens the filter panel; one of the two fuels is taken off, a shop asked for, the panel closed.
        map.findViewById(R.id.secondaryButton).performClick();
        View panel = map.findViewById(R.id.left_frame_container);
        Host.waitFor(() -> Host.find(panel, "92号汽油") != null);
        Host.tap(Host.find(panel, "92号汽油"));
        Host.tap(Host.find(panel, "便利店"));
        map.findViewById(R.id.backButton).performClick();
        Host.idle();
        // With one fuel the roll shows that fuel and its price alone.
        View roll = map.findViewById(R.id.price_roll);
        Host.waitFor(() -> Host.find(roll, "95号汽油") != null && Host.find(roll, "CNY 8.11/L") != null);

        // The list of stations found holds the near ones with a shop alone, and a tapped station shows its details and prices.
        map.findViewById(R.id.listviewButton).performClick();
        Host.waitFor(() -> Host.find(panel, "示例加油站 中关村") != null);
        assertNull(Host.find(panel, "示例加油站 国贸"));
        assertNull(Host.find(panel, "示例加油站 陆家嘴"));
        Host.tap(Host.find(panel, "示例加油站 中关村"));
        Host.waitFor(() -> "CN0003".equals(map.getStationController().getSelectedStation().getId()));
        Host.waitFor(() -> Host.find(map.findViewById(R.id.stationDetailsView), "示例加油站 中关村") != null);
        assertNotNull(Host.find(map.findViewById(R.id.stationDetailsView), "中关村大街3号, 100080 北京, CN"));
        Host.waitFor(() -> Host.find(roll, "CNY 8.09/L") != null);

        // Saved, the station shows in the saved-stations panel without the panel's empty text beside it.
        Host.tap(Host.find(map.findViewById(R.id.stationDetailsView), "收藏"));
        Host.idle();
        Host.finger(map.findViewById(R.id.savedStationsButton));
        Host.waitFor(() -> Host.find(panel, "示例加油站 中关村") != null);
        assertNull(Host.find(panel, "暂无收藏的油站"));
        // the panel is opaque like the filter and list panels, so the search field and price roll below don't show through
        assertEquals(255, ((View) map.findViewById(R.id.favourite_bar).getParent()).getBackground().getAlpha());
        map.findViewById(R.id.backButton).performClick();

        // After each move the my-location button finds the station nearest the new fix, twice.
        relocate(map, 31.2397, 121.4998, "CN0004");
        relocate(map, 39.9242, 116.4341, "CN0001");
    }

    private static void relocate(RalveTorActivity map, double latitude, double longitude, String nearest) throws Exception {
        Host.idle(); // on the way: no fix for ten seconds
        map.findViewById(R.id.userLocationButton).performClick();
        Host.waitFor(() -> fix(map, latitude, longitude) && nearest.equals(map.getStationController().getSelectedStation().getId()));
    }

    /** A GPS fix (WGS84) of the device's location service, stamped with the device's clock. */
    private static boolean fix(Activity map, double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(10);
        here.setTime(ShadowSystem.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return true;
    }
}
