/*
 * Drives a bottom panel in and out: while it runs, contentLayout's Y moves between the bottom edge
 * of fadingView and one content height above it, and fadingView's alpha moves between 0 and 0.5.
 * The direction is fixed at construction by expanding, together with the duration and the listener
 * that reports start and end.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideAlphaAnimation extends Animation {

    private LinearLayout contentLayout;
    private View fadingView;

    /**
     * Boxed flag that is unboxed in applyTransformation, so it must be non-null.
     */
    private Boolean expanding;

    public SlideAlphaAnimation(View fadingView,
                               LinearLayout contentLayout,
                               Long duration,
                               Boolean expanding,
                               AnimationListener animationListener) {
        this.fadingView = fadingView;
        this.contentLayout = contentLayout;
        this.expanding = expanding;
        setAnimationListener(animationListener);
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // Y is measured in fadingView's coordinates, so the panel is laid against fadingView's
        // bottom edge.
        if(expanding) {
            // Expanding raises the panel. With fadingView 1000 px tall, content 400 px and t =
            // 0.5, Y = 1000 - 200 = 800 and alpha = 0.25; at t = 1, Y = 600 and alpha = 0.5.
            contentLayout.setY(fadingView.getHeight() - contentLayout.getHeight() * interpolatedTime);
            fadingView.setAlpha((float)(interpolatedTime*0.5));
        } else {
            // Collapsing mirrors expanding. Y starts at 1000 - 400 = 600 and ends at 1000, while
            // alpha falls from 0.5 to 0.
            contentLayout.setY(fadingView.getHeight() - contentLayout.getHeight() + contentLayout.getHeight() * interpolatedTime);
            fadingView.setAlpha((float)(0.5 - interpolatedTime*0.5));
        }

    }
}
