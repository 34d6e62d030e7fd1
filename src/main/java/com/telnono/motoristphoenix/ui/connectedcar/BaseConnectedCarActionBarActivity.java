/*
 * Base for connected-car screens that share a top bar with a title, an optional subtitle, a back
 * area and a secondary icon. onCreateBase sets the subclass layout from getLayoutId and binds the
 * bar views, so subclasses call setTitles only after super.onCreateBase. The secondary icon
 * follows connectivity: it is shown after a disconnect or on resume without network, and made
 * invisible after a connect.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class BaseConnectedCarActionBarActivity extends BaseConnectedCarActivity {

    protected MGTextView titleView;
    protected RelativeLayout backLayout;
    protected ImageView secondaryButton;
    protected MGTextView subtitleView;
    protected RelativeLayout topBar;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // The layout from getLayoutId must contain every id looked up below, because these fields
        // are used later without null checks.
        setContentView(getLayoutId());
        titleView = (MGTextView) findViewById(R.id.screen_title);
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        secondaryButton = (ImageView) findViewById(R.id.secondaryButton);
        subtitleView = (MGTextView) findViewById(R.id.screen_sub_title);
        topBar = (RelativeLayout) findViewById(R.id.main_top_bar);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard for the focused view before leaving, so it does not stay
                // open after the screen closes.
                hideKeyboard(getCurrentFocus());
                onBackPressed();
            }
        });
        LayoutUtils.expandTouchArea(backLayout, 4.0F);
        LayoutUtils.expandTouchArea(secondaryButton, 4.0F);
    }

    /**
     * Get the layout resource for this activity.
     *
     * @return The layout ID.
     */
    protected abstract int getLayoutId();

    /**
     * Sets the title and, when not empty, the subtitle.
     *
     * @param screenTitle    The screen title String.
     * @param screenSubtitle The screen subTitle String.
     */
    public final void setTitles(String screenTitle, String screenSubtitle) {
        titleView.setText(screenTitle);
        // A null subtitle and an empty one are treated alike: the view is set to GONE, so it takes
        // no space under the title.
        if (null != screenSubtitle && screenSubtitle.length() > 0) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(screenSubtitle);

        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact request and result code pair opens the map-unavailable dialog; every
        // result is still passed on to the superclass.
        if (1029 == requestCode && resultCode == 7345) {
            DialogUtils.showMapUnavailableDialog(BaseConnectedCarActionBarActivity.this);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * On back pressed.
     */
    @Override
    public void onBackPressed() {
        // Unlike the parent, which ignores back while connected to the car, this finishes whenever
        // backPressEnabled is set, whatever the car state.
        if (backPressEnabled) {
            finish();
        }
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();

        // The parent first shows the no-internet popup and sends its analytics event, then the
        // secondary icon is revealed.
        secondaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onConnected() {
        super.onConnected();

        secondaryButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();

        // Resume can only show the icon; hiding it again is left to onConnected.
        if (!NetworkUtils.isConnected()) {
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

}
