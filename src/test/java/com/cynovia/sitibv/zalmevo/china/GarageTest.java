package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.ui.sociallogin.SSOLoginNativeActivity;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchMissingModelFuelTypeActivity;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchMissingModelYearActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.service.reminders.CheckReminderService;
import com.telnono.motoristphoenix.service.reminders.ScheduleAlarmsBroadcastReceiver;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageAddVehicleAddImageActivity;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageLoginActivity;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.customview.CustomReminderRowView;
import com.telnono.motoristphoenix.ui.migaragecvp.lubematch.LubeRecommendationsActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.migarage.VehicleDetailsActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchAdvancedSearchActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchAdvancedSearchChooseMakeActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchAdvancedSearchChooseModelActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchAdvancedSearchMissingModelActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchEquipmentTypeActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchRegistrationNumberActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchSubcategoryActivity;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchTextSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * J18/J19/J23: on the app's own fresh database, adding a vehicle to the garage searches the server's catalogue by text, by
 * make and model and by number plate; a found vehicle is added once the user signed in to MiGarage, and listed; in the
 * lubricants garage it opens its details, where a reminder set is announced by the daily check, and its lube match shows
 * its oils. The garages and the sign-in are started by their intents (nothing in the China app starts them).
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
        Host.finger(garage.findViewById(R.id.add_vehicle_button));
        Activity types = started(garage, ZalmevoVehicleSearchEquipmentTypeActivity.class);
        // the kinds' families are read along after the list shows; a user reads the list before tapping
        for (int i = 0; i < 10; i++) {
            Host.idle();
            Thread.sleep(100);
        }
        Activity families = started(pick(types, "乘用车"), ZalmevoVehicleSearchSubcategoryActivity.class);
        Activity search = started(pick(families, "轿车"), ZalmevoVehicleSearchActivity.class);

        // by text: two vehicles of the make
        Host.finger(search.findViewById(R.id.search_container));
        Activity byText = started(search, ZalmevoVehicleSearchTextSearchActivity.class);
        ((EditText) byText.findViewById(R.id.quick_search)).setText("大众");
        Host.waitFor(() -> Host.find(byText.getWindow().getDecorView(), "大众 朗逸 1.5L 2018-2023") != null);
        assertTrue(Host.texts(byText.getWindow().getDecorView()).contains("大众 帕萨特 2.0T 2019-2024"));

        // by make and model: the model picker of the chosen make
        Host.tap(Host.find(search.getWindow().getDecorView(), "高级搜索"));
        Activity advanced = started(search, ZalmevoVehicleSearchAdvancedSearchActivity.class);
        Intent asked = shadowOf(advanced).peekNextStartedActivity();
        Activity makes = started(advanced, ZalmevoVehicleSearchAdvancedSearchChooseMakeActivity.class);
        pick(makes, "大众");
        Host.returnResult(advanced, asked, makes);
        Activity models = started(advanced, ZalmevoVehicleSearchAdvancedSearchChooseModelActivity.class);
        Host.waitFor(() -> Host.find(models.getWindow().getDecorView(), "大众 帕萨特 2.0T 2019-2024") != null);
        assertTrue(Host.texts(models.getWindow().getDecorView()).contains("找不到我的车型？"));

        // by number plate (offered for cars): the one vehicle registered under it; an unknown plate finds nothing
        Host.tap(Host.find(search.getWindow().getDecorView(), "按车牌搜索"));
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
        assertEquals("signed-in user", "li.na@example.cn", AppSettings.getLoggedInUser());

        // signed in, the vehicle is added on the server and listed in the garage
        addImage.findViewById(R.id.skip_i_will_do_this_later).performClick();
        Host.waitFor(addImage::isFinishing);
        Activity list = Host.start(new Intent(app, ZalmevoMiGarageVehicleListActivity.class));
        Host.waitFor(() -> Host.find(list.getWindow().getDecorView(), "卡罗拉") != null);

        // in the lubricants garage, signed in to the loyalty card, the vehicle opens its details and its lube match its oils
        Activity card = Host.start(new Intent(app, AuthenticationActivity.class));
        ((EditText) card.findViewById(R.id.authentication_user)).setText("70771234567890");
        ((EditText) card.findViewById(R.id.authentication_password)).setText("sol12345");
        card.findViewById(R.id.authentication_login_button).performClick();
        Host.waitFor(card::isFinishing);
        Activity lubeGarage = Host.start(new Intent(app, LubricantsMiGarageVehicleListActivity.class));
        Host.waitFor(() -> Host.find(lubeGarage.getWindow().getDecorView(), "卡罗拉") != null);
        Host.tap(Host.find(lubeGarage.getWindow().getDecorView(), "卡罗拉"));
        Activity details = started(lubeGarage, VehicleDetailsActivity.class);
        Host.waitFor(() -> Host.find(details.getWindow().getDecorView(), T.migarageCvpVehicleDetails.buttonMoreRecommendations) != null);

        // a refuel reminder set there for three days ahead is announced when the daily check runs
        Host.waitFor(() -> Host.find(details.getWindow().getDecorView(), "Refuel") != null); // the rows come after a fade
        View refuel = Host.find(details.getWindow().getDecorView(), "Refuel");
        while (!(refuel instanceof CustomReminderRowView)) refuel = (View) refuel.getParent();
        refuel.findViewById(R.id.reminder_date_edit).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 3);
        date.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        refuel.findViewById(R.id.set_reminder_button).performClick();
        Host.waitFor(() -> Host.find(details.getWindow().getDecorView(), T.migarageCvpVehicleDetails.dueInText + " 3") != null);
        app.sendBroadcast(new Intent(app, ScheduleAlarmsBroadcastReceiver.class));
        Host.idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent check = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(CheckReminderService.class, check).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("Refuel", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());

        details.findViewById(R.id.more_recommendations_button).performClick();
        Activity lubes = started(details, LubeRecommendationsActivity.class);
        Host.waitFor(() -> Host.texts(lubes.getWindow().getDecorView()).contains("喜力 HX7 5W-40"));
    }

    @Test
    public void aVehicleMissingFromTheCatalogueIsAddedWithItsFamilyAndItsFamilyGroup() throws Exception {
        Intent search = new Intent(app, ZalmevoVehicleSearchAdvancedSearchActivity.class); // as the search screen starts it
        search.putExtra("EQUIPMENT_TYPE", new FamilyGroup("cars", "乘用车"));
        search.putExtra("SUBCATEGORY", new Family("sedan", "轿车", "cars"));
        Activity advanced = Host.start(search);
        Intent askedMake = shadowOf(advanced).peekNextStartedActivity();
        Activity makes = started(advanced, ZalmevoVehicleSearchAdvancedSearchChooseMakeActivity.class);
        tapOnceShown(makes, T.migarageAddVehicleSearch.missingMakeButton);
        Intent askedForm = shadowOf(makes).peekNextStartedActivity();
        Activity form = started(makes, ZalmevoVehicleSearchAdvancedSearchMissingModelActivity.class);
        ((EditText) form.findViewById(R.id.missing_model_make)).setText("红旗");
        ((EditText) form.findViewById(R.id.missing_model_model)).setText("H5");
        ((EditText) form.findViewById(R.id.missing_model_engine)).setText("1.5");
        choose(form, R.id.missing_model_year, VehicleSearchAdvancedSearchMissingModelYearActivity.class, "2020");
        choose(form, R.id.missing_model_fuel, VehicleSearchAdvancedSearchMissingModelFuelTypeActivity.class, "92号汽油");
        form.findViewById(R.id.continueButton).performClick();
        Host.returnResult(makes, askedForm, form);
        Host.returnResult(advanced, askedMake, makes);
        advanced.findViewById(R.id.addToMiGarageButton).performClick();
        Vehicle added = (Vehicle) started(advanced, ZalmevoMiGarageAddVehicleAddImageActivity.class).getIntent().getSerializableExtra("Vehicle_key");
        assertEquals("轿车 sedan 乘用车 cars", added.getFamily() + " " + added.getFamilyOriginal() + " " + added.getFamilyGroup() + " " + added.getFamilyOriginalGroup());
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

    /** Opens the form's picker from the row and picks the text there. */
    private static void choose(Activity form, int row, Class<? extends Activity> picker, String text) throws Exception {
        form.findViewById(row).performClick();
        Intent asked = shadowOf(form).peekNextStartedActivity();
        Activity list = started(form, picker);
        tapOnceShown(list, text);
        Host.returnResult(form, asked, list);
    }

    /** Taps the text once the screen shows it. */
    private static void tapOnceShown(Activity screen, String text) throws Exception {
        Host.waitFor(() -> Host.find(screen.getWindow().getDecorView(), text) != null);
        Host.tap(Host.find(screen.getWindow().getDecorView(), text));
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
