/*
 * Animates a container's height from its current value to a desired one on a decelerating curve.
 * At the same time it drains an ArcProgressView's progress, unless that view is accepted.
 */
package com.telnono.motoristphoenix.ui.customviews.arcprogressview;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Animation helper class.
 */
public class OffersAnimation extends Animation {
    private ViewGroup container;
    private ArcProgressView view;
    private int containerDesiredHeight;
    private float initialProgress;
    private int containerCurrentHeight;

    /**
     * Constructor
     */
    public OffersAnimation(ViewGroup container, ArcProgressView viewToChange, int desiredHeight, float duration){
        this.container = container;
        this.view = viewToChange;
        this.containerDesiredHeight = desiredHeight;
        // The start height is read here, so the container should already be laid out when the
        // animation is built.
        this.containerCurrentHeight = container.getHeight();
        this.initialProgress = viewToChange.getProgress();
        setInterpolator(new DecelerateInterpolator());
        // The duration scales with how full the arc is: progress 144.5 of the maximum 289 with a
        // duration of 1000 gives 500 ms.
        setDuration((long)(viewToChange.getProgress()/ArcProgressView.getMaximum()*duration));
    }

    /**
     * Apply the transformation to the animation view.
     *
     * @param interpolatedTime The cursor of time
     * @param t The transformation to apply.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if(!view.isAccepted()){
            // setProgress clamps its input, so the arc ends at the minimum of 2, not at 0.
            view.setProgress(initialProgress - (initialProgress * interpolatedTime));
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The height moves linearly from the start height at time 0 to the desired height at time
        // 1; going from 400 to 100, time 0.5 gives 250.
        params.height = containerDesiredHeight+ (int)((1-interpolatedTime)*(containerCurrentHeight-containerDesiredHeight));
        container.setLayoutParams(params);

    }

}
