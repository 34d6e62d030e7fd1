package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cynovia.common.T;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.ui.sociallogin.SSOLoginNativeActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageAddVehicleAddImageActivity;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageLoginActivity;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.lubematch.LubeRecommendationsActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchEquipmentTypeActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchRegistrationNumberActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchSubcategoryActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchTextSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * J18/J19: on the app's own fresh database, adding a vehicle to the garage searches the server's catalogue by text and by
 * number plate; a found vehicle is added once the user signed in to MiGarage, and listed; the lube match of a found vehicle
 * shows its oils. The garage and its sign-in are started by their intents (nothing in the China app starts them).
 */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
    }

    @After
    public void tearDown() {
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void vehiclesAreFoundByTextAndByPlateAddedOnceSignedInAndTheLubeMatchShowsItsOils() throws Exception {
        Jobs.home(); // the start stores the market's config, with its sign-in options
        Activity garage = Host.start(new Intent(app, ZalmevoMiGarageVehicleListActivity.class));
        garage.findViewById(R.id.add_vehicle_button).performClick();
        Activity types = started(garage, ZalmevoVehicleSearchEquipmentTypeActivity.class);
        // the kinds' families are read along after the list shows; a user reads the list before tapping
        for (int i = 0; i < 10; i++) {
            Host.idle();
            Thread.sleep(100);
        }
        Activity families = started(pick(types, "乘用车"), ZalmevoVehicleSearchSubcategoryActivity.class);
        Activity search = started(pick(families, "轿车"), ZalmevoVehicleSearchActivity.class);

        // by text: two vehicles of the make
        search.findViewById(R.id.search_container).performClick();
        Activity byText = started(search, ZalmevoVehicleSearchTextSearchActivity.class);
        ((EditText) byText.findViewById(R.id.quick_search)).setText("大众");
        Host.waitFor(() -> Host.find(byText.getWindow().getDecorView(), "大众 朗逸 1.5L 2018-2023") != null);
        assertTrue(Host.texts(byText.getWindow().getDecorView()).contains("大众 帕萨特 2.0T 2019-2024"));

        // by number plate: the one vehicle registered under it; an unknown plate finds nothing
        search.findViewById(R.id.add_vehicle_via_registration_number).performClick();
        Activity byPlate = started(search, ZalmevoVehicleSearchRegistrationNumberActivity.class);
        plate(byPlate, "京B00000");
        Host.waitFor(() -> T.migarageAddVehicleSearch.noResultsText.equals(ShadowToast.getTextOfLatestToast()));
        plate(byPlate, "京A12345");
        Host.waitFor(() -> Host.find(byPlate.getWindow().getDecorView(), "丰田 卡罗拉 1.2T 2019-2024") != null);

        // the picked vehicle goes on to be added; with no MiGarage sign-in on the device the server is not reached
        Activity addImage = started(pick(byPlate, "丰田 卡罗拉 1.2T 2019-2024"), ZalmevoMiGarageAddVehicleAddImageActivity.class);
        Vehicle picked = (Vehicle) addImage.getIntent().getSerializableExtra("Vehicle_key");
        assertEquals("v1003", picked.getId());
        addImage.findViewById(R.id.skip_i_will_do_this_later).performClick();
        Host.waitFor(() -> T.generalAlerts.textAlertUnknownError.equals(ShadowToast.getTextOfLatestToast()));

        // the user signs in with the market's sign-in option: a wrong password is refused, the account's one signs in
        Activity login = Host.start(new Intent(app, ZalmevoMiGarageLoginActivity.class));
        View option = Host.find(login.getWindow().getDecorView(), "账号登录");
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
        Activity form = started(login, SSOLoginNativeActivity.class);
        signIn(form, "wrong2024");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(T.ssoSocialAccount.loginSsoErrorMessage));
        ShadowDialog.getLatestDialog().dismiss();
        signIn(form, "Garage2024");
        Host.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // signed in, the vehicle is added on the server and listed in the garage
        addImage.findViewById(R.id.skip_i_will_do_this_later).performClick();
        Host.waitFor(addImage::isFinishing);
        Activity list = Host.start(new Intent(app, ZalmevoMiGarageVehicleListActivity.class));
        Host.waitFor(() -> Host.find(list.getWindow().getDecorView(), "卡罗拉") != null);

        // the lube match of the vehicle shows the oils the catalogue recommends for it
        Activity lubes = Host.start(new Intent(app, LubeRecommendationsActivity.class).putExtra("vehicle_key", picked)
                .putExtra("search_cvp_type_key", 0));
        Host.waitFor(() -> Host.texts(lubes.getWindow().getDecorView()).contains("喜力 HX7 5W-40"));
    }

    /** The screen the activity started, of the given class. */
    private static Activity started(Activity from, Class<? extends Activity> expected) throws Exception {
        Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** Taps the list row that shows the text, once the list shows it; returns the screen. */
    private static Activity pick(Activity screen, String text) throws Exception {
        ListView list = ((StickyListHeadersListView) screen.findViewById(R.id.migarage_choose_list)).getWrappedList();
        Host.waitFor(() -> Host.find(list, text) != null);
        View row = Host.find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        Host.idle();
        return screen;
    }

    private static void signIn(Activity form, String password) {
        ((FormInputView) form.findViewById(R.id.username)).getEditText().setText("li.na@example.cn");
        ((FormInputView) form.findViewById(R.id.password)).getEditText().setText(password);
        form.findViewById(R.id.continue_btn).performClick();
    }

    private static void plate(Activity screen, String number) {
        EditText field = screen.findViewById(R.id.quick_search);
        field.setText(number);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
