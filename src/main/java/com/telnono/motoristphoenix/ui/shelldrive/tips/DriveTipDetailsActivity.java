/*
 * Shows one drive tip: its image, subtitle, body text, and a play overlay that opens the tip's
 * video. start passes only the tip's id. onCreateBase injects the views, searches the global
 * configuration's available tips for that id, and fills the views only if a match is found. The
 * driveTip found there is read again by the click, share and analytics code. Connectivity
 * callbacks enable or disable every view under the content root.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tips;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.utils.BadgeImageUtils;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.YoutubeLauncher;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Activity to show a specific drive tip
 */
public class DriveTipDetailsActivity extends BaseShareActionBarActivity implements View.OnClickListener {

    @InjectView(R.id.news_details_image)
    protected PhoenixImageView detailsImage = null;

    @InjectView(R.id.news_details_play_icon_view)
    protected View playButton = null;

    @InjectView(R.id.news_details_title)
    protected MGTextView textTitle = null;

    @InjectView(R.id.news_details_content)
    protected MGTextView textContent = null;

    @InjectView(R.id.transparent_cover_view)
    protected View transparentCoverView = null;

    @InjectView(R.id.layout_no_internet_container)
    protected RelativeLayout noInternetLayout = null;

    /**
     * The drive tip to display.
     */
    private ShelldriveTip driveTip;


    /**
     * Starts the drive tip details activity for the given tip.
     */
    public static void start(Context ctx, ShelldriveTip driveTip) {
        Intent intent = new Intent(ctx, DriveTipDetailsActivity.class);
        // Only the id travels in the intent. onCreateBase reads it back under the same key and
        // looks the tip object up again.
        intent.putExtra("drivetip_key", driveTip.getDynamoId());
        ctx.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        ButterKnife.inject(this);

        // getLong yields 0 when the key is absent. If no tip's id equals the value, driveTip stays
        // null and the views keep their layout defaults.
        Long driveTipId = getIntent().getExtras().getLong("drivetip_key");
        for (ShelldriveTip tip : AppSettings.getGlobalConfig().getAvailableShelldriveTips()) {
            if (tip.getDynamoId().equals(driveTipId)) {
                driveTip = tip;
                break;
            }
        }

        // Make the clickable cover as tall as the image once it has been laid out
        LayoutUtils.runAfterLayout(detailsImage, new Runnable() {
            @Override
            public void run() {
                // This waits until after layout because getHeight is 0 before it. For example, an
                // image laid out 480 px tall gives the cover a height of 480 px, so a tap anywhere
                // on the image lands on the cover.
                ViewGroup.LayoutParams lp = transparentCoverView.getLayoutParams();
                lp.height = detailsImage.getHeight();
                transparentCoverView.setLayoutParams(lp);
            }
        });

        if (driveTip != null) {
            detailsImage.setImageUrl(driveTip.getImageUrl(), R.drawable.placeholder, R.drawable.placeholder);

            // Only a non-empty video url shows the play icon and attaches the click listener.
            // Without the listener, taps on the cover do nothing.
            if (!TextUtils.isEmpty(driveTip.getVideoUrl())) {
                playButton.setVisibility(View.VISIBLE);
                transparentCoverView.setOnClickListener(this);
            } else {
                playButton.setVisibility(View.GONE);
            }

            // The action bar gets the localized name, while the title view inside the page shows
            // the subtitle.
            setTitle(driveTip.getLocalizedName());
            textTitle.setText(driveTip.getSubtitle());
            textContent.setText(driveTip.getBodyText());
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // Runs on every resume, so connectivity is checked again after returning to this screen.
        NetworkUtils.checkConnectivity(this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_drive_tip_details;
    }

    @Override
    public final void onConnected() {
        super.onConnected();

        // Re-enables the whole view tree under the content root, undoing onDisconnected.
        ViewUtils.enableViews(findViewById(android.R.id.content));
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();

        // Disabling the whole content tree also blocks the play cover while offline.
        ViewUtils.disableViews(findViewById(android.R.id.content));
    }

    @Override
    protected final void shareContent() {
        ShareItem shareItem = getShareItem();

        // getShareItem returns null when no tip was found, and then no chooser is shown.
        if (shareItem != null) {
            new ShareManager(this, shareItem, false) {
                @Override
                public final void dispatchShare(ResolveInfo activity, ShareItem shareItem) {
                    // Records the tip's name and the chosen target's name before handing off to
                    // the default dispatch.
                    GAEvent.ShelldriveTipDetailsShare.send(driveTip.getName(), getShareTargetName(activity));
                    super.dispatchShare(activity, shareItem);
                }
            }.showChooser();
        }
    }

    @Override
    protected final ShareItem getShareItem() {
        ShareItem shareItem = null;

        if (driveTip != null) {
            // Snapshots the image as currently drawn into a bitmap of its measured size. This
            // requires the image to have been measured, since createBitmap rejects a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(detailsImage.getMeasuredWidth(), detailsImage.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            detailsImage.draw(canvas);

            shareItem = BadgeImageUtils.createShareItem(driveTip, bitmap);
        }

        return shareItem;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transparent_cover_view:
                // Only null is checked here, but the listener is attached only for a non-empty
                // url, so an empty url never reaches this branch.
                if (driveTip != null && driveTip.getVideoUrl() != null) {
                    if (NetworkUtils.isOnline()) {
                        GAEvent.ShelldriveTipDetailsPlayVideo.send(driveTip.getName());
                        // Passes only the id extracted from the url to the launcher, not the full
                        // url.
                        YoutubeLauncher.launchVideo(DriveTipDetailsActivity.this, StringUtils.extractYoutubeId(driveTip.getVideoUrl()));
                    } else {
                        // When offline, a short toast replaces the launch, and no analytics event
                        // is sent.
                        Toast.makeText(DriveTipDetailsActivity.this, T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
