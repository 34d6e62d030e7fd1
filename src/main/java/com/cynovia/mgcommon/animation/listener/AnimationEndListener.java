package com.cynovia.mgcommon.animation.listener;

import android.view.animation.Animation;

/**
 * Listens only for the end of an animation: override onAnimationEnd() (called by AnimationHelper
 * and, through onAnimationEnd(Animation), by view animations).
 */
public interface AnimationEndListener extends Animation.AnimationListener {

    default void onAnimationEnd() {
    }

    @Override
    default void onAnimationStart(Animation animation) {
    }

    @Override
    default void onAnimationEnd(Animation animation) {
        onAnimationEnd();
    }

    @Override
    default void onAnimationRepeat(Animation animation) {
    }
}
