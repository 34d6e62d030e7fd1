/*
 * A LinearLayout that paints a loading animation through a LoadingAnimationManager and shades
 * itself while pressed. Each touch event updates a press flag and invalidates, so onDraw repaints
 * with or without the shade.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.cynovia.common.ui.customviews.loadingmanager.LoadingAnimationManager;

public class PhoenixLinearLayout extends LinearLayout {

    private LoadingAnimationManager loadingAnimationManager;
	/**
	 * Set on ACTION_DOWN and cleared on up, cancel or hover exit; onDraw reads it to decide on the
	 * shade.
	 */
	private boolean onTouch = false;

    public PhoenixLinearLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public PhoenixLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public PhoenixLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        loadingAnimationManager = new LoadingAnimationManager(this);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouch = true;
			break;

		case MotionEvent.ACTION_HOVER_EXIT:
			onTouch = false;
			break;

		case MotionEvent.ACTION_CANCEL:
			onTouch = false;
			break;

		case MotionEvent.ACTION_UP:
			onTouch = false;
			break;

		default:
			break;
		}
		// Invalidating on every event, moves included, makes onDraw pick up the current flag.
		invalidate();
		return super.onTouchEvent(ev);
	}
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        loadingAnimationManager.drawLoading(canvas, getWidth(), getHeight(), 10);
		if(onTouch){
			// Alpha 30 of 255 gives a light black tint; children are drawn after onDraw, so it
			// sits beneath them.
			canvas.drawARGB(30, 0, 0, 0);
		}
    }
    
    public void startLoadingAnimation() {
        loadingAnimationManager.startLoadingAnimation();
    }
    
    public void stopLoadingAnimation() {
        loadingAnimationManager.stopLoadingAnimation();
    }

    /**
     * A second call before the delay ends does not extend it: the first runnable still re-enables
     * the view at its own time.
     */
    public void disableForTime(int ms) {
		this.setEnabled(false);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				PhoenixLinearLayout.this.setEnabled(true);
			}
		}, ms);
    }

}
