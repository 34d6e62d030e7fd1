/*
 * Runs a three-page safety walkthrough in a ViewPager. Each page shows a thumbnail and media that
 * the subclass sets up, and the continue button is hidden on each page change and slid back in
 * after one second. Continue moves one page forward. On the last page it instead stops the video,
 * marks the safety video as watched, and opens either the station check, when a fuelling value is
 * stored, or fill-up, then finishes. Back moves one page back or finishes on the first page.
 * Network changes show or hide a no-internet header.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.walkthrough;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.PaymentsSafetyWalkthrough;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public abstract class BaseMpSafetyWalkthroughActivity extends MpSecurityCheckBaseActionBarActivity implements MpWalkthroughPagerAdapter.WalkthroughPagerListener {

    @InjectView(R.id.screen_sub_title)
    protected MGTextView actionBarSubtitle;
    @InjectView(R.id.screen_title)
    protected MGTextView actionBarTitle;

    @InjectView (R.id.mp_safety_button)
    protected PhoenixTextViewLoading continueButton;

    @InjectView (R.id.mp_safety_video_view) @Optional
    protected VideoView videoView;

    @InjectView (R.id.mp_safety_gif_view) @Optional
    protected GifImageView gifView;

    @InjectView (R.id.mp_safety_video_thumbnail)
    protected ImageView thumbnailView;

    @InjectView(R.id.secondaryButton)
    protected ImageView helpButton;

    @InjectView(R.id.mp_safety_view_pager)
    protected ViewPager viewPager;

    /**
     * Created with the activity on the main thread. It is shared by the continue-button reveal and
     * the subclass's playback poller, and both are removed through cancelReveal.
     */
    protected Handler handler = new Handler();

    protected abstract MpWalkthroughPagerAdapter createPagerAdapter ();
    protected abstract void goToFillUp();
    protected abstract void goToStationCheck();

    /**
     * Set once in onCreateBase; every page count and page item used below comes from it.
     */
    private MpWalkthroughPagerAdapter walkthroughAdapter;

    /**
     * The pending reveal task, or null when none is waiting; it is set in updateContinueButton and
     * cleared either by its own run or by cancelReveal.
     */
    private ContinueButtonRevealer continueRevealer;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Injection has to come before any use of the view fields below.
        ButterKnife.inject(this);

        walkthroughAdapter = createPagerAdapter();
        // Items are set before the adapter goes to the pager, so getCount already holds its final
        // value when the subtitle and button are first updated.
        walkthroughAdapter.setWalkthroughItems(createItems());

        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setAdapter(walkthroughAdapter);
        // With the three pages built in createItems, a limit of 2 keeps every page alive whichever
        // one is showing.
        viewPager.setOffscreenPageLimit(2);
        actionBarTitle.setText(T.paymentsSafetyWalkthrough.topTitle);
        actionBarSubtitle.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setImageResource(R.drawable.helpcenter_icon);
        // The page listener does not fire for the page shown first, so page 0 is set up by hand
        // here.
        updateSubtitle(0);
        updateContinueButton(0);

        GAEvent.HSSESafetyWalkthroughSc1FillUpGoStartWalkthrough1.send();
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // The header is checked again on each resume, because connectivity may have changed while
        // the activity was in the background.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    protected final void onDestroyBase() {
        super.onDestroyBase();
        // Removes a pending reveal, and in the subclass also the playback poll, so neither runs
        // against this activity after it is destroyed.
        cancelReveal();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same paging rules as the on-screen back button.
        onBackClick();
    }

    @OnClick(R.id.mp_safety_button)
    public final void onContinueClick() {
        // An event is sent for page indexes 0 to 2 only; any other index sends nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                GAEvent.HSSESafetyWalkthroughSc1FillUpGoClickHSSEContinue1.send();
                break;
            case 1:
                GAEvent.HSSESafetyWalkthroughSc2FillUpGoClickHSSEContinue2.send();
                break;
            case 2:
                GAEvent.HSSESafetyWalkthroughSc3FillUpGoClickHSSEContinue3.send();
                break;
        }
        // With 3 pages, a tap on index 1 moves to 2, while a tap on index 2, which equals count
        // minus 1, takes the exit path.
        if (viewPager.getCurrentItem() < walkthroughAdapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            // The video is stopped and the button shows loading before the next screen opens.
            stopVideo();
            continueButton.startLoadingAnimation();
            OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.SafetyVideoWatched);
            // A stored fuelling value sends the user to the station check; without one, the user
            // goes to fill-up to choose a value first.
            if (PaymentValueStore.getFuellingValue() != null) {
                goToStationCheck();
            } else {
                goToFillUp();
            }
            // Finishing after the next screen starts means that going back from that screen does
            // not return to this walkthrough.
            finish();

        }
    }

    @Override @OnClick(R.id.backButton)
    public final void onBackClick() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        } else {
            finish();
        }
    }

    @Override @OnClick(R.id.secondaryButton)
    public final void onHelpClick() {
        MpHelpCenterActivity.launchHelpCenter(this);
    }

    protected abstract void stopVideo();

    private void updateSubtitle(int currentPosition) {
        // For example, page index 0 of 3 formats the subtitle pattern with the values 1 and 3.
        String pageNoText = StringUtils.format(T.paymentsSafetyWalkthrough.topSubtitle, currentPosition + 1, walkthroughAdapter.getCount());
        actionBarSubtitle.setText(pageNoText);
    }

    private void updateContinueButton(int currentPosition) {
        // For example, index 2 of 3 gives 2 + 1 == 3, so the last page shows the OK text instead
        // of Continue.
        boolean isLast = currentPosition + 1 == walkthroughAdapter.getCount();
        continueButton.setText(isLast ? T.paymentsSafetyWalkthrough.buttonOk : T.paymentsSafetyWalkthrough.buttonContinue);
        // The button stays hidden until the reveal runs, and the thumbnail is shown so it covers
        // the media until the subclass hides it.
        continueButton.setVisibility(View.INVISIBLE);

        PaymentsSafetyWalkthrough item = walkthroughAdapter.getWalkthroughItem(currentPosition);
        thumbnailView.setImageResource(item.getThumbnailResId());
        thumbnailView.setVisibility(View.VISIBLE);

        setupVideo(item);

        //Reveal the continue button after a delay
        continueRevealer = new ContinueButtonRevealer();
        // The delay is 1000 ms. onPageSelected calls cancelReveal before this line, so at most one
        // reveal is pending when the field is replaced.
        handler.postDelayed(continueRevealer, 1000);
    }

    protected abstract void setupVideo(PaymentsSafetyWalkthrough item);

    /**
     * Called on each page change and on destroy; the subclass extends it to also remove its
     * playback poll.
     */
    protected void cancelReveal() {
        if (continueRevealer != null) {
            handler.removeCallbacks(continueRevealer);
            continueRevealer = null;
        }
    }

    /**
     * List order sets the page order; only the third page carries link text.
     */
    protected List<PaymentsSafetyWalkthrough> createItems() {
        List<PaymentsSafetyWalkthrough> items = new ArrayList<>();

        items.add(new PaymentsSafetyWalkthrough(getPackageName(), R.raw.mp_video_1_pump, R.drawable.mp_video_1_pump_thumbnail, R.drawable.mp_gif_1, T.paymentsSafetyWalkthrough.descriptionPage1, null));
        items.add(new PaymentsSafetyWalkthrough(getPackageName(), R.raw.mp_video_2, R.drawable.mp_video_2_thumbnail, R.drawable.mp_gif_2, T.paymentsSafetyWalkthrough.descriptionPage2, null));
        items.add(new PaymentsSafetyWalkthrough(getPackageName(), R.raw.mp_video_3, R.drawable.mp_video_3_thumbnail, R.drawable.mp_gif_3, T.paymentsSafetyWalkthrough.descriptionPage3, T.paymentsSafetyWalkthrough.linkPage3));
        return items;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // Pending timers are removed before the new page is set up, so a reveal or poll left
            // from the old page cannot act on the new one.
            cancelReveal();
            updateSubtitle(i);
            updateContinueButton(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private class ContinueButtonRevealer implements Runnable {
        @Override
        public void run() {
            Animation slideInBottom = AnimationUtils.loadAnimation(BaseMpSafetyWalkthroughActivity.this, R.anim.slide_in_bottom);
            continueButton.startAnimation(slideInBottom);
            continueButton.setVisibility(View.VISIBLE);
            // Clearing the field means a later cancelReveal does not try to remove a task that has
            // already run.
            continueRevealer = null;
        }
    }
}
