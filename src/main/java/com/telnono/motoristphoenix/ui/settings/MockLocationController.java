/*
 * Builds a fixed list of four mock locations, marks the selection from what MockLocationCache
 * holds, and shows the list through a MockLocationAdapter in a vertical RecyclerView. setupList
 * must run before the confirm button can be tapped, because the confirm handler uses the adapter
 * that setupList creates. Confirm asks the adapter to apply the selection and then leaves through
 * the activity's back handling, while the back button only leaves.
 */
package com.telnono.motoristphoenix.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import app.settings.mocklocation.MockLocationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MockLocationController {

    private MockLocationAdapter adapter;

    private MockLocationActivity activity;
    private MockLocationActivity.MockLocationViews views;


    public MockLocationController(MockLocationActivity activity, MockLocationActivity.MockLocationViews views) {
        this.activity = activity;
        this.views = views;
    }

    /**
     * List positions are fixed as 0 for id 4, 1 for id 1, 2 for id 2 and 3 for id 3, and the
     * switch below depends on that order.
     */
    public void setupList() {
        List<MockLocation> list = new ArrayList<>();

        MockLocation yaAnMockLocation = new MockLocation();
        yaAnMockLocation.setTitle("Sample Station A");
        yaAnMockLocation.setId(4);
        yaAnMockLocation.setLatitude(39.129503);
        yaAnMockLocation.setLongitude(117.135901);

        yaAnMockLocation.setSelected(false);

        // 自定义
        MockLocation customMockLocation = new MockLocation();

        customMockLocation.setTitle("自定义位置");
        customMockLocation.setSelected(false);
        customMockLocation.setLongitude(117.30777);
        customMockLocation.setLatitude(39.064277);
        customMockLocation.setId(1);


        // 真实位置
        MockLocation realMockLocation = new MockLocation();

        realMockLocation.setTitle("真实位置");
        realMockLocation.setId(2);
        realMockLocation.setLatitude(0d);
        realMockLocation.setLongitude(0d);
        realMockLocation.setSelected(false);

        MockLocation dagunanMockLocation = new MockLocation();

        dagunanMockLocation.setTitle("Sample Station B");
        dagunanMockLocation.setId(3);
        // These are the same default coordinates as the id 1 entry.
        dagunanMockLocation.setLatitude(39.064277);
        dagunanMockLocation.setLongitude(117.30777);

        dagunanMockLocation.setSelected(false);


        list.add(yaAnMockLocation);
        list.add(customMockLocation);
        list.add(realMockLocation);
        list.add(dagunanMockLocation);

        MockLocation mockLocation = MockLocationCache.getInstance().getMockLocation();

        // With nothing cached, the first entry (id 4) is pre-selected. Otherwise only the entry
        // whose id matches the cached id takes the cached selected flag, so a cached location with
        // selected false, or with an unknown id, leaves every entry unselected.
        if (null == mockLocation) {
            list.get(0).setSelected(true);
        } else {
            switch (mockLocation.getId()) {
                case 4:
                    list.get(0).setSelected(mockLocation.isSelected());
                    break;
                case 1:
                    list.get(1).setSelected(mockLocation.isSelected());
                    // Only the id 1 entry takes its coordinates and title from the cache, so
                    // changes to it carry over. For example, a cached id 1 at 31.2, 121.5 replaces
                    // that row's defaults of 39.064277, 117.30777.
                    list.get(1).setLatitude(mockLocation.getLatitude());
                    list.get(1).setLongitude(mockLocation.getLongitude());
                    list.get(1).setTitle(mockLocation.getTitle());
                    break;
                case 2:
                    list.get(2).setSelected(mockLocation.isSelected());
                    break;
                case 3:
                    list.get(3).setSelected(mockLocation.isSelected());
                    break;
                default:
                    break;
            }
        }

        adapter = new MockLocationAdapter(list);
        views.locationList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        views.locationList.setAdapter(adapter);
    }

    public void setupBackButton() {
        views.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }

    public void setupConfirmButton() {
        views.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is applied before leaving, then the back handling closes the
                // screen.
                adapter.applySelectedLocation();
                activity.onBackPressed();
            }
        });
    }
}
