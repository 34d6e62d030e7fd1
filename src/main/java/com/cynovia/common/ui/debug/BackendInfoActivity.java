/*
 * Builds a debug screen that gathers diagnostic lines from the session, config, memory, database,
 * push, user and analytics helpers into titled sections and shows them in an expandable list. Each
 * section is a DebugInfoSection with a title and zero or more info lines, added in display order,
 * and a subclass supplies one last section. On this screen the secondary header button crashes the
 * app on purpose when tapped.
 */
package com.cynovia.common.ui.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import app.session.AppSession;
import com.cynovia.common.database.CommonDatabaseHelper;
import app.business.AppConfigHelper;
import com.cynovia.common.service.urbanairship.AirshipConfig;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.AppInfo;
import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;
import com.cynovia.mgcommon.util.MemoryInfo;
import com.cynovia.sitibv.zalmevo.china.R;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.List;

public abstract class BackendInfoActivity extends BaseActionBarActivity implements View.OnClickListener {
    protected ExpandableListView faqList;
    protected ImageView secondaryButton;
    private DebugInfoAdapter adapter;

    /**
     * Subclasses return the section that is appended after all the built-in ones while
     * onCreateBase builds the list.
     */
    protected abstract DebugInfoSection createExtraInfoItem();

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_faq;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        faqList = (ExpandableListView) this.findViewById(R.id.faq_listview);
        secondaryButton = (ImageView) this.findViewById(R.id.secondaryButton);
        // The secondary button is shown and given the self-destruct icon because on this screen it
        // triggers the crash in onClick.
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setImageResource(R.drawable.self_destruct);

        this.titleView.setText("Debug Info");

        //Create list
        List<DebugInfoSection> data = new ArrayList<DebugInfoSection>();
        //AppInfo
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("App");
            param.addInfo(AppInfo.getDebugInfo());
            data.add(param);
        }
        //CMS
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("CMS");
            // The market line is added only when the session has a market. The host and features
            // lines are always added, and a null value prints as the text null through string
            // concatenation.
            if (AppSession.getMarket() != null) {
                param.addInfo("Market: " + AppSession.getMarket().getDisplayLabel() + " (" + AppSession.getMarket().getIsoCode() + ")");
            }
            param.addInfo("Host: " + AppConfigHelper.getStaticBaseUrl());
            param.addInfo("Enabled Features: " + AppSession.getEnabledFeatures());
            data.add(param);
        }
        //Memory
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("Memory");
            param.addInfo(MemoryInfo.getDebugInfo());
            data.add(param);
        }
        //Db
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("Database");
            param.addInfo(CommonDatabaseHelper.getInstance().getDebugSize());
            data.add(param);
        }
        //Airship
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("Urban Airship");
            param.addInfo("AppKey:" + AirshipConfig.getInstance().getAppKey());
            param.addInfo("ChannelId: " + UAirship.shared().getPushManager().getChannelId());
            data.add(param);
        }
        //Robbins
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("Robbins");
            // Shows None when no user is in the session, so the null user is never dereferenced.
            param.addInfo(AppSession.getRobbinsUser() != null ? AppSession.getRobbinsUser().toPrettyString() : "None");
            data.add(param);
        }
        //GoogleAnalytics
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("Google Analytics");
            param.addInfo("ID: " + GoogleAnalyticsHelper.getTrackingId());
            param.addInfo("Events: " + GoogleAnalyticsHelper.getEvents());
            param.addInfo("Screens: " + GoogleAnalyticsHelper.getScreens());
            data.add(param);
        }
        //Performance stats
        {
            DebugInfoSection param = new DebugInfoSection();
            param.setTitle("Performance Stats");
            data.add(param);
        }
        //Fill extra data
        {
            createExtraInfoItem();
            data.add(createExtraInfoItem());
        }

        // The adapter keeps the order in which sections were added above, so the subclass section
        // is always last.
        adapter = new DebugInfoAdapter(data, this);
        faqList.setAdapter(adapter);
        secondaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the secondary button is handled, and it throws an unchecked exception that nothing
        // here catches, so the app crashes deliberately. Any other clicked view is ignored.
        if (v.getId() == R.id.secondaryButton) {
            throw new RuntimeException("This crash is on purpose");
        }
    }

}
