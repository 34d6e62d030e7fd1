/*
 * Shows one remote image with a title and subtitle read from Intent extras. The offline warning
 * comes from BaseNoOfflineActionBarActivity, using the message in the "image_view_no_internet"
 * extra when present.
 */
package com.cynovia.common.ui.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SimpleImageViewActivity extends BaseNoOfflineActionBarActivity {

    private String noInternetMessage;

    private PhoenixImageView imageView;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        String title = getIntent().getStringExtra("image_view_title");
        String subtitle = getIntent().getStringExtra("image_view_subtitle");
        String url = getIntent().getStringExtra("image_view_url");
        noInternetMessage = getIntent().getStringExtra("image_view_no_internet");

        this.setTitles(title, subtitle);

        imageView = (PhoenixImageView) findViewById(R.id.image_view);
        // The loading drawable is passed along with the URL for the image view to show while the
        // image arrives.
        imageView.setImageUrl(R.drawable.dashboard_card_loading_beta, url);
    }

    @Override
    protected String getOfflineMessage() {
        // A null or empty extra falls back to T.generalAlerts.alertNoInternet.
        if (!TextUtils.isEmpty(noInternetMessage)) {
            return noInternetMessage;
        } else {
            return T.generalAlerts.alertNoInternet;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_view;
    }
}
