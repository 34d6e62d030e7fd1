/*
 * Loads one vehicle for the signed-in user and shows its header, title and reminder list, with an
 * edit button that opens the edit screen. onCreateBase reads the id and name from the launch
 * intent and starts loadVehicle. On success, loadVehicle binds the header and calls
 * refreshReminders, and its onFinish starts a second fetch for the full vehicle data.
 * refreshReminders may show a one-time tip dialog for a reminder that expires today, then rebuilds
 * the reminder rows behind a fade. onActivityResult either closes the screen or reloads it with a
 * different vehicle id.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.customview.CustomReminderRowView;
import com.telnono.motoristphoenix.ui.migaragecvp.lubematch.VehicleLubeDetailsHeaderHolder;
import com.newrelic.agent.android.instrumentation.Trace;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.business.robbins.ReminderHelper;
import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.migarage.ScrollCallbacks;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.animation.ViewAnimator;
import com.cynovia.mgcommon.animation.callback.ViewCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Shows the details and the reminders of a vehicle.
 */
public class VehicleDetailsActivity extends BaseActionBarActivity implements View.OnClickListener, ScrollCallbacks {

    /**
     * The vehicle id.
     */
    private String vehicleId;

    /**
     * The vehicle name.
     */
    private String vehicleName;

    /**
     * Set only in the first request's onSuccess, so it is null until a load succeeds;
     * refreshReminders and the second fetch in onFinish both read it.
     */
    RobbinsVehicle vehicle;
    /**
     * Created lazily and kept across refreshes, so a later refresh reuses the same dialog and does
     * not show it again while it is visible.
     */
    VehicleReminderTipDialogFragment reminderTipDialog;

    private View loaderView;
    ViewGroup reminderContainer;
    ScrollView reminderScrollView;
    private ViewGroup reminderHeader;

    /**
     * The extra keys here must match the ones read in onCreateBase and onActivityResult, or the
     * screen loads with a null id.
     */
    public static void launch(Activity from, String vehicleId, String vehicleName, DeepLinking deepLinking) {
        Intent intent = new Intent(from, VehicleDetailsActivity.class);

        intent.putExtra("vehicle_id_key", vehicleId);
        intent.putExtra("vehicle_name_key", vehicleName);
        intent.putExtra("DeepLinking", deepLinking);
        from.startActivity(intent);
    }

    @Override
    @Trace
    protected final void onCreateBase(Bundle offlineBundle) {
        super.onCreateBase(offlineBundle);

        reminderContainer = (ViewGroup) findViewById(R.id.vehicle_reminders_container);
        reminderScrollView = (ScrollView)findViewById(R.id.reminders_scroll_view);
        reminderHeader = (ViewGroup)findViewById(R.id.header_yellow_underlined_reminders);
        loaderView = findViewById(R.id.loader_view);

        // The listener routes the button through onClick, which checks the view id before opening
        // the edit screen.
        secondaryButton.setOnClickListener(this);
        // Registers this screen in a static field of ReminderHelper; onDestroyBase clears it so
        // the helper keeps no reference once the screen is gone.
        ReminderHelper.scrollCallbacks = this;

        // With no signed-in user there is nothing to load, so the home screen is started and this
        // one closes.
        if (ZalmevoConfig.solUser == null) {
            ZalmevoHomeActivity.start(BaseActivity.getCurrentActivity(), null);
            finish();
        }
        else {
            vehicleId = getIntent().getStringExtra("vehicle_id_key");
            vehicleName = getIntent().getStringExtra("vehicle_name_key");

            secondaryButton.setImageResource(R.drawable.pencil_icon);
            secondaryButton.setVisibility(View.VISIBLE);

            // The intent's name gives an immediate title; loadVehicle later replaces it with
            // getShowName.
            setTitle(vehicleName);
            loadVehicle();
        }
    }

    @Override
    protected final void onResumeBase(){
        super.onResumeBase();
        // onClickEdit makes the button unclickable so repeated taps open only one edit screen;
        // coming back to this screen makes it usable again.
        findViewById(R.id.secondaryButton).setClickable(true);
    }

    @Override
    protected final void onDestroyBase(){
        ReminderHelper.scrollCallbacks = null;
        super.onDestroyBase();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_vehicle_details;
    }

    private void loadVehicle() {

        VehicleService.getRobbinsVehicle(vehicleId, new SingleResponseCallback((byte) 0) {
            @Override
            public final void onSuccess(Object data) {
                // Storing the result before binding matters, because refreshReminders and onFinish
                // both read this field.
                vehicle = (RobbinsVehicle) data;

                setTitle(vehicle.getShowName());

                new VehicleLubeDetailsHeaderHolder(VehicleDetailsActivity.this).bind(vehicle.getVehicle(), vehicle.getShowName(), vehicle, SearchCvpType.miGarage);

                reminderHeader.setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.header_text)).setText(T.migarageCvpVehicleDetails.listHeader);

                refreshReminders();

                // Passes the loaded vehicle to updateVehicle with a null callback, so nothing here
                // waits on or reacts to its outcome.
                VehicleService.updateVehicle(vehicle, null);
            }

            @Override
            public final void onStart() {
                // The loader is shown when the request starts and hidden in onFinish, whether the
                // request succeeded or failed.
                loaderView.setVisibility(View.VISIBLE);
                super.onStart();
            }

            @Override
            public final void onFinish() {
                loaderView.setVisibility(View.GONE);

                // Once the first request finishes with a vehicle, a second fetch loads the full
                // Vehicle by its id. It replaces the nested vehicle, then rebinds the title and
                // header, so the screen is drawn twice: first from the RobbinsVehicle, then with
                // the full vehicle data.
                if (vehicle != null) {
                    VehicleSearchBusiness.getVehicle(vehicle.getVehicle().getId(), new WebServiceCallback((byte) 0) {
                        @Override
                        public final void onSuccess(Object data) {
                            Vehicle fullVehicle = (Vehicle) data;

                            vehicle.setVehicle(fullVehicle);
                            setTitle(vehicle.getShowName());
                            new VehicleLubeDetailsHeaderHolder(VehicleDetailsActivity.this).bind(vehicle.getVehicle(), vehicle.getShowName(), vehicle, SearchCvpType.miGarage);
                        }
                    });
                }

                super.onFinish();
            }
        });

    }

    @Override
    public final void refreshReminders() {
        // Builds the list once; the tip check and the row rebuild below both use this same list.
        final List<RobbinsReminder> reminders = ReminderHelper.getRemindersForVehicle(vehicle);
        //for today reminders
        for (RobbinsReminder reminder : reminders) {
            // A result of 0 from compareWithToday marks a reminder that expires today; only such a
            // reminder can trigger the tip.
            if (DateUtil.compareWithToday(reminder.getExpiryDate()) == 0) {
                //check if tip was already shown
                OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.ReminderTip, new SingleResponseCallback((byte) 0) {
                    @Override
                    public final void onSuccess(Object data) {
                        // The callback data is a Boolean that says whether the tip was already
                        // shown; the dialog opens only when it is false.
                        if (!(Boolean) data) {
                            if (reminderTipDialog == null) {
                                reminderTipDialog = new VehicleReminderTipDialogFragment();
                                reminderTipDialog.setCancelable(true);
                            }
                            if (!reminderTipDialog.isVisible()){
                                reminderTipDialog.show(getFragmentManager(), "dialog");
                            }
                        }
                    }

                    @Override
                    public final void onFailure(WebServiceFailure failure) {
                        // A failed lookup is treated like "not shown yet", so the tip still
                        // appears.
                        if (reminderTipDialog == null) {
                            reminderTipDialog = new VehicleReminderTipDialogFragment();
                            reminderTipDialog.setCancelable(true);
                        }
                        if (!reminderTipDialog.isVisible()){
                            reminderTipDialog.show(getFragmentManager(), "dialog");
                        }
                    }
                });
                // Stops after the first reminder that expires today, so each refresh makes at most
                // one lookup, e.g. three reminders due today still give a single dialog.
                break;
            }
        }

        // The container fades out over 200 ms, the callback then swaps in the new rows, and a 100
        // ms alpha animation brings it back to full opacity.
        ViewAnimator.fadeOutThen(reminderContainer, 200, new ViewCallback() {
            @Override
            public final void populateReminderViews() {
                reminderContainer.removeAllViews();
                for (RobbinsReminder r : reminders) {
                    // Each row gets the scroll view, so a row can work with the list's scrolling.
                    CustomReminderRowView reminderRow = new CustomReminderRowView(VehicleDetailsActivity.this, vehicle, r, reminderScrollView);
                    reminderContainer.addView(reminderRow);
                }
                ObjectAnimator.ofFloat(reminderContainer, "alpha", 1f).setDuration(100).start();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The edit button is the only view registered with this listener that leads anywhere; any
        // other id is ignored.
        if (v.getId() == R.id.secondaryButton) {
            onClickEdit(v);
        }
    }

    /**
     * On click edit.
     * 
     * @param v
     *            the clicked view
     */
    public void onClickEdit(View v) {
        // ga
        GAEvent.MigarageRemindersEditVehicle.send();
        // This view is made clickable again in onResumeBase, once the edit screen returns.
        v.setClickable(false);

        // German users get their own edit screen; every other country code uses the common one.
        if(AppSettings.country.getCountryCode().equals("DE")) {
            MiGarageEditVehicleDEActivity.startDE(this, vehicleId);
        }
        else {
            MiGarageEditVehicleActivity.start(this, vehicleId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg) {
        // The two checks are independent: result code 50 closes this screen, and 51 reloads it
        // with a new vehicle id.
        if (resultCode == 50) {
            finish();
        }
        if (resultCode == 51) {
            // if it was a change of vehicle.
            vehicleId = (String) arg.getExtras().get("vehicle_id_key");
            loadVehicle();
        }
    }

}
