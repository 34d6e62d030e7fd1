package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cynovia.common.database.dao.robbins.RobbinsVehicleDao;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.migarage.VehicleDetailsActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchEquipmentTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18/J19: the garage lists the vehicles stored on the device; add and a tapped vehicle open their next screens. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
        RobbinsVehicle vehicle = new RobbinsVehicle();
        vehicle.setRobbinsId("v1");
        vehicle.setMakeName("大众");
        vehicle.setModelName("朗逸");
        new RobbinsVehicleDao().createOrUpdate(vehicle);
    }

    @After
    public void tearDown() {
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void miGarageListsVehiclesAndAdds() throws Exception {
        Activity garage = Host.start(new Intent(app, ZalmevoMiGarageVehicleListActivity.class));
        Host.waitFor(() -> Host.find(garage.getWindow().getDecorView(), "朗逸") != null);
        garage.findViewById(R.id.add_vehicle_button).performClick();
        assertEquals(ZalmevoVehicleSearchEquipmentTypeActivity.class.getName(),
                shadowOf(garage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lubricantsGarageOpensVehicleDetails() throws Exception {
        Activity garage = Host.start(new Intent(app, LubricantsMiGarageVehicleListActivity.class));
        Host.waitFor(() -> Host.find(garage.getWindow().getDecorView(), "大众") != null);
        View row = Host.find(garage.getWindow().getDecorView(), "大众");
        while (row.getParent() != garage.findViewById(R.id.migarage_car_list)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(garage).getNextStartedActivity();
        assertEquals(VehicleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("vehicle_id_key"));
    }
}
