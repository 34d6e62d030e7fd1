/*
 * Sets a view's alpha and X translation. It goes through ViewTransformHelper's wrapper when its
 * IS_PRE_HONEYCOMB flag is set, and through View's own setters otherwise.
 */
package app.view.animation;

import android.view.View;

import viewtransform.ViewTransformHelper;

public final class ViewAnimationHelper {

    public static void applyAlpha(View view, float alpha) {
        if (ViewTransformHelper.IS_PRE_HONEYCOMB) {
            ViewTransformHelper.wrap(view).setAlpha(alpha);
        } else {
            ViewPropertySetter.setAlpha(view, alpha);
        }
    }

    public static void applyTranslationX(View view, float translationX) {
        if (ViewTransformHelper.IS_PRE_HONEYCOMB) {
            ViewTransformHelper.wrap(view).setTranslationX(translationX);
        } else {
            ViewPropertySetter.setTranslationX(view, translationX);
        }
    }

    /**
     * Keeps the direct View setter calls in their own class, reached only on the branch where the
     * flag is false.
     */
    private static final class ViewPropertySetter {
        static void setAlpha(View v, float value) {
            v.setAlpha(value);
        }

        static void setTranslationX(View v, float value) {
            v.setTranslationX(value);
        }
    }
}
