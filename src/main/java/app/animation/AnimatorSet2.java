/*
 * Wraps one platform AnimatorSet and gives it the platform animators behind the Animator2 objects
 * it receives. Start, end, cancel, duration and delay all go straight to that set. Its lifecycle
 * events are hooked once, in the constructor, through ValueAnimator2.bindListeners, so Animator2
 * listeners added later still hear the set's events.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * Plays a group of animators together or one after another, on the platform AnimatorSet.
 */
public class AnimatorSet2 extends Animator2 {

    private final AnimatorSet set = new AnimatorSet();

    public AnimatorSet2() {
        ValueAnimator2.bindListeners(this, set);
    }

    public void playTogether(Animator2... animators) {
        set.playTogether(toPlatform(animators));
    }

    public void playSequentially(Animator2... animators) {
        set.playSequentially(toPlatform(animators));
    }

    public void setAnimators(Animator2[] animators) {
        playTogether(animators);
    }

    public void setDelay(long delay) {
        setStartDelay(delay);
    }

    public AnimatorSet2 setDuration(long duration) {
        set.setDuration(duration);
        return this;
    }

    @Override
    public Animator2 setStartDelay(long delay) {
        set.setStartDelay(delay);
        return this;
    }

    public void start() {
        set.start();
    }

    @Override
    public void end() {
        set.end();
    }

    @Override
    public void cancel() {
        set.cancel();
    }

    /**
     * Unwraps each item: a nested AnimatorSet2 gives its platform set, and any other item is cast
     * to ValueAnimator2 and gives its animator, keeping the input order.
     */
    private static Animator[] toPlatform(Animator2[] animators) {
        Animator[] result = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            Animator2 a = animators[i];
            result[i] = a instanceof AnimatorSet2 ? ((AnimatorSet2) a).set : ((ValueAnimator2) a).animator;
        }
        return result;
    }
}
