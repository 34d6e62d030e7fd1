/*
 * Slides a bar vertically by setting its Y on each frame: with up it moves from 0 to minus its
 * height, otherwise from minus its height back to 0.
 */
package com.cynovia.common.ui.shellmap.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BarSlideAnimation extends Animation {
    
	private View bar;
	private boolean up;
	
    public BarSlideAnimation(View bar, long duration, AnimationListener listener,boolean up) {
        this.bar = bar;
        this.up = up;
        setDuration(duration);
        setAnimationListener(listener);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Height is read on each frame; for example a 100 px bar halfway through sits at Y -50 in
        // either direction.
        if (up)
            bar.setY(-bar.getHeight() * interpolatedTime);
        else 
        	bar.setY(-bar.getHeight()+bar.getHeight() * interpolatedTime);
    }
}
