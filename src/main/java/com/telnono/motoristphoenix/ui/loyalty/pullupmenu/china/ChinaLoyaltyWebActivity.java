/*
 * Shows a web page inside ChinaWebViewLayout, with titles taken from the page URL's own query.
 * start passes the URL under the "UrlArg" extra, and onCreateBase reads it, sets the titles,
 * registers this activity for URL interception and load errors, then loads the URL. An intercepted
 * link opens another instance of this activity, and any load failure shows a generic alert.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.UrlParamsParser;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Map;

public class ChinaLoyaltyWebActivity extends BaseActionBarActivity implements ChinaWebClient.UrlOverrideListener, ChinaWebViewLayout.ErrorListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_china_loyalty_web;
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, ChinaLoyaltyWebActivity.class);
        intent.putExtra("UrlArg",url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Requires launch through start; with no extras getExtras returns null and this line
        // throws.
        String urlToLoad = getIntent().getExtras().getString("UrlArg");

        Map<String,String> config = UrlParamsParser.parseQuery(urlToLoad);

        // A missing or blank title becomes empty, but subtitle falls back only when the key is
        // absent, so a present blank subtitle is kept as given.
        String title = (StringUtils.isBlank(config.get("title"))) ? "" : config.get("title");
        String subtitle = (config.containsKey("subtitle")) ? config.get("subtitle") : "";
        setTitles(title, subtitle);

        ChinaWebViewLayout webLayout = (ChinaWebViewLayout)findViewById(R.id.china_loyalty_webview);
        webLayout.setUrlListener(this);
        webLayout.setErrorListener(this);
        webLayout.loadUrl(urlToLoad);
    }


    @Override
    public void onUrlOverride(String rewardUrl) {
        // Each intercepted link stacks a new activity on top, so Back returns to the page that was
        // showing.
        start(this, rewardUrl);
    }

    @Override
    public void onLoadFailed(String url, int errorCode) {
        new CustomDialogBuilder(this)
                .setTitle(T.generalAlerts.titleAlertUnknownError)
                .setText(T.generalAlerts.textAlertUnknownError)
                .show();
    }
}
