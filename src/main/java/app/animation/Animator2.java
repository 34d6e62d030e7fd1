/*
 * Base class for animations that keeps an optional list of listeners, created on the first add and
 * set back to null when the last one is removed, so getListeners can return null. Subclasses
 * supply the start delay, while end and cancel do nothing here. A clone gets its own list holding
 * the same listener objects.
 */
package app.animation;

import java.util.ArrayList;

public abstract class Animator2 implements Cloneable {
    ArrayList<AnimatorListener> listeners = null;

    public interface AnimatorListener {

        void onAnimationStart(Animator2 animation);

        void onAnimationEnd(Animator2 animation);

        void onAnimationCancel(Animator2 animation);

        void onAnimationRepeat(Animator2 animation);
    }

    public abstract Animator2 setStartDelay(long delay);

    public void addListener(AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(listener);
    }

    @Override
    public Animator2 clone() {
        try {
            Animator2 anim = (Animator2) super.clone();
            if (this.listeners != null) {
                // A fresh list lets listeners be added to or removed from the copy without
                // touching the original's list.
                anim.listeners = new ArrayList();

                for(int i = 0; i < this.listeners.size(); i++) {
                    anim.listeners.add(this.listeners.get(i));
                }
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            // Cannot happen in practice, since the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    public void removeListener(AnimatorListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        // Dropping an empty list restores the null state that addListener expects to rebuild from.
        if (listeners.size() == 0) {
            listeners = null;
        }
    }

    public void end() {}

    public void cancel() {}
}
