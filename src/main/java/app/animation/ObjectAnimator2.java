package app.animation;

import android.animation.ObjectAnimator;

/**
 * Animates a named property of a target object (e.g. a view's "alpha").
 */
public class ObjectAnimator2 extends ValueAnimator2 {

    private ObjectAnimator2(ObjectAnimator animator) {
        super(animator);
    }

    public static ObjectAnimator2 ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator2(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
