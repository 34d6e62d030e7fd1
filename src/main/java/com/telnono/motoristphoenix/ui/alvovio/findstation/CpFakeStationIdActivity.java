/*
 * Lets the user type a station id by hand. The field starts with an id chosen by the current
 * environment group. On click, the entered text is written into the CpPayload this screen was
 * started with, and the flow moves on to CpNozzleNumberAndFuelPriceActivity. start must put the
 * payload under PAYLOAD_KEY, because onCreateBase reads it from the extras bundle before setting
 * up the views.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.CpNozzleNumberAndFuelPriceActivity;
import com.cynovia.common.Environment;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import app.session.AppEnvironment;

public class CpFakeStationIdActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener {

	private CpPayload payload;

	public static void start(Context context, CpPayload payload) {
		Intent fakeIntent = new Intent(context, CpFakeStationIdActivity.class);
		fakeIntent.putExtra("PAYLOAD_KEY", payload);
		context.startActivity(fakeIntent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_cp_fake_station_id;
	}

	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);

		payload = (CpPayload) getIntent().getExtras().getSerializable("PAYLOAD_KEY");
		setupEnvironmentView();
	}

	public void setupEnvironmentView() {
		final View button = findViewById(R.id.fake_station_button);
		final TextView envView = (TextView) findViewById(R.id.fake_station_env);
		final EditText stationIdText = (EditText) findViewById(R.id.fake_station_text);

		// QA, UAT and PRE each get their own label and default id. Every other group, including
		// PROD, falls to the last branch, which shows a warning label.
		if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)) {
			envView.setText("QA");
			stationIdText.setText("4011");
		} else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
			envView.setText("UAT");
			stationIdText.setText("2011");
		} else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
			envView.setText("PRE");
			stationIdText.setText("4101");
		} else {
			//PROD
			envView.setText("PROD <-- Warning!!!");
			stationIdText.setText("4101");
		}

		button.setOnClickListener(this);
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		EditText stationIdText = (EditText) findViewById(R.id.fake_station_text);
		// The id is read when the user clicks, so any edit replaces the pre-filled value; an empty
		// field is stored as an empty string.
		payload.setStationId(stationIdText.getText().toString());

		CpNozzleNumberAndFuelPriceActivity.start(this, payload);
		// Finishing right after the start takes this screen off the stack, so going back from the
		// nozzle screen skips it.
		finish();
	}
}
