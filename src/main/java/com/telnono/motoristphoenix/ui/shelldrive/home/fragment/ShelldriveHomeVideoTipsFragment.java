/*
 * Shows the configured driving tips as a list grouped by category, and opens a tip's detail screen
 * when a tip row is tapped. The list is built once in onCreateView from the app config and sorted
 * with the tip order comparator. The container that tells the user there is no internet is shown
 * or hidden as connectivity changes.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.tips.DriveTipDetailsActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tips.adapter.TipsListAdapter;
import com.telnono.motoristphoenix.ui.shelldrive.tips.model.DriveTipListItem;
import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tip video fragment for the shell drive home activity.
 */
public class ShelldriveHomeVideoTipsFragment extends ShelldriveBaseFragment implements AdapterView.OnItemClickListener
{
    /***
     * The Tip list.
     */
    @InjectView(R.id.tips_list_view)
    protected ListView leaderboardsListView;

    /**
     * Holding the tips adapter.
     */
    private TipsListAdapter tipsAdapter;

    /**
     * Tip container when no internet is present.
     */
    @InjectView(R.id.tips_no_internet_container)
    protected View tipsNoInternetContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_shelldrive_home_video_tips, container, false);
        ButterKnife.inject(this, rootView);
        // The adapter needs the activity, so it is created here along with the views, and it has
        // to exist before onItemClick can resolve positions.
        tipsAdapter = new TipsListAdapter(getActivity());
        leaderboardsListView.setAdapter(tipsAdapter);
        leaderboardsListView.setOnItemClickListener(this);
        setNoInternetView(tipsNoInternetContainer);
        // Items are set once per view creation; onResume does not rebuild them.
        tipsAdapter.setItems(dateTipsList());
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onUserInfoUpdated(ShelldriveUserInfo userInfo)
    {
    }

    @Override
    public final void onRoutesUpdated(List<ShelldriveRoute> routes, boolean fullyLoaded)
    {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Header rows and positions without an item are ignored; a tip row sends its name to
        // analytics and then opens the details.
        DriveTipListItem driveTipListItem = tipsAdapter.getTipItem(position);
        if (driveTipListItem != null && !driveTipListItem.isHeader())
        {
            GAEvent.ShelldriveTipSelect.send(driveTipListItem.getTip().getName());
            DriveTipDetailsActivity.start(getActivity(), driveTipListItem.getTip());
        }
    }

    /**
     * Builds the list items: a category header before the first tip of each category, then the tips.
     */
    private List<DriveTipListItem> dateTipsList()
    {
        List<DriveTipListItem> driveTipListItems = new ArrayList<>();
        List<ShelldriveTip> tipsList = AppSettings.getConfig().getAvailableShelldriveTips();
        // A missing or empty tip list yields an empty item list, so the list view shows no rows.
        if (tipsList != null && !tipsList.isEmpty())
        {
            Collections.sort(tipsList, new ShelldriveTip.OrderComparator());
            for (int i = 0; i < tipsList.size(); i++)
            {
                // Only neighbouring tips are compared, so a category split into two runs by the
                // sort order gets two headers. For categories A, A, B the items are header A, tip,
                // tip, header B, tip.
                if (i == 0 || !tipsList.get(i - 1).getCategoryId().equals(tipsList.get(i).getCategoryId()))
                {
                    driveTipListItems.add(new DriveTipListItem(true, tipsList.get(i).getCategoryName(), null));
                }
                driveTipListItems.add(new DriveTipListItem(false, null, tipsList.get(i)));
            }
        }
        return driveTipListItems;
    }


    @Override
    public final void trackScreen()
    {
        GAScreen.DriveTips.send();
    }

    /**
     * The container is hidden on reconnect and shown on disconnect, after the base class has
     * handled the change.
     */
    @Override
    public final void onConnected()
    {
        super.onConnected();

        tipsNoInternetContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDisconnected()
    {
        super.onDisconnected();
        getActivity();

        tipsNoInternetContainer.setVisibility(View.VISIBLE);
    }
}
