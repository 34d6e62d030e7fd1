/*
 * Pre-playback screen for a motorsports experience. It reads the experience and a stream flag from
 * the launching intent, shows a blurred cover image and two viewing choices (cardboard or
 * smartphone), and creates a presenter that starts the download or playback as soon as the screen
 * is built. The public methods let the presenter update download progress, the notice and
 * description views, and open the cancel dialog. Connectivity callbacks resume or pause the
 * presenter and, on loss, may show a dialog. Dialog state is kept in static fields, so every
 * instance shares it and it outlives activity recreation.
 */
package com.telnono.motoristphoenix.ui.motorsports.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.telnono.motoristphoenix.ui.motorsports.dialog.ExperienceDialogs;
import com.telnono.motoristphoenix.ui.motorsports.presenter.MsExperiencePreparationPresenter;
import com.telnono.motoristphoenix.ui.motorsports.view.holder.MsExperiencePreparationViews;
import com.cynovia.common.T;
import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.BitmapCallbacks;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class MsExperiencePreparationActivity extends BaseActivity implements View.OnClickListener {

    private IMsExperience experience;
    /**
     * Static, so it survives recreation of the activity. It is set to true only when the cancel
     * dialog opens, and cleared by the buttons of every dialog shown here.
     * showCancelDialogIfNeeded reads it to reopen the dialog.
     */
    private static boolean dialogVisible = false;
    MsExperiencePreparationViews views;
    private Boolean stream;
    private MsExperiencePreparationPresenter presenter;
    /**
     * Holds the last dialog shown by any instance. Each new dialog overwrites it, and onConnected
     * dismisses whatever it holds.
     */
    private static MsDialogFragment dialog;

    /**
     * Invoke this activity
     *
     * @param activity   Current activity
     * @param experience Data item
     * @param stream     Should open stream
     */
    public static void start(Activity activity, IMsExperience experience, boolean stream) {
        Intent intent = new Intent(activity, MsExperiencePreparationActivity.class);
        // These key names must match the ones read back in onCreateBase; the experience goes in as
        // a Serializable extra.
        intent.putExtra("key_video_item", experience);
        intent.putExtra("key_stream", stream);
        activity.startActivity(intent);
    }


    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        //Lock the orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_motorsport_experience_preparation);
        //Init views
        views = new MsExperiencePreparationViews(this);
        //Get data from the intent
        experience = (IMsExperience) getIntent().getSerializableExtra("key_video_item");
        // A missing extra falls back to false, which means download mode.
        stream = getIntent().getBooleanExtra("key_stream", false);
        //Show strings
        views.title.setText(T.motorsportsVideoPreparation.title);
        views.cardboardButton.setText(T.motorsportsVideoPreparation.textCardboard);
        views.smartphoneButton.setText(T.motorsportsVideoPreparation.textSmartphone);
        views.orText.setText("— " + T.motorsportsVideoPreparation.textOr + " —");
        views.cancelButton.setText(T.motorsportsVideoPreparation.cancelButton);

        //Set the blurry background image
        AvatarUtils.loadBitmap(experience.getImage(), new BitmapCallbacks() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The loaded bitmap is copied into ARGB_8888 format before blurring, and the
                // blurred result is what gets displayed. If loading fails, the background is
                // simply left unset.
                Bitmap transitionBackgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                transitionBackgroundBitmap = AvatarUtils.blur(MsExperiencePreparationActivity.this,
                        transitionBackgroundBitmap, 25);
                views.backgroundImage.setImageBitmap(transitionBackgroundBitmap);
            }

            @Override
            public void onBitmapFailed() {

            }
        });

        //Set listeners
        views.cardboardContainer.setOnClickListener(this);
        // Each container and its button share this listener; onClick tells them apart by view id.
        views.smartphoneContainer.setOnClickListener(this);
        views.cardboardButton.setOnClickListener(this);
        views.smartphoneButton.setOnClickListener(this);
        views.cancelIcon.setOnClickListener(this);
        views.cancelButton.setOnClickListener(this);

        //Round the shadow of the cancel button
        LayoutUtils.roundShadow(views.cancelIcon, 4f);

        //Init presenter and start download or play
        presenter = new MsExperiencePreparationPresenter(this, experience, stream);
        presenter.startDownloadOrPlay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        if((view.getId() == views.smartphoneContainer.getId()) || (view.getId() == views.smartphoneButton.getId())) {
            // Removing the container's listener stops a repeat tap on it from running the
            // selection, analytics and countdown a second time.
            views.smartphoneContainer.setOnClickListener(null);
            presenter.selectSmartphone();
            GAEvent.ContentLoadingMotorsportClickSmartphoneContent.send(experience.getId(), experience.getTitle());
            // fadeIn starts after a 300 ms offset, so the info layout appears just as the 300 ms
            // fade-out of the selection layout ends.
            fadeOut(views.selectionLayout);
            fadeIn(views.smartphoneInfoLayout);
            views.title.setText(T.motorsportsVideoPreparation.titleSmartphone);
            presenter.startCountdown();
        } else if((view.getId() == views.cardboardContainer.getId()) || (view.getId() == views.cardboardButton.getId())) {
            views.cardboardContainer.setOnClickListener(null);
            presenter.selectCardboard();
            GAEvent.ContentLoadingMotorsportClickCardboardContent.send(experience.getId(), experience.getTitle());
            fadeOut(views.selectionLayout);
            fadeIn(views.cardboardInfoLayout);
            views.title.setText(T.motorsportsVideoPreparation.titleCardboard);
            presenter.startCountdown();
        } else if(view.getId() == views.cancelIcon.getId()) {
            // Both cancel views go through the same presenter call as the back button.
            presenter.cancelPreparation();
        } else if(view.getId() == views.cancelButton.getId()) {
            presenter.cancelPreparation();
        }
    }


    public final void showDownloadView() {
        views.downloadView.setVisibility(View.VISIBLE);
    }


    public final void updateProgress(int progress, long downloadedMb, long totalMb, String timeLeft) {
        views.progressBar.setProgress(progress);
        // For example, (40, 120, 300, "2 min") gives "120 MB / 300 MB (2 min)", and an empty
        // timeLeft drops the brackets. timeLeft must not be null, because equals is called on it.
        views.progressText.setText(String.valueOf(downloadedMb) + " MB / " + String.valueOf(totalMb) + " MB" + (!timeLeft.equals("") ? " (" + timeLeft + ")" : ""));
    }


    public final void onDownloadComplete() {
        views.progressText.setText(T.motorsportsExperienceDetails.textDownloaded);
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one. The 500 ms delay leaves the "downloaded" text visible before the view
        // fades.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeOut(views.downloadView);
            }
        }, 500);
    }


    public final void showCancelDialog() {
        // The flag is set before the dialog opens, so a recreated activity can reopen it through
        // showCancelDialogIfNeeded.
        dialogVisible = true;
        dialog = ExperienceDialogs.show(getFragmentManager(),
                T.motorsportsVideoPreparation.dialogCancelTitle,
                T.motorsportsVideoPreparation.dialogCancelSubtitle,
                T.motorsportsVideoPreparation.dialogCancelButtonLeft,
                T.motorsportsVideoPreparation.dialogCancelButtonRight, new DialogButtonListener() {
                    @Override
                    public final void onConfirm() {
                        dialogVisible = false;
                        GAEvent.ContentLoadingMotorsportClickCancelDownloadContent.send(experience.getId(), experience.getTitle());
                        // Confirming aborts the presenter before finishing; dismissing only
                        // detaches the download and clears the flag.
                        presenter.abort();
                        finish();
                    }

                    @Override
                    public final void onCancel() {
                        presenter.detachDownload();
                        dialogVisible = false;
                    }
                });
    }


    public final void showNoticeView() {
        fadeIn(views.noticeView);
    }


    public final void setDescription(SpannableStringBuilder ssb) {
        views.description.setText(ssb);
    }


    @Override
    public final void onConnected() {
        super.onConnected();

        // On reconnect the download and preparation are resumed. Any stored dialog is then
        // dismissed with state loss allowed, so this also works after the state has been saved.
        presenter.onResumeDownload();
        presenter.resumePreparation();
        if(dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }


    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        // While streaming, losing the connection pauses preparation and shows a dialog whose
        // confirm button finishes without aborting. When not streaming and the experience has no
        // URI, the dialog's confirm button aborts first. In any other case no dialog appears.
        presenter.onResumeDownload();
        if(stream) {
            presenter.pausePreparation();

            // These dialogs never set dialogVisible to true, so they are not reopened by
            // showCancelDialogIfNeeded.
            dialog = ExperienceDialogs.show(getFragmentManager(),
                    T.motorsportsVideoPreparation.dialogInternetLostStreamTitle,
                    T.motorsportsVideoPreparation.dialogInternetLostStreamSubtitle,
                    null,
                    T.motorsportsVideoPreparation.dialogInternetLostStreamButton, new DialogButtonListener() {
                        @Override
                        public final void onConfirm() {
                            dialogVisible = false;
                            GAEvent.ContentLoadingMotorsportClickNoInetPopupDismissContent.send(experience.getId(), experience.getTitle());
                            finish();
                        }

                        @Override
                        public final void onCancel() {
                            dialogVisible = false;
                        }
                    });
        } else if(experience.getUri() == null) {
            dialog = ExperienceDialogs.show(getFragmentManager(),
                    T.motorsportsVideoPreparation.dialogInternetLostDownloadTitle,
                    T.motorsportsVideoPreparation.dialogInternetLostDownloadSubtitle,
                    null,
                    T.motorsportsVideoPreparation.dialogInternetLostDownloadButton, new DialogButtonListener() {
                        @Override
                        public final void onConfirm() {
                            dialogVisible = false;
                            GAEvent.ContentLoadingMotorsportClickNoInetPopupDismissContent.send(experience.getId(), experience.getTitle());
                            presenter.abort();
                            finish();
                        }

                        @Override
                        public final void onCancel() {
                            dialogVisible = false;
                        }
                    });
        }
    }

    private void fadeOut(final View view) {
        // The view is made visible first so that a hidden view still shows the fade. Because
        // fillAfter is false, it is GONE at the end that actually hides the view once the
        // animation finishes.
        view.setVisibility(View.VISIBLE);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setFillAfter(false);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        view.setAnimation(fadeOut);
        view.startAnimation(fadeOut);
    }

    private void fadeIn(final View view) {
        Animation fadeIn = new AlphaAnimation(0, 1);
        // Visibility switches to VISIBLE only when the animation starts, so the view stays hidden
        // during the 300 ms offset.
        fadeIn.setStartOffset(300);
        fadeIn.setFillAfter(false);
        fadeIn.setDuration(300);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.setAnimation(fadeIn);
        view.startAnimation(fadeIn);
    }


    @Override
    public void onBackPressed() {
        // The presenter returns true when it has handled the back press itself; otherwise the
        // default behaviour finishes the activity.
        if(!presenter.cancelPreparation()) {
            super.onBackPressed();
        }
    }

    protected final void lockPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    public final boolean showCancelDialogIfNeeded() {
        // The dialog is reopened only when the static flag shows one was open, and the flag is
        // returned so callers know whether a dialog is on screen.
        if(dialogVisible) {
            showCancelDialog();
        }
        return dialogVisible;
    }
}
