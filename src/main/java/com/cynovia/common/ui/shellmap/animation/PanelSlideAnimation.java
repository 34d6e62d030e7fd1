/*
 * Grows or shrinks a sliding panel's height between 0 and ShellMapActivity.defaultOffsetPx over
 * 100 ms, and moves the map holder's root view so it stays above the panel. Up uses the fraction t
 * and down uses 1 - t, so the two directions mirror each other.
 */
package com.cynovia.common.ui.shellmap.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.holders.StationMapHolder;
import com.cynovia.common.ui.holders.StationNavigationHolder;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.DeviceInfo;

public class PanelSlideAnimation extends Animation {
    
    private SlidingUpPanelLayout panel;
    private ImageView image;
    private View bottomView;
    private boolean up;
	
    public PanelSlideAnimation(StationNavigationHolder viewHolder,StationMapHolder holder,AnimationListener listener, boolean up) {
        this.panel = viewHolder.stationSlidingPanel;
        this.image = holder.locationButton;
        this.bottomView = holder.rootView;
        this.up = up;
        setDuration(100);
        // The listener is optional; null leaves the animation without one.
        if (listener!=null)
        	setAnimationListener(listener);
    }

    @Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
    	// Whether bottomView is visible or gone, its Y is set by the same formula whenever it is
    	// not null: screen height minus the panel height minus 76 dp going up or 25 dp going down.
    	if (bottomView!=null && bottomView.getVisibility() == View.GONE)
    		bottomView.setY(DeviceInfo.getScreenHeight()-(up ? interpolatedTime : 1-interpolatedTime)*ShellMapActivity.defaultOffsetPx-DeviceInfo.dpToPx(up ? 76F : 25F));
    	else
    		if (bottomView!=null)
    			bottomView.setY(DeviceInfo.getScreenHeight()-(up ? interpolatedTime : 1-interpolatedTime)*ShellMapActivity.defaultOffsetPx-DeviceInfo.dpToPx(up ? 76F : 25F));
    	    // Runs on every frame whatever bottomView is; example with a 200 px offset at t 0.25:
    	    // up gives height 50, down gives 150.
    	    panel.setPanelHeight((int)((up ? interpolatedTime : 1-interpolatedTime)*ShellMapActivity.defaultOffsetPx));
     }

}
