/*
 * Shows two or three stations as fixed rows and lets the user pick one. start passes the station
 * list and a request code, which defaults to 201. onCreateBase sets the texts and hands the list
 * to a StationListAdapter, and showStations fills the rows. Each row's view is tagged with its
 * station, so a click can recover which one was picked. With request code 11221 the chosen station
 * is returned as the result; otherwise the choice and the back key are passed to the adapter.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.checkin.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.adapter.StationListAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.binding.StationSelectionBinding;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class MpMultipleStationSelectionActivity extends MpSecurityCheckBaseActionBarActivity
        implements View.OnClickListener
{

    /**
     * A list adapter for holding the stations list.
     */
    protected StationListAdapter stationAdapter;

    /**
     * Cache for ui views
     */
    protected StationSelectionBinding binding;

    /**
     * Request code read from the extras. A value of 11221 switches on result-return mode and
     * suppresses the two-stations analytics event.
     */
    private int requestCode;

    /**
     * Start the activity.
     *
     * @param baseActivity The base activity.
     */
    public static void start(BaseActivity baseActivity, ArrayList<Station> stationList)
    {
        // Uses 201 as the default request code, the same value onCreateBase falls back to.
        start(baseActivity, stationList, 201);
    }

    public static void start(BaseActivity baseActivity, ArrayList<Station> stationList, int requestCode)
    {
        final Intent intent = new Intent(baseActivity, MpMultipleStationSelectionActivity.class);
        intent.putParcelableArrayListExtra("stationList", stationList);
        intent.putExtra("requestCode", requestCode);
        baseActivity.startActivityForResult(intent, requestCode);
        // The screen slides in from the bottom; the null animation is applied to the screen
        // underneath.
        baseActivity.overridePendingTransition(R.anim.pns_slide_in_bottom, R.anim.null_animation);
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_mp_station_selection;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);

        // Setup the content view.
        setContentView(getLayoutResId());

        binding = new StationSelectionBinding(this);

        // Assign text to translatable texts
        binding.titleText.setText(T.paymentsCheckInStationAndPumpSelection.titleChooseStation);
        binding.subtitleText.setText(T.paymentsCheckInStationAndPumpSelection.subtitleChooseStation);

        binding.closeButton.setOnClickListener(this);

        // The adapter receives the same parcelable list that start put into the extras.
        stationAdapter = new StationListAdapter(this, getIntent()
                .getParcelableArrayListExtra("stationList"));
        stationAdapter.init();

        // Falls back to 201 when the extra is missing.
        requestCode = getIntent().getIntExtra("requestCode", 201);

        if (requestCode != 11221)
        {
            GAEvent.EnterTwoStationsScreen.send();
        }
    }

    /**
     * Show the stations in the activity.
     *
     * @param stationList The station list.
     */
    public final void showStations(List<Station> stationList)
    {
        // Needs at least two stations, since indices 0 and 1 are read without a check. A third row
        // is filled only when the list has more than two entries, and any entries past the third
        // are not shown.
        Station station1 = stationList.get(0);
        binding.firstStationName.setText(station1.getName());
        binding.firstStationAddress.setText(station1.getAddress());
        binding.firstStationSiteId.setText(station1.getDoubleSiteId());
        // The station is stored as the view tag so that onClick can read it back without keeping a
        // separate list.
        binding.firstStationView.setTag(station1);
        binding.firstStationView.setOnClickListener(this);

        Station station2 = stationList.get(1);
        binding.secondStationName.setText(station2.getName());
        binding.secondStationAddress.setText(station2.getAddress());
        binding.secondStationSiteId.setText(station2.getDoubleSiteId());
        binding.secondStationView.setTag(station2);
        binding.secondStationView.setOnClickListener(this);

        if (stationList.size() > 2)
        {
            Station station3 = stationList.get(2);
            binding.thirdStationName.setText(station3.getName());
            binding.thirdStationAddress.setText(station3.getAddress());
            binding.thirdStationSiteId.setText(station3.getDoubleSiteId());
            binding.thirdStationView.setTag(station3);
            binding.thirdStationView.setOnClickListener(this);
        }
        else
        {
            // With exactly two stations the third row is hidden, so it cannot be clicked while its
            // tag is unset.
            binding.thirdStationView.setVisibility(View.GONE);
        }
    }

    /**
     * Set the general title.
     *
     * @param title The title string.
     */
    public final void setTitleText(String title)
    {
        binding.titleText.setText(title);
    }

    /**
     * Set a small subtitle.
     *
     * @param subtitle The subtitle.
     */
    public final void setSubtitle(String subtitle)
    {
        binding.subtitleText.setText(subtitle);
    }

    @Override
    public void onClick(View v)
    {
        // Views are matched by comparing their ids with the bound views, so the layout ids of the
        // close button and the three rows must all differ.
        if (v.getId() == binding.closeButton.getId())
        {
            finish();
        }
        else if (v.getId() == binding.firstStationView.getId())
        {
            onStationChosen((Station) binding.firstStationView.getTag());
        }
        else if (v.getId() == binding.secondStationView.getId())
        {
            onStationChosen((Station) binding.secondStationView.getTag());
        }
        else if (v.getId() == binding.thirdStationView.getId())
        {
            onStationChosen((Station) binding.thirdStationView.getTag());
        }
    }

    private void onStationChosen(Station station)
    {
        // In result mode the station goes back under "SELECTED_STATION" and the screen closes. In
        // the other mode the adapter decides what happens next.
        if (requestCode == 11221)
        {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_STATION", station);
            setResult(RESULT_OK, intent);
            finish();
        }
        else
        {
            stationAdapter.onStationSelected(station);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is handed to the adapter, so this screen does not close by itself on back.
        stationAdapter.goBack();
    }

    @Override
    public final void onStartBase()
    {
        super.onStartBase();
    }

    @Override
    public final void onStopBase()
    {
        super.onStopBase();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Stays open on RESULT_OK and for requests 201 and 12341, unless the security check closed
        // it on result 12. Any other child that returns without a result closes this screen too.
        if (requestCode != 201
                && requestCode != 12341 && resultCode != RESULT_OK)
        {
            // A screen started from here returned without a result
            finish();
        }
    }
}
