/*
 * Shows a static no-connection screen with a localized title and two texts; SsoHtmlWidgetActivity
 * opens it in place of a web page when offline, and it returns no result.
 */
package com.telnono.motoristphoenix.ui.sso.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class SsoNoInternetActivity extends BaseActionBarActivity
{

    private TextView titleView;
    private TextView textView;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, SsoNoInternetActivity.class);
        activity.startActivity(intent);
    }

    @Override protected final int getLayoutResId()
    {
        return R.layout.activity_sso_no_internet;
    }

    @Override protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);

        // The action bar title and the top text both come from T.ssoNoInternet.
        setTitle(T.ssoNoInternet.getTitle());

        titleView = (TextView) findViewById(R.id.title);
        textView = (TextView) findViewById(R.id.text);

        titleView.setText(T.ssoNoInternet.getTextTop());
        textView.setText(T.ssoNoInternet.getTextBottom());
    }
}
