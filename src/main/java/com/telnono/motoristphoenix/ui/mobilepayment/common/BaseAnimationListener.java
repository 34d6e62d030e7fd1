package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing; subclasses override the steps they need.
 */
public abstract class BaseAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
