/*
 * Builds a float property animator for a view through ObjectAnimator2.ofFloat and returns it typed
 * as Animator2.
 */
package app.animation;

import android.view.View;

/**
 * Creates property animators for views.
 */
public final class ViewAnimatorFactory {

    public static Animator2 ofFloat(View view, String propertyName, float... values) {
        return ObjectAnimator2.ofFloat(view, propertyName, values);
    }
}
