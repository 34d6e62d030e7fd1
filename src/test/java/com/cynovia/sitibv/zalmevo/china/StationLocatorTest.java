package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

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

import java.lang.reflect.Field;

/** J04: at the user's position the locator takes the stations from the server, selects the closest and rolls its fuels. */
@RunWith(RobolectricTestRunner.class)
public class StationLocatorTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void closestStationIsSelected() throws Exception {
        RalveTorActivity map = (RalveTorActivity) Host.start(new Intent(app, RalveTorActivity.class).putExtra("offer_id_request", (String) null));
        // The location SDK reports a fix beside the Chaoyangmen station to the screen's location supplier.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9242);
        here.setLongitude(116.4341);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        Field supplier = ShellMapActivity.class.getDeclaredField("continuousLocationSupplier");
        supplier.setAccessible(true);
        ((AMapLocationListener) supplier.get(map)).onLocationChanged(new AMapLocation(here));
        Host.waitFor(() -> map.getStationController().getSelectedStation() != null);
        assertEquals("CN0001", map.getStationController().getSelectedStation().getId());
        RecyclerView fuels = map.findViewById(R.id.my_recycler_view);
        assertEquals(3, fuels.getAdapter().getItemCount());
        // The selected station's prices come from the server's price list and roll under its fuels.
        Host.waitFor(() -> Host.find(map.findViewById(R.id.price_roll), "CNY 7.62/L") != null);
    }
}
