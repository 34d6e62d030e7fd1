/*
 * Holds one platform ValueAnimator and offers int animations, update listeners and the start, end
 * and cancel controls. ObjectAnimator2 subclasses it to animate a property. The constructor calls
 * bindListeners once; AnimatorSet2 uses the same method, so both kinds pass platform lifecycle
 * events on to the Animator2 listener list.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Animates a value over time on the platform ValueAnimator and reports each frame to its update
 * listeners and its start/end/cancel/repeat to the Animator2 listeners.
 */
public class ValueAnimator2 extends Animator2 {

    public interface UpdateListener {
        void onAnimationUpdate(ValueAnimator2 animation);
    }

    /**
     * Package-private so AnimatorSet2 can read it when it builds a platform set from wrapped
     * animators.
     */
    final ValueAnimator animator;

    ValueAnimator2(ValueAnimator animator) {
        this.animator = animator;
        bindListeners(this, animator);
    }

    public static ValueAnimator2 ofInt(int... values) {
        return new ValueAnimator2(ValueAnimator.ofInt(values));
    }

    /**
     * Each call adds a new platform listener, so adding the same UpdateListener twice makes it
     * fire twice per frame. The wrapper is passed on, not the platform animator, so calling
     * getAnimatedValue on it reads the current frame's value.
     */
    public void addUpdateListener(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimator2.this);
            }
        });
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    @Override
    public Animator2 setStartDelay(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    public void start() {
        animator.start();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    /**
     * Forwards the platform animator's events to the Animator2 listeners registered at that time.
     */
    static void bindListeners(final Animator2 owner, Animator platform) {
        platform.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimatorListener l : current(owner)) {
                    l.onAnimationStart(owner);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimatorListener l : current(owner)) {
                    l.onAnimationEnd(owner);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorListener l : current(owner)) {
                    l.onAnimationCancel(owner);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (AnimatorListener l : current(owner)) {
                    l.onAnimationRepeat(owner);
                }
            }
        });
    }

    /**
     * The owner's list is read when each event fires, and the loop walks a copy of it. A listener
     * added or removed inside a callback therefore does not change the running loop, and a null
     * list gives an empty array.
     */
    private static AnimatorListener[] current(Animator2 owner) {
        return owner.listeners == null ? new AnimatorListener[0] : owner.listeners.toArray(new AnimatorListener[0]);
    }
}
