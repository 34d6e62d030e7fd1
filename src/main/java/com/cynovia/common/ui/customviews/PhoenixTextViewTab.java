/*
 * Tab text view with its own loading indicator. startLoadingAnimation saves the text and starts an
 * Animation that repeats almost without end; each step updates alpha values and invalidates the
 * view. While loading, onDraw fills a 10-pixel strip along the bottom with black at an alpha taken
 * from alpha1. Stopping, or setting a non-null background, clears the animation and restores the
 * saved text. The state manager adds the pressed shading on every draw.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cynovia.mgcommon.animation.listener.AnimationEndListener;
import com.cynovia.mgcommon.ui.customview.MGTextView;

public class PhoenixTextViewTab extends MGTextView {
	private Paint paint = new Paint();
	private String savedText;
	protected TextViewStateManager textViewStateManager;

	public PhoenixTextViewTab(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public PhoenixTextViewTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public PhoenixTextViewTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		super.initView(context, attrs, defStyle);

		textViewStateManager = new TextViewStateManager(this, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (loading) {
			paint.setColor(Color.BLACK);
			int x = getWidth() / 2;
			int y = getHeight() / 2;
			// alpha1 runs from 0.2 to 0.5; it is scaled to 0–255 and shifted into the alpha byte
			// of black. For example, 0.5 gives 127, which is 0x7F000000.
			int mask = (int) (alpha1 * 255);
			paint.setColor(mask << 24);

			canvas.drawRect(0, getHeight() - 10, getWidth(), getHeight(), paint);
		}
		textViewStateManager.onDraw(canvas);
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
		if (background != null) {
			stopLoadingAnimation();
		}
	}

	@Override
	public void setTextColorResource(int textColorResource) {
		setTextColor(getResources().getColor(textColorResource));
	}

	private float alpha1 = .2f, alpha2 = .2f, alpha3 = .2f;
	private boolean loading = false;

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void startLoadingAnimation() {
		// Any running animation is cleared first, so a second start replaces the first instead of
		// stacking.
		clearAnimation();
		setLoading(true);
		savedText = getText().toString();
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Each fifth of the cycle ramps one alpha from 0.2 up to 0.5 and the previous one
				// back down. At 0.3, percent is 0.5, so alpha1 and alpha2 are both 0.35. The last
				// fifth leaves all values unchanged.
				if (interpolatedTime < 0.2f) {
					alpha1 = handle(.2f, .5f, (interpolatedTime - 0f) * 5);
				}
				else if (interpolatedTime < 0.4f) {
					alpha1 = handle(.5f, .2f, (interpolatedTime - 0.2f) * 5);
					alpha2 = handle(.2f, .5f, (interpolatedTime - 0.2f) * 5);
				}
				else if (interpolatedTime < 0.6f) {
					alpha2 = handle(.5f, .2f, (interpolatedTime - 0.4f) * 5);
					alpha3 = handle(.2f, .5f, (interpolatedTime - 0.4f) * 5);
				}
				else if (interpolatedTime < 0.8f) {
					alpha3 = handle(.5f, .2f, (interpolatedTime - 0.6f) * 5);
				}

				invalidate();
			}

			private float handle(float start, float end, float percent) {
				return start + percent * (end - start);
			}
		};

		animation.setDuration(1000);
		// With this huge repeat count the animation in practice runs until cleared; if it ever
		// ends, the listener still stops the loading state.
		animation.setRepeatCount(100000000);
		clearAnimation();
		startAnimation(animation);
		animation.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				stopLoadingAnimation();
			}
		});
	}

	public void stopLoadingAnimation() {
		// The loading flag ensures the saved text is restored only once for each start.
		if (loading) {
			setLoading(false);
			clearAnimation();
			setText(savedText);
		}
	}
}
