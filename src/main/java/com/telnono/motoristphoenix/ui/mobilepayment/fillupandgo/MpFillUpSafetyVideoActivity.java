/*
 * Shows the fill-up safety walkthrough video and lets the user continue to fuelling once it has
 * played. onCreateBase wires the views, hides the poster overlay and loads the video. The
 * SafetyVideoView listener starts playback in onVideoReady. When the video ends,
 * onWalkthroughCompleted enables the continue button and player controls, shows the overlay again
 * and marks the one-time message as watched. Continue goes to the station range check if
 * PaymentValueStore already holds a payment value, otherwise to the fuelling-value screen. Pause
 * and resume are passed on to the video view.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpStationInRangeCheckActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.SafetyVideoView;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpFillUpSafetyVideoActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener, SafetyVideoView.SafetyVideoListener
{
    private MGTextView titleView;
    private MGTextView descriptionView;
    private PhoenixDoubleStateTextViewLoading continueButton;
    private PhoenixImageView videoImageView;
    private ImageView playIconView;

    //video view component
    SafetyVideoView safetyVideoView;
    FrameLayout videoLayout;

    /**
     * Wall-clock time taken in onCreateBase; continue subtracts it to report how many milliseconds
     * the user spent here.
     */
    private long startTime;
    /**
     * True until the first onVideoReady starts playback. After that, a ready callback only starts
     * the video again if its position is not 0.
     */
    boolean initialPlay = true;


    @Override
    protected final int getLayoutResId ( )
    {
        return R.layout.activity_mobile_payment_safety_video;
    }

    @Override
    protected final void onCreateBase ( Bundle savedInstanceState )
    {
        super.onCreateBase ( savedInstanceState );

        setTitles ( T.paymentsSafetyVideo.topTitle, T.paymentsSafetyVideo.topSubtitle );
        secondaryButton.setVisibility( View.VISIBLE );
        secondaryButton.setImageResource(R.drawable.helpcenter_icon);
        secondaryButton.setOnClickListener(this);
        // Example: startTime 10,000 and a continue tap at 55,000 report 45,000 ms.
        startTime =  System.currentTimeMillis();
        videoLayout = (FrameLayout) findViewById ( R.id.mp_safety_video_layout );
        safetyVideoView = (SafetyVideoView)findViewById ( R.id.mp_safety_video );
        titleView = (MGTextView)findViewById ( R.id.mp_safety_video_title );
        descriptionView = (MGTextView)findViewById ( R.id.mp_safety_video_description );
        continueButton = (PhoenixDoubleStateTextViewLoading) findViewById ( R.id.continue_button );
        videoImageView = (PhoenixImageView) findViewById ( R.id.mp_video_image );
        playIconView = (ImageView) findViewById ( R.id.mp_play_icon_view );
        titleView.setText ( T.paymentsSafetyVideo.titleSafetyVideo );
        descriptionView.setText ( T.paymentsSafetyVideo.textSafetyVideo );
        continueButton.setText ( T.paymentsSafetyVideo.buttonContinue );
        continueButton.setOnClickListener ( this );
        safetyVideoView.setListener ( this );
        // Player controls stay off until onWalkthroughCompleted turns them on, so the first
        // viewing runs without them.
        safetyVideoView.setControlsEnabled( false );
        // The poster image URL comes from the mobile payments config; the image and play icon form
        // the overlay shown after the walkthrough.
        videoImageView.setImageUrl(ZalmevoConfig.getInstance ( ).getMobilePayments ( ).getHelpVideoImageUrl ());
        playIconView.setOnClickListener ( this );
        // The overlay starts hidden because onVideoReady starts playback by itself on first load.
        setOverlayVisibility ( View.GONE );
        GAEvent.SafetyVideoFillUpGoStartWalkthrough2.send();
        // The listener was set above, so the ready and completion callbacks from loading reach
        // this activity.
        safetyVideoView.load ( );
        // The background step returns null at once. onPostExecute then runs on the main thread and
        // hides the overlay a second time, after the work already queued there.
        new AsyncTask<Void,Void,Void>()
        {
            @Override
            protected Void doInBackground ( Void... params )
            {
                return null;
            }

            @Override
            protected void onPostExecute ( Void result )
            {
                setOverlayVisibility ( View.GONE );
            }
        }.execute();
    }

    @Override
    protected final void onResumeBase ( )
    {
        super.onResumeBase ( );
        // The video follows the activity lifecycle, so it stops while the screen is hidden and
        // continues on return.
        safetyVideoView.resume ( );
    }

    @Override
    protected final void onPauseBase ( )
    {
        super.onPauseBase ( );
        safetyVideoView.pause ( );
    }

    @Override
    protected final void onDestroyBase ( )
    {
        super.onDestroyBase ( );
    }

    @Override
    public void onClick ( View v )
    {
        switch ( v.getId () )
        {
            case R.id.secondaryButton:
                GAEvent.SafetyVideoFillUpGoClickHelpCenter.send();
                MpHelpCenterActivity.launchHelpCenter ( this );
                break;
            case R.id.continue_button:
                GAEvent.SafetyVideoFillUpGoClickContinue.send();
                // The elapsed time since onCreateBase is sent together with the continue event.
                GAEvent.SafetyVideoRequestTimeSuccess.send( (System.currentTimeMillis()-startTime));
                // A payment value chosen earlier skips the amount step. Otherwise the value screen
                // is opened with "FillUpAndGoMain" as its parent tag.
                if(PaymentValueStore.getPaymentValue ()!=null)
                {
                    MpStationInRangeCheckActivity.start ( this );
                }else
                {
                    MpFillUpSetFuellingValueActivity.start ( this, "FillUpAndGoMain");
                }
                // Finishing removes the video screen from the back stack, so back from the next
                // screen does not replay it.
                finish ();
                break;
            // The play icon is only visible once the walkthrough has completed, so this branch is
            // a replay. It hides the overlay and restarts the video.
            case R.id.mp_play_icon_view:
                setOverlayVisibility ( View.GONE );
                safetyVideoView.start ();
                break;
        }
    }

    @Override
    public final void onVideoReady ()
    {
        // On the first ready callback, playback starts whatever the position. On later ones,
        // playback starts only if the video was left mid-way, i.e. its position is not 0.
        if ( initialPlay || safetyVideoView.getCurrentPosition ()!=0 )
        {
            safetyVideoView.start ();
            setOverlayVisibility ( View.GONE );
            initialPlay = false;
        }
    }

    @Override
    public final void onWalkthroughCompleted ()
    {
        continueButton.setEnabled ( true );
        safetyVideoView.setControlsEnabled ( true );
        setOverlayVisibility ( View.VISIBLE );
        // Records in the shared one-time-message store that the safety video has been watched.
        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.SafetyVideoWatched);
    }

    /**
     * The poster image and play icon are always shown or hidden together.
     */
    private void setOverlayVisibility ( int visibility )
    {
        playIconView.setVisibility ( visibility );
        videoImageView.setVisibility ( visibility );
    }
}
