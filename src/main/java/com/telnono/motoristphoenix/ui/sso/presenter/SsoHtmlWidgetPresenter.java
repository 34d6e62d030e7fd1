package com.telnono.motoristphoenix.ui.sso.presenter;

import android.app.Activity;
import android.net.Uri;

import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.model.alvovio.CpUserInfoResponse;
import com.telnono.motoristphoenix.ui.sso.util.SsoHtmlWidgetFlow;
import com.telnono.motoristphoenix.ui.sso.view.SsoHtmlWidgetActivity;

import callback.AnySuccessCallback;

/**
 * Watches the SSO web pages for the flow's callback address (sso://...). A callback with an
 * accessToken signs the user in with it; any callback ends the widget, with RESULT_OK on success.
 */
public class SsoHtmlWidgetPresenter {

    private final SsoHtmlWidgetActivity activity;

    public SsoHtmlWidgetPresenter(SsoHtmlWidgetActivity activity) {
        this.activity = activity;
    }

    /**
     * @return true when the address is the flow's callback and the web view must not load it.
     */
    public boolean handleUrl(String url, SsoHtmlWidgetFlow flow) {
        activity.hideLoader();
        if (flow == null || url == null || !url.startsWith(flow.getCallback())) {
            return false;
        }
        String accessToken = Uri.parse(url).getQueryParameter("accessToken");
        if (accessToken == null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return true;
        }
        SsoAccountHelper.loadUserInfo(System.currentTimeMillis(), accessToken, new AnySuccessCallback<CpUserInfoResponse>() {
            @Override
            public void onAnySuccess(CpUserInfoResponse result) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
        return true;
    }
}
