/*
 * Draws a three-dot loading indicator on a host view's canvas and pulses it with a repeating view
 * Animation. startLoadingAnimation sets the loading flag and starts an animation whose frames
 * update three alpha fields and invalidate the view. The host's drawing code must call
 * drawLoading, which paints only while the flag is set. stopLoadingAnimation clears the flag and
 * removes the animation.
 */
package com.cynovia.common.ui.customviews.loadingmanager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class LoadingAnimationManager {

    private View view;
    private Paint paint = new Paint();
    /**
     * Opacity of each dot from 0 to 1; each rests at 0.2 and peaks at 0.5 during its turn in the
     * cycle.
     */
    private float alpha1 = 0.2f;
    private float alpha2 = 0.2f;
    private float alpha3 = 0.2f;
    private boolean loading = false;

    public LoadingAnimationManager(View v) {
        view = v;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    public void drawLoading(Canvas canvas, int viewWidth, int viewHeight, int circleRadius) {
        if (loading) {

            int centerX = viewWidth / 2;
            int centerY = viewHeight / 2;

            // Shifting the alpha into the top byte leaves red, green and blue at zero, which gives
            // translucent black; for example 0.2 becomes 51, so the colour is 0x33000000. The
            // outer dots sit 4 radii either side of the middle one.
            paint.setColor(((int) (alpha1 * 255)) << 24);
            canvas.drawCircle(centerX - (4 * circleRadius), centerY, circleRadius, paint);

            paint.setColor(((int) (alpha2 * 255)) << 24);
            canvas.drawCircle(centerX, centerY, circleRadius, paint);

            paint.setColor(((int) (alpha3 * 255)) << 24);
            canvas.drawCircle(centerX + (4 * circleRadius), centerY, circleRadius, paint);

        }
    }

    public void startLoadingAnimation() {
        loading = true;
        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                // Each 1000 ms cycle is split into fifths, and the offset times 5 maps each fifth
                // to 0..1. For example, at 0.3 the offset is 0.5, so alpha1 falls to 0.35 while
                // alpha2 rises to 0.35. The last fifth leaves all alphas unchanged.
                if (interpolatedTime < 0.2f) {
                    alpha1 = handle(0.2f, 0.5f, (interpolatedTime - 0.0f) * 5f);
                } else if (interpolatedTime < 0.4f) {
                    alpha1 = handle(0.5f, 0.2f, (interpolatedTime - 0.2f) * 5f);
                    alpha2 = handle(0.2f, 0.5f, (interpolatedTime - 0.2f) * 5f);
                } else if (interpolatedTime < 0.6f) {
                    alpha2 = handle(0.5f, 0.2f, (interpolatedTime - 0.4f) * 5f);
                    alpha3 = handle(0.2f, 0.5f, (interpolatedTime - 0.4f) * 5f);
                } else if (interpolatedTime < 0.8f) {
                    alpha3 = handle(0.5f, 0.2f, (interpolatedTime - 0.6f) * 5f);
                }

                // Invalidating redraws the view with the new alphas. Once loading is cleared, the
                // next frame removes the animation itself.
                if (loading) {
                    view.invalidate();
                } else {
                    view.clearAnimation();
                }

            }

            // Linear interpolation from begin to end at fraction offsetInd.
            private float handle(float begin, float end, float offsetInd) {
                float q = begin + (offsetInd * (end - begin));
                return q;
            }
        };

        animation.setDuration(1000);
        animation.setRepeatCount(Integer.MAX_VALUE);
        // Clearing first means a second start replaces any animation already set on the view.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public void stopLoadingAnimation() {
        if (loading) {
            loading = false;
            view.clearAnimation();
        }

    }

    public boolean isLoading() {
        return loading;
    }

}
