package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** J04: from home's side menu, with the location granted, the locator selects the closest station, rolls its fuels and keeps working after a fuel filter. */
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

        // The location SDK reports a fix beside the Chaoyangmen station to the screen's location supplier.
        locate(map, 39.9242, 116.4341);
        Host.waitFor(() -> map.getStationController().getSelectedStation() != null);
        assertEquals("CN0001", map.getStationController().getSelectedStation().getId());
        RecyclerView fuels = map.findViewById(R.id.my_recycler_view);
        assertEquals(3, fuels.getAdapter().getItemCount());
        // The selected station's prices come from the server's price list and roll under its fuels.
        Host.waitFor(() -> Host.find(map.findViewById(R.id.price_roll), "CNY 7.62/L") != null);

        // The filter button opens the filter panel; one fuel is picked and the panel closed.
        map.findViewById(R.id.secondaryButton).performClick();
        View panel = map.findViewById(R.id.left_frame_container);
        Host.waitFor(() -> Host.find(panel, "95号汽油") != null);
        Host.tap(Host.find(panel, "95号汽油"));
        map.findViewById(R.id.backButton).performClick();
        Host.idle();
        // With one fuel the roll shows that fuel and its price alone.
        View roll = map.findViewById(R.id.price_roll);
        Host.waitFor(() -> Host.find(roll, "95号汽油") != null && Host.find(roll, "CNY 8.11/L") != null);

        // The map keeps working: the list of stations found opens, and a tapped station shows its details.
        map.findViewById(R.id.listviewButton).performClick();
        Host.waitFor(() -> Host.find(panel, "示例加油站 国贸") != null);
        Host.tap(Host.find(panel, "示例加油站 国贸"));
        Host.waitFor(() -> "CN0002".equals(map.getStationController().getSelectedStation().getId()));
        Host.waitFor(() -> Host.find(map.findViewById(R.id.stationDetailsView), "示例加油站 国贸") != null);
        assertNotNull(Host.find(map.findViewById(R.id.stationDetailsView), "建国门外大街2号, 100022 北京, CN"));
    }

    private static void locate(RalveTorActivity map, double latitude, double longitude) throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        Field supplier = ShellMapActivity.class.getDeclaredField("continuousLocationSupplier");
        supplier.setAccessible(true);
        ((AMapLocationListener) supplier.get(map)).onLocationChanged(new AMapLocation(here));
    }
}
