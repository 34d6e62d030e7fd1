/*
 * Shows a dialog that explains reminders using a sample row built from the first stored reminder,
 * and plays a looping animation that mimics a swipe on that row. onCreateView inflates and binds
 * the layout and fills the texts. onResume posts a starter that builds the animation one second
 * later, and the set restarts itself each time it ends. onPause stops both the pending start and
 * the running set. Any dismissal records the tip as shown.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.ReminderHelper;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Its fields are filled by ButterKnife.inject in onCreateView, so they are null before that call.
 */
public class VehicleReminderTipDialogFragment extends MGDialogFragment {

    @InjectView(R.id.reminder_icon_image)
    protected PhoenixImageView icon;
    @InjectView(R.id.reminder_tip_title)
    protected MGTextView title;
    @InjectView(R.id.reminder_tip_text)
    protected MGTextView text;

    @InjectView(R.id.reminder_row_view)
    protected ViewGroup reminderRow;

    @InjectView(R.id.reminder_main_cover_container)
    protected ViewGroup reminderCover;

    @InjectView(R.id.check_reminder_button)
    protected View checkReminderButton;

    @InjectView(R.id.clear_reminder_button)
    protected View clearReminderButton;

    @InjectView(R.id.reminder_title)
    protected MGTextView reminderTitle;

    @InjectView(R.id.reminder_subtitle)
    protected MGTextView reminderSubitle;

    @InjectView(R.id.got_it_button)
    protected MGTextView gotItButton;

    @InjectView(R.id.touch_simulate_view)
    protected View touchSimulation;

    /**
     * Kept so onPause can remove the delayed start if the dialog pauses within the first second.
     */
    private Runnable tipAnimationStarter;
    /**
     * Points to the set that is currently allowed to loop; the end listener restarts a set only
     * while it is still this one.
     */
    private AnimatorSet tipAnimation;

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is added, which is why it is called
        // first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // Inflating the layout
        View v = inflater.inflate(R.layout.dialog_reminder_tip, container, false);

        // Library initializer
        ButterKnife.inject(this, v);

        title.setText(T.migarageCvpVehicleDetails.helpDialogTitle);
        text.setText(T.migarageCvpVehicleDetails.helpDialogText);

        // Uses the general reminder list from ReminderHelper, not this vehicle's list; when it is
        // empty the sample row keeps whatever the layout defines.
        List<RobbinsReminder> reminderList = ReminderHelper.getReminders();
        if (!reminderList.isEmpty()){
            RobbinsReminder rr = reminderList.get(0);
            icon.setImageUrl(rr.getIconUrl());
            icon.setBackgroundColor(getActivity().getResources().getColor(ReminderHelper.getReminderColorRes(0)));
            reminderTitle.setText(rr.getName());
        }

        reminderSubitle.setText(T.migarageCvpVehicleDetails.todayText);

        // The touch indicator starts invisible and at zero scale so the first step of the
        // animation grows it from nothing.
        touchSimulation.setAlpha(0);
        touchSimulation.setScaleX(0);
        touchSimulation.setScaleY(0);

        gotItButton.setText(T.migarageCvpVehicleDetails.helpDialogButton);
        // Closing through this button goes through onDismiss, which records the tip as shown.
        gotItButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including a tap outside or a cancel, so the tip counts as seen
        // however the dialog closes.
        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.ReminderTip);
        super.onDismiss(dialog);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Built one second after resume rather than in onCreateView, because
        // clearReminderButton.getWidth() is 0 before layout; one run takes 400 + 300 + 700 + 300 +
        // 700 + 400 = 2800 ms.
        tipAnimationStarter = new Runnable() {
            @Override
            public void run() {
                ObjectAnimator simulateTouchAlphaIn = ObjectAnimator.ofFloat(touchSimulation, "alpha", 1f).setDuration(400);
                ObjectAnimator simulateTouchScaleXIn = ObjectAnimator.ofFloat(touchSimulation, "scaleX", 1f).setDuration(400);
                ObjectAnimator simulateTouchScaleYIn = ObjectAnimator.ofFloat(touchSimulation, "scaleY", 1f).setDuration(400);

                // Moves the row cover left by the clear button's width, e.g. 80 px, to x = -80,
                // which reveals the button behind it like a swipe.
                ObjectAnimator simulateTouchEdit = ObjectAnimator.ofFloat(reminderCover, "x", -clearReminderButton.getWidth()).setDuration(700);
                simulateTouchEdit.setStartDelay(300);

                ObjectAnimator simulateTouchEditRestore = ObjectAnimator.ofFloat(reminderCover, "x", ActivityStateHelper.scaleToDensity(1f)).setDuration(700);
                simulateTouchEditRestore.setStartDelay(300);

                ObjectAnimator simulateTouchAlphaOut = ObjectAnimator.ofFloat(touchSimulation, "alpha", 0f).setDuration(400);
                ObjectAnimator simulateTouchScaleXOut = ObjectAnimator.ofFloat(touchSimulation, "scaleX", 0f).setDuration(400);
                ObjectAnimator simulateTouchScaleYOut = ObjectAnimator.ofFloat(touchSimulation, "scaleY", 0f).setDuration(400);
                AnimatorSet repeatAnimation = new AnimatorSet();
                //animation timeline sequence
                repeatAnimation.play(simulateTouchAlphaIn).with(simulateTouchScaleXIn);
                // Each play(simulateTouchAlphaIn) call adds to the same node, so the fade-in and
                // both scale-ins start together.
                repeatAnimation.play(simulateTouchAlphaIn).with(simulateTouchScaleYIn);
                repeatAnimation.play(simulateTouchAlphaIn).before(simulateTouchEdit);
                repeatAnimation.play(simulateTouchEdit).before(simulateTouchEditRestore);
                repeatAnimation.play(simulateTouchEditRestore).before(simulateTouchAlphaOut);
                repeatAnimation.play(simulateTouchAlphaOut).with(simulateTouchScaleXOut);
                repeatAnimation.play(simulateTouchAlphaOut).with(simulateTouchScaleYOut);

                // restarts the whole sequence when it ends
                repeatAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // While the dialog is resumed, the set restarts itself on every end, and
                        // every run after the first waits 300 ms before starting.
                        if (animation != tipAnimation) {
                            return;
                        }
                        animation.setStartDelay(300);
                        animation.start();
                    }
                });
                tipAnimation = repeatAnimation;
                repeatAnimation.start();
            }
        };
        // The starter is posted on reminderCover, so removeCallbacks on that same view in onPause
        // cancels it.
        reminderCover.postDelayed(tipAnimationStarter, 1000);
    }

    @Override
    public void onPause() {
        if (tipAnimationStarter != null) {
            reminderCover.removeCallbacks(tipAnimationStarter);
            tipAnimationStarter = null;
        }
        AnimatorSet running = tipAnimation;
        // The field is cleared before cancel because cancel also calls onAnimationEnd; with the
        // field still set, the listener would restart the set right away.
        tipAnimation = null;
        if (running != null) {
            running.cancel();
        }
        super.onPause();
    }
}
