/*
 * Shows the payments help center: a video thumbnail with a play icon, plus items for sending a
 * message, calling, the FAQ and the terms. onCreateBase binds the views, sets every label from
 * T.paymentsHelpCenter and loads the thumbnail URL from the mobile payments config. The click
 * handling is attached by MpHelpCenterActivity$$ViewInjector during ButterKnife.inject.
 * onStartBase and onStopBase register and unregister the root content view with ViewUtils as a
 * pair, and onResumeBase shows the no-internet header when there is no network.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Help center activity.
 */
public class MpHelpCenterActivity extends MpSecurityCheckBaseActionBarActivity {
    /**
     * These fields stay null until ButterKnife.inject runs in onCreateBase, and the injector's
     * reset sets them back to null.
     */
    @InjectView(R.id.mp_video_image)
    protected PhoenixImageView videoImage;
    @InjectView(R.id.mp_play_icon_view)
    protected ImageView playIcon;
    @InjectView(R.id.mp_feedback_item_title)
    protected MGTextView feedbackItemTitleView;
    @InjectView(R.id.mp_feedback_item_text)
    protected MGTextView feedbackItemTextView;
    @InjectView(R.id.mp_call_item_title)
    protected MGTextView callItemTitleView;
    @InjectView(R.id.mp_call_item_text)
    protected MGTextView callItemTextView;
    @InjectView(R.id.mp_faq_item)
    protected MGTextView faqItemView;
    @InjectView(R.id.mp_tc_item)
    protected MGTextView tcItemView;

    /**
     * Launches the help center activity.
     *
     * @param activity The activity to call the help center from.
     */
    public static void launchHelpCenter(BaseActivity activity) {
        Intent intent = new Intent(activity, MpHelpCenterActivity.class);
        // Started for a result with request code 201, like the other help screens in this package.
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);
        setTitles(T.paymentsHelpCenter.topTitle, T.paymentsHelpCenter.topSubtitle);
        feedbackItemTitleView.setText(T.paymentsHelpCenter.buttonTitleMessage);
        feedbackItemTextView.setText(T.paymentsHelpCenter.buttonSubtitleMessage);
        callItemTitleView.setText(T.paymentsHelpCenter.buttonTitleCallUs);
        callItemTextView.setText(T.paymentsHelpCenter.buttonSubtitleCallUs);
        faqItemView.setText(T.paymentsHelpCenter.buttonTitleFaq);
        tcItemView.setText(T.paymentsHelpCenter.buttonSubtitleTermsConditions);
        videoImage.setImageUrl(ZalmevoConfig.getInstance().getMobilePayments().getHelpVideoImageUrl());
        // Both views are made visible whatever image URL the config returns.
        playIcon.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_help_center;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase() {
        super.onStartBase();
        // Registering on start and unregistering on stop means each visible period adds and
        // removes the content view exactly once.
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }
}
