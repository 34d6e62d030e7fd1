/*
 * Runs a three-page safety walkthrough in a ViewPager backed by CalriTroPagerAdapter. Each page
 * has a video, a thumbnail that is shown until the video has played past 150 ms, and a
 * description. The next button advances the pager and, on the last page, completes the
 * walkthrough; the close/back button and the system Back key step back one page, or finish on the
 * first. Page changes go through PageChangeListener into updatePageTitle and showPage, which reset
 * the subtitle, the button text, the thumbnail and the video. The from_help_center extra hides the
 * info button and makes completion simply close the screen, instead of marking the tutorial shown
 * and opening the station finder.
 */
package com.telnono.motoristphoenix.ui.alvovio.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.help.CpHelpMenuActivity;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.CalriTroWalktrough;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import app.log.ConnectionErrorHelper;
import app.calritro.CalriTroPagerAdapter;

public class CpWalkthroughActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener {
    private ViewPager pager;

    private MGTextView titleView2;
    private MGTextView subtitleView;
    private VideoView videoView;
    private ImageView thumbnailView;
    private PhoenixTextViewLoading nextButton;
    private ImageView infoButton;
    private ImageView closeButton;
    private CalriTroPagerAdapter adapter;
    private boolean fromHelpCenter;

    /**
     * Created on the thread that constructs the activity, which is the main thread, so
     * ProgressChecker can touch views when it runs.
     */
    protected Handler handler = new Handler();
    /**
     * Non-null only while a poll is queued or running; it is cleared when the thumbnail is hidden
     * or the poll is cancelled.
     */
    protected ProgressChecker progressChecker;

    /**
     * The flag travels as the from_help_center extra; when it is true, the info button is hidden
     * and finishing the last page only closes this screen.
     */
    public static void startFromHelpCenter(Context context, boolean fromHelpCenter) {
        Intent intent = new Intent(context, CpWalkthroughActivity.class);
        intent.putExtra("from_help_center", fromHelpCenter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Defaults to false when the extra is absent, as it is for launches through start().
        fromHelpCenter = getIntent().getBooleanExtra("from_help_center", false);

        pager = (ViewPager) findViewById(R.id.cp_safety_view_pager);
        titleView2 = (MGTextView) findViewById(R.id.screen_title);
        subtitleView = (MGTextView) findViewById(R.id.screen_sub_title);
        videoView = (VideoView) findViewById(R.id.cp_safety_video_view);
        thumbnailView = (ImageView) findViewById(R.id.cp_safety_video_thumbnail);
        nextButton = (PhoenixTextViewLoading) findViewById(R.id.cp_safety_button);
        infoButton = (ImageView)findViewById(R.id.secondaryButton);
        closeButton = (ImageView) findViewById(R.id.backButton);

        secondaryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The order matters: setupPager must run first, because updatePageTitle reads
        // adapter.getCount(). The listener only reacts to page changes, so the first page is shown
        // explicitly. hideInfoIfFromHelp runs after initTitle, which would otherwise make the info
        // button visible again.
        setupPager();
        initTitle();
        showPage(0);
        hideInfoIfFromHelp();
    }

    private void updatePageTitle(int position) {
        closeButton.setImageResource(position == 0 ? R.drawable.ic_cp_actionbar_close : R.drawable.ic_cp_actionbar_back);
        // Formats the subtitle with a 1-based page number and the total; for example, position 1
        // of three pages passes 2 and 3.
        subtitleView.setText(StringUtils.format(T.paymentsSafetyWalkthrough.topSubtitle, position + 1, adapter.getCount()));
    }

    private void initTitle(){

        titleView2.setText(T.paymentsSafetyWalkthrough.topTitle);
        subtitleView.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.ic_cp_actionbar_close);

        infoButton.setImageResource(R.drawable.ic_cp_actionbar_info);
        infoButton.setVisibility(View.VISIBLE);

        updatePageTitle(0);
    }

    private void hideInfoIfFromHelp() {
        if(fromHelpCenter) {
            infoButton.setVisibility(View.GONE);
        }
    }

    private void showPage(int position) {

        // The last page is position count - 1; with three pages, only position 2 gets the OK text
        // and the others get Continue.
        updateButtonText(position + 1 == adapter.getCount());

        CalriTroWalktrough walkthrough = adapter.getWalkthrough(position);

        showThumbnail(walkthrough);
        playVideo(walkthrough);
    }

    private void showThumbnail(CalriTroWalktrough walkthrough) {
        // The thumbnail is shown again for every page so that it covers the new video until
        // ProgressChecker hides it.
        thumbnailView.setImageResource(walkthrough.getThumbnailResId());
        thumbnailView.setVisibility(View.VISIBLE);
    }

    private void setupPager() {
        adapter = new CalriTroPagerAdapter(this);
        adapter.setWalkthroughs(buildWalkthroughs());
        // The listener is registered before the adapter is set.
        pager.addOnPageChangeListener(new PageChangeListener());
        pager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current one, so all three pages
        // stay created.
        pager.setOffscreenPageLimit(2);
    }

    private void completeWalkthrough() {
        // Outside the help-center flow, the completion steps are passed to ConnectionErrorHelper
        // and run in onOnline.
        if( !fromHelpCenter) {
            ConnectionErrorHelper.handleConnectionError(this, new ConnectionErrorHelper.ConnectionErrorAction() {
                @Override
                public void onOnline(Activity activity) {
                    stopVideo();
                    nextButton.startLoadingAnimation();
                    // Records CpTutorialWalkthrough through OneTimeMessageBusiness.markShown
                    // before the station finder is opened.
                    OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.CpTutorialWalkthrough);
                    GAEvent.CpInstructionsCard3UserEnterCVPViaCarousel.send();
                    CpFindStationsContainerActivity.start(activity);
                    finish();
                }
            });
        }
        else {
            // In the help-center flow, the video is stopped and the screen closes, going back to
            // the caller.
            stopVideo();
            finish();
        }
    }

    /**
     * The list order sets the page order; each entry pairs a raw video with a thumbnail drawable
     * and a description text. The method is protected, so a subclass can supply other pages.
     */
    protected List<CalriTroWalktrough> buildWalkthroughs() {
        List<CalriTroWalktrough>  walktroughs = new ArrayList<>();

        walktroughs.add(new CalriTroWalktrough(getPackageName(), R.raw.cp_safetyvideo_1, R.drawable.cp_safetyvideo_1_vh, T.paymentsSafetyWalkthrough.descriptionPage1, null));
        walktroughs.add(new CalriTroWalktrough(getPackageName(), R.raw.cp_safetyvideo_2, R.drawable.cp_safetyvideo_2_vh, T.paymentsSafetyWalkthrough.descriptionPage2, null));
        walktroughs.add(new CalriTroWalktrough(getPackageName(), R.raw.cp_safetyvideo_3, R.drawable.cp_safetyvideo_general_vh, T.paymentsSafetyWalkthrough.descriptionPage3, null));

        return walktroughs;
    }

    protected void playVideo(CalriTroWalktrough walkthrough) {
        if (videoView != null) {
            // Each call replaces both the video URI and the prepared listener, so only the current
            // page's video starts.
            videoView.setVideoURI(walkthrough.getVideoUri());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();

                    // Each prepared video gets a new poller that overwrites the field;
                    // onPageSelected cancels the previous one first.
                    progressChecker = new ProgressChecker();
                    handler.post(progressChecker);
                }

            });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cp_safety_button:
                // With three pages, positions 0 and 1 advance with an animated scroll, and
                // position 2 completes the walkthrough.
                if (pager.getCurrentItem() < adapter.getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                } else {
                    completeWalkthrough();
                }

                break;
            case R.id.secondaryButton:
                CpHelpMenuActivity.start(this);
                break;
            case R.id.backButton:
                navigateBack();
                break;
        }
    }

    /**
     * The back key steps to the previous page instead of leaving the walkthrough directly.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_tutorial;
    }

    protected void stopProgressCheck() {
        if (progressChecker != null) {
            handler.removeCallbacks(progressChecker);
            progressChecker = null;
        }
    }

    protected void stopVideo(){
        // Stops playback, including a video that is still preparing.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    private void updateButtonText(boolean lastPage) {
        nextButton.setText(lastPage ? T.paymentsSafetyWalkthrough.buttonOk : T.paymentsSafetyWalkthrough.buttonContinue);
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        // Only the poll is removed here; playback is stopped explicitly only in
        // completeWalkthrough.
        stopProgressCheck();
    }

    /**
     * Polls the video position and hides the thumbnail once playback has passed 150 ms.
     */
    private class ProgressChecker implements Runnable {

        @Override
        public void run() {

            if (videoView != null){
                // Rechecks every 150 ms until the position passes 150 ms, then hides the thumbnail
                // and ends the poll; a null video view ends it silently.
                if (videoView.getCurrentPosition() > 150 ) {
                    thumbnailView.setVisibility(View.INVISIBLE);
                    progressChecker = null;
                }
                else {
                    handler.postDelayed(this, 150);
                }
            }
        }
    }

    /**
     * Listens to page changes and updates data
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Cancels the previous page's poll before the new page resets the thumbnail, so the
            // old runnable cannot keep polling in parallel with the new one.
            stopProgressCheck();
            updatePageTitle(position);
            showPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void navigateBack() {
        // Steps back one page with animation, which triggers onPageSelected to refresh the screen;
        // on the first page, the activity finishes instead.
        if(pager.getCurrentItem() > 0){
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
        else {
            finish();
        }
    }

    /**
     * Starts without the extra, so fromHelpCenter is false and completion goes through the
     * station-finder path.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CpWalkthroughActivity.class);
        context.startActivity(intent);
    }
}
