/*
 * Shows a no-internet screen by placing CpNoInternetFragment in its container, and closes itself
 * once the network is back. As a RetryHost it exposes retry, which finishes only when
 * NetworkMonitor reports the device online; otherwise the screen stays open. start uses plain
 * startActivity, so no result goes back.
 */
package com.telnono.motoristphoenix.ui.alvovio.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import app.log.NetworkMonitor;

import ralsatra.CpNoInternetFragment;
import ralsatra.RetryHost;

public class CpNoInternetErrorActivity extends BaseActionBarActivity implements RetryHost {

    public static void start(Activity context) {
        Intent intent = new Intent(context, CpNoInternetErrorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        try {
            CpNoInternetFragment cpNoInternetFragment = CpNoInternetFragment.newInstance();
            // replace removes any fragment already in the container. A failure while building or
            // committing is only printed, which leaves the container empty.
            getFragmentManager().beginTransaction().replace(R.id.no_internet_error_container, cpNoInternetFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void retry() {
        if (NetworkMonitor.isOnline()) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_internet_error;
    }
}
