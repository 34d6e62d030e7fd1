/*
 * Shows a count of unlocked badges out of a total, with a progress bar that animates toward the
 * new count after a short delay. All three constructors inflate the same layout through initViews.
 * setBadges writes both labels at once and posts the bar animation. Progress is scaled by 100 so
 * the 200 ms integer animation moves in fine steps instead of whole badges.
 */
package com.telnono.motoristphoenix.ui.badges.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

public class BadgesStatusBarView extends RelativeLayout {
    private TextView totalView, unlockedView;
    ProgressBar progressBar;
    /**
     * Holds only the animation that is running; it is reset to null when the animation ends, so
     * the next setBadges call sees nothing to cancel.
     */
    ValueAnimator animator;
    /**
     * Delay in milliseconds between setBadges and the start of the bar animation.
     */
    private int updateDelay = 300;

    public BadgesStatusBarView (Context context) {
        super(context);
        initViews(context);
    }

    public BadgesStatusBarView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BadgesStatusBarView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // sets the layout for the view
        inflate(context, R.layout.view_badges_status_bar, this);
        progressBar = (ProgressBar)findViewById(R.id.status_bar_progressbar);
        totalView = (TextView)findViewById(R.id.status_bar_total);
        unlockedView = (TextView)findViewById(R.id.status_bar_unlocked);

        // sets overall attributes for the view
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Both values are scaled by 100: for 3 of 10 badges the max becomes 1000 and the bar animates
     * from its current progress to 300.
     */
    public final void setBadges(final int unlockedBadges, int totalBadges) {
        unlockedView.setText(unlockedBadges+"");
        totalView.setText("/"+totalBadges);
        progressBar.setMax(totalBadges * 100);

        // A rapid second call cancels the animation still running and starts from wherever the bar
        // currently is, so the bar keeps moving from its visible position instead of snapping
        // back.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(null!=animator){
                    animator.cancel();
                }

                animator = ValueAnimator.ofInt(progressBar.getProgress(), unlockedBadges*100);
                animator.setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animationProgress = (Integer) animation.getAnimatedValue();
                        progressBar.setProgress(animationProgress);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Also runs when cancel is called in the runnable, but the field is
                        // reassigned right after that cancel.
                        animator = null;
                    }
                });
                animator.start();
            }
        }, updateDelay);
    }
}
