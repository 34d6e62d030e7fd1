/*
 * Slides a popup up from, or back down to, the bottom edge of its container while fading the
 * container between transparent and half opacity; the direction is fixed at construction.
 */
package com.cynovia.common.ui.common.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class PopupAnimation extends Animation {

    private View container;
    private LinearLayout popup;

    private Boolean up;

    public PopupAnimation(View container, LinearLayout popup, Long duration, Boolean up, AnimationListener listener) {
        this.container = container;
        this.popup = popup;
        this.up = up;
        setAnimationListener(listener);
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if(up) {
            // With container height 1000 and popup height 300, y goes from 1000 (at the bottom
            // edge) to 700 (bottom-aligned) while alpha goes from 0 to 0.5; the else branch runs
            // the same values in reverse.
            popup.setY(container.getHeight() - (popup.getHeight() * interpolatedTime));
            container.setAlpha((float) (interpolatedTime * 0.5));
        }
        else {
            popup.setY(container.getHeight() - popup.getHeight() + (popup.getHeight() * interpolatedTime));
            container.setAlpha((float) (0.5 - (interpolatedTime * 0.5)));
        }
    }
}
