package com.telnono.motoristphoenix.ui.settings;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import app.settings.mocklocation.MockLocationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Directs the interaction flow of the mock location list feature.
 */
public class MockLocationListController {

    /**
     * The location list adapter.
     */
    private MockLocationAdapter adapter;

    /**
     * The mock location activity.
     */
    private MockLocationActivity activity;

    /**
     * The activity ui elements.
     */
    private MockLocationActivity.MockLocationViews viewHolder;


    /**
     * Constructor.
     *
     * @param activity the view activity
     * @param holder   the activity views
     */
    public MockLocationListController(MockLocationActivity activity, MockLocationActivity.MockLocationViews holder) {
        // Keeps the activity, which is needed for the layout manager and for navigating back.
        this.activity = activity;
        viewHolder = holder;
    }

    /**
     * Loads the list of mock locations and sets them in the list view adapter.
     */
    public void loadLocations() {
        // The list holds four fixed entries in the order ids 4, 1, 2, 3, which is not id order.
        List<MockLocation> mockLocationList = new ArrayList<>();

        // Create the list
        MockLocation yaandao = new MockLocation();
        yaandao.setTitle("雅安道加油站");
        yaandao.setId(4);
        yaandao.setLatitude(39.129503);
        yaandao.setLongitude(117.135901);
        yaandao.setSelected(false);

        MockLocation custom = new MockLocation();
        custom.setTitle("自定义位置");
        custom.setSelected(false);
        custom.setLongitude(117.307770);
        // These defaults match the id 3 entry's coordinates, but latitude and longitude are set in
        // the opposite order.
        custom.setLatitude(39.064277);
        custom.setId(1);

        MockLocation real_location = new MockLocation();
        real_location.setTitle("真实位置");
        real_location.setId(2);
        // Zero coordinates. This entry stands for the real device position.
        real_location.setLatitude(0);
        real_location.setLongitude(0);
        real_location.setSelected(false);


        MockLocation tianjin_dagu = new MockLocation();
        tianjin_dagu.setTitle("天津大沽南路加油站");
        tianjin_dagu.setId(3);
        tianjin_dagu.setLatitude(39.064277);
        tianjin_dagu.setLongitude(117.307770);
        tianjin_dagu.setSelected(false);


        mockLocationList.add(yaandao);
        mockLocationList.add(custom);
        mockLocationList.add(real_location);
        mockLocationList.add(tianjin_dagu);


        // Check the cached location.
        MockLocation cachedMockLocation = MockLocationCache.getInstance().getMockLocation();
        // With nothing cached, the id 4 entry is selected by default.
        if (cachedMockLocation == null) {
            yaandao.setSelected(true);
        } else {
            // Only ids 1, 2, 3 and 4 are restored. Any other cached id leaves every entry unselected.
            switch (cachedMockLocation.getId()) {
                case 1:
                    // Id 1 takes the cached title and coordinates as well as the selection. The
                    // others take only the selection flag.
                    custom.setSelected(cachedMockLocation.isSelected());
                    custom.setLatitude(cachedMockLocation.getLatitude());
                    custom.setLongitude(cachedMockLocation.getLongitude());
                    custom.setTitle(cachedMockLocation.getTitle());
                    break;
                case 2:
                    real_location.setSelected(cachedMockLocation.isSelected());
                    break;
                case 3:
                    tianjin_dagu.setSelected(cachedMockLocation.isSelected());
                    break;
                case 4:
                    yaandao.setSelected(cachedMockLocation.isSelected());
                    break;
            }
        }

        // Complete loading the list view.
        adapter = new MockLocationAdapter(mockLocationList);
        // Vertical, not reversed.
        viewHolder.locationList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        viewHolder.locationList.setAdapter(adapter);
    }


    /**
     * Applies the selected mock location.
     */
    public void setupConfirmButton() {
        viewHolder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the adapter's current selection before closing the screen.
                adapter.applySelectedLocation();
                activity.onBackPressed();
            }
        });
    }


    /**
     * Exits the current back stack layout referred to the activity.
     */
    public void setupBackButton() {
        viewHolder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }


}
