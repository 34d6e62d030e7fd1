/*
 * Variant of the vehicle editor that shows the registration plate in two read-only fields instead
 * of the single generic field; loading, saving and deleting all come from
 * MiGarageEditVehicleActivity. It is launched through startDE, and the inherited bindVehicle calls
 * the overriding createLicensePlateView only when the vehicle has a plate.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils.PhoenixFont;
import com.cynovia.sitibv.zalmevo.china.R;

public class MiGarageEditVehicleDEActivity extends MiGarageEditVehicleActivity implements View.OnClickListener {

    private PhoenixEditText licensePlateFirstText;
    private PhoenixEditText licensePlateSecondText;

    /**
     * Uses the same extra key and request code 25 as the parent's start, so the inherited
     * onCreateBase finds the vehicle id.
     */
    public static void startDE(Activity parent, String vehicleId) {
        Intent intent = new Intent(parent, MiGarageEditVehicleDEActivity.class);
        intent.putExtra("vehicle_id_key", vehicleId);
        parent.startActivityForResult(intent, 25);
    }

    @Override
    protected final View createLicensePlateView() {
        View view = getLayoutInflater().inflate(R.layout.layout_de_license_plate, licensePlateContainer, false);
        licensePlateFirstText = (PhoenixEditText) view.findViewById(R.id.license_plate_first_text);
        licensePlateFirstText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        // Both fields start in Book and their watchers switch to Bold once text arrives, so
        // filling them at the end of this method makes them bold.
        licensePlateFirstText.setFont(PhoenixFont.Book);
        licensePlateFirstText.setClickable(false);
        licensePlateFirstText.setFocusable(false);
        licensePlateFirstText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.toString().isEmpty()) {
                    PhoenixTypefaceUtils.setFont(licensePlateFirstText, PhoenixFont.Bold);
                } else {
                    licensePlateFirstText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                    PhoenixTypefaceUtils.setFont(licensePlateFirstText, PhoenixFont.Book);
                }
            }
        });

        // The second field repeats the first field's setup: same hint color, read-only, Book font
        // and the same Bold-or-Book watcher.
        licensePlateSecondText = (PhoenixEditText) view.findViewById(R.id.license_plate_second_text);
        licensePlateSecondText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        licensePlateSecondText.setClickable(false);
        licensePlateSecondText.setFocusable(false);
        PhoenixTypefaceUtils.setFont(licensePlateSecondText, PhoenixFont.Book);
        licensePlateSecondText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.toString().isEmpty()) {
                    PhoenixTypefaceUtils.setFont(licensePlateSecondText, PhoenixFont.Bold);
                } else {
                    licensePlateSecondText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                    PhoenixTypefaceUtils.setFont(licensePlateSecondText, PhoenixFont.Book);
                }
            }
        });

        // A 7-character plate is split into its first 4 and last 3 characters
        if (!TextUtils.isEmpty(vehicle.getRegistrationPlate())) {
            // Plates of any other length leave both fields empty; for example, ABCD123 gives ABCD
            // and 123, while a six-character plate shows nothing.
            if (vehicle.getRegistrationPlate().length() == 7) {
                licensePlateFirstText.setText(vehicle.getRegistrationPlate().substring(0, 4));
                licensePlateSecondText.setText(vehicle.getRegistrationPlate().substring(4, 7));
            }
        }

        return view;
    }
}
