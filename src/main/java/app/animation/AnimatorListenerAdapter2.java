/*
 * Gives empty start, end and cancel callbacks so subclasses override only what they need, but they
 * must still implement onAnimationRepeat.
 */
package app.animation;

public abstract class AnimatorListenerAdapter2 implements Animator2.AnimatorListener {
    @Override
    public void onAnimationStart(Animator2 animation) {

    }

    @Override
    public void onAnimationEnd(Animator2 animation) {

    }

    @Override
    public void onAnimationCancel(Animator2 animation) {

    }
}
