/*
 * Holds the enabled and disabled background and text-colour resources for an MGTextView, read from
 * DoubleStatePanelButton attributes with defaults; refreshColors applies one pair. It also
 * installs a touch listener that tracks presses, and onDraw, which the owning view must call from
 * its own onDraw, shades the view while it is pressed.
 */
package com.cynovia.common.ui.customviews;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;


public class TextViewStateManager {
	private static final int DEFAULT_DISABLED_BACKGROUND = R.color.inactive_light_grey;
	private static final int DEFAULT_DISABLED_TEXT_COLOR = R.color.davy_grey;
	private static final int DEFAULT_ENABLED_BACKGROUND = R.color.yellow;
	private static final int DEFAULT_ENABLED_TEXT_COLOR = R.color.black;
	private boolean isPressed;
	private MGTextView view;
	private int enabledBackground;
	private int disabledBackground;
	private int enabledTextColor;
	private int disabledTextColor;

	public TextViewStateManager(MGTextView view, AttributeSet attrs) {
		this.view = view;
		// With null attributes all four ids stay 0, not the defaults, until the setters are
		// called.
		if (attrs != null) {
			TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.DoubleStatePanelButton);
			if (array != null) {
				enabledBackground = array.getResourceId(R.styleable.DoubleStatePanelButton_enabledBackground, DEFAULT_ENABLED_BACKGROUND);
				disabledBackground = array.getResourceId(R.styleable.DoubleStatePanelButton_disabledBackground, DEFAULT_DISABLED_BACKGROUND);
				enabledTextColor = array.getResourceId(R.styleable.DoubleStatePanelButton_enabledTextColor, DEFAULT_ENABLED_TEXT_COLOR);
				disabledTextColor = array.getResourceId(R.styleable.DoubleStatePanelButton_disabledTextColor, DEFAULT_DISABLED_TEXT_COLOR);
				array.recycle();
			}
		}
		// Replaces any touch listener that was set on the view earlier.
		view.setOnTouchListener(new ViewTouchListener());
	}

	public void onDraw(Canvas canvas) {
		if (isPressed) {
			// Black at alpha 8 out of 255 gives a light darkening of about 3 percent.
			canvas.drawARGB(8, 0, 0, 0);
		}
	}

	public void refreshColors(boolean enabled) {
		view.setBackgroundResource(enabled ? enabledBackground : disabledBackground);
		// The colour goes through the view's setTextColorResource, which subclasses may override.
		view.setTextColorResource(enabled ? enabledTextColor : disabledTextColor);
	}

	public void setDisabledBackgroundResource(int disabledBackground, int disabledTextColor) {
		this.disabledBackground = disabledBackground;
		this.disabledTextColor = disabledTextColor;
	}

	public void setEnabledBackgroundResource(int enabledBackground, int enabledTextColor) {
		this.enabledBackground = enabledBackground;
		this.enabledTextColor = enabledTextColor;
	}

	private class ViewTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();

			switch (action) {
				case MotionEvent.ACTION_DOWN:
					isPressed = true;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				// A hover exit also clears the pressed state, so the shading is not left behind.
				case MotionEvent.ACTION_HOVER_EXIT:
					isPressed = false;
					break;
			}
			v.invalidate();
			// Returning false lets the view's own touch handling, such as clicks, go on;
			// invalidating redraws the shading.
			return false;
		}
	}

}
