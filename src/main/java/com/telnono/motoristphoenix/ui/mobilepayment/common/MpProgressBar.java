/*
 * Shows progress through a fixed number of steps as a determinate 0–100 bar, with a short
 * animation when a step is set. Call setStepCount first, because updateProgress maps a zero-based
 * step to a percentage of stepCount.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import com.cynovia.sitibv.zalmevo.china.R;

public class MpProgressBar extends ProgressBar {

    /**
     * Stays 0 until setStepCount is called, and while it is 0 every non-negative step is ignored.
     */
    private int stepCount;

    public MpProgressBar(Context context) {
        super(context);
        init();
    }

    public MpProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MpProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setIndeterminate(false);
        setMax(100);
        setProgressDrawable(getResources().getDrawable(R.drawable.mp_progress_bar));
    }

    public final void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * @param step - is zero based
     */
    public final void setStep(int step) {
        updateProgress(step, true);
    }

    public final void updateProgress(int progress, boolean animate) {
        // Steps at or past stepCount are ignored. The given step counts as completed: with 4
        // steps, step 1 gives 100*2/4 = 50 and step 3 gives 100. Integer division rounds down, so
        // with 3 steps, step 0 gives 33.
        if (progress < stepCount) {
            int percentage = 100 * (progress + 1) / stepCount;

            if (animate) {
                ProgressAnimation animation = new ProgressAnimation(getProgress(), percentage);
                animation.setDuration(200);
                startAnimation(animation);
            } else {
                setProgress(percentage);
            }
        }
    }

    private class ProgressAnimation extends Animation {

        private int startValue;
        private int endValue;

        public ProgressAnimation(int startValue, int endValue) {
            this.startValue = startValue;
            this.endValue = endValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Moves linearly from the start value to the target. For example, 33 to 66 at
            // interpolatedTime 0.5 gives 49.5, which the cast turns into 49.
            float currentProgress = startValue + (endValue - startValue) * interpolatedTime;

            MpProgressBar.this.setProgress((int) currentProgress);
        }
    }
}
