/*
 * Moves a search view and a fragment view together on each frame by setting their Y. Going up, the
 * search view moves from its starting Y to 0 while the fragment rises from the screen height to
 * just under the search view. Going down, the search view moves from 0 to the bar height while the
 * fragment drops from under it to the screen height.
 */
package com.cynovia.common.ui.shellmap.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class DualViewSlideAnimation extends Animation {
    
	private View searchView;
	private View fragmentView;
	private boolean up;
	private float barY;
	private float screenHeight;
	
    public DualViewSlideAnimation(View search, View fragment, long duration, int heightScreeen, float heightBar, AnimationListener listener,boolean up) {
        this.searchView = search;
        this.fragmentView = fragment;
        this.up = up;
        this.screenHeight = heightScreeen;
        // barY is the start Y when going up, read from the view at construction, and the end Y
        // when going down.
        if (up)
        	this.barY=search.getY();
        else this.barY=heightBar;
        setAnimationListener(listener);
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (up) {
            searchView.setY(barY-barY * interpolatedTime);
            // Example: screen 1000 px, search view 100 px tall, halfway gives 1000 - 900 * 0.5 =
            // 550.
            fragmentView.setY(screenHeight - (screenHeight -(searchView.getHeight())) * interpolatedTime);
            
        }
        else  {
            searchView.setY(barY * interpolatedTime);
            fragmentView.setY((searchView.getHeight())+(screenHeight - searchView.getHeight()) * interpolatedTime);
            
        }
     }

 }
