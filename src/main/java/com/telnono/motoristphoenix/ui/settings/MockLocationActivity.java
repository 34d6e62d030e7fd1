/*
 * Screen that lists mock locations to choose from. onCreateBase sets the layout and gathers the
 * back button, the confirm button and the list into a MockLocationViews holder. It then hands the
 * holder to a MockLocationController, which fills the list and wires both buttons.
 */
package com.telnono.motoristphoenix.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class MockLocationActivity extends BaseActivity {

    private MockLocationViews views;
    private MockLocationController controller;

    public static class MockLocationViews {

        ImageView backButton;
        Button confirmButton;
        RecyclerView locationList;

        /**
         * Looks the views up in the activity's current content, so the holder must be created
         * after setContentView; before that, each field would be null.
         */
        public MockLocationViews(Activity activity) {
            backButton = ((ImageView) activity.findViewById(R.id.iv_back));
            confirmButton = ((Button) activity.findViewById(R.id.btn_confirm));
            locationList = ((RecyclerView) activity.findViewById(R.id.rv_locations));
        }
    }

    public static void start(Context context) {
        // Launches with no extras; the current choice is read from MockLocationCache by the
        // controller.
        context.startActivity(new Intent(context, MockLocationActivity.class));

    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.layout_activity_mock_location);

        views = new MockLocationViews(this);

        controller = new MockLocationController(this, views);
        controller.setupList();
        controller.setupBackButton();
        controller.setupConfirmButton();
    }
}
