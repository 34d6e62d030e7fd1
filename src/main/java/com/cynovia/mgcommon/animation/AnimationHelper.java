/*
 * Height changes run through one ValueAnimator that writes each frame's value into the layout
 * params and requests layout. Expand and collapse add a second end listener that puts the height
 * back to WRAP_CONTENT, so the view sizes itself again afterwards. Rotation and horizontal shifts
 * use the view's property animator. Every path wraps the optional AnimationEndListener in the same
 * adapter, which skips null.
 */
package com.cynovia.mgcommon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cynovia.mgcommon.animation.listener.AnimationEndListener;

/**
 * Small view animations; the listener, when given, runs once the animation has ended.
 */
public class AnimationHelper {

    /**
     * Grows the view from zero to its measured height. A row in the lower half of the screen
     * (screenRatio above 0.5) scrolls the container up by the height gained.
     */
    public static void expand(final View view, int duration, final ScrollView scrollContainer, final float screenRatio,
                              AnimationEndListener listener) {
        // The exact parent width and an unbounded height make targetHeight the height the content
        // wants at that width. The parent must already be laid out, or the width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // The height is set to zero before the view is made VISIBLE, so it does not show at full
        // size for a frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = heightAnimator(view, 0, targetHeight, duration, listener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
                // The caller's listener was added first in heightAnimator, so it runs before this
                // reset. With ratio 0.7 and a 200px row, the container scrolls by 200px. A ratio
                // of exactly 0.5 does not scroll.
                if (scrollContainer != null && screenRatio > 0.5f) {
                    scrollContainer.smoothScrollBy(0, targetHeight);
                }
            }
        });
        animator.start();
    }

    /**
     * Shrinks the view to zero height, then hides it.
     */
    public static void collapse(final View view, int duration, AnimationEndListener listener) {
        // Starts from the current laid-out height, so a view that has not been laid out yet starts
        // from 0.
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0, duration, listener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden before WRAP_CONTENT is restored, so it takes no space and a
                // later expand measures it afresh.
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        animator.start();
    }

    public static void rotate(View view, float degrees, int duration, AnimationEndListener listener) {
        // view.animate() returns the view's single property animator, so this listener replaces
        // one set by an earlier rotate or translateX on the same view.
        view.animate().rotation(degrees).setDuration(duration).setListener(endListener(listener)).start();
    }

    public static void translateX(View view, float x, int duration, AnimationEndListener listener) {
        view.animate().translationX(x).setDuration(duration).setListener(endListener(listener)).start();
    }

    private static ValueAnimator heightAnimator(final View view, int from, int to, int duration, AnimationEndListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator was built with ofInt, so each value is an Integer height in pixels.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(endListener(listener));
        return animator;
    }

    private static Animator.AnimatorListener endListener(final AnimationEndListener listener) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        };
    }
}
