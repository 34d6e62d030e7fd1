package ui.touch;

import android.view.MotionEvent;

/**
 * Listen to the touch events in the view to which
 * this listener is attached to
 */
public interface TouchEventListener {

    /**
     * It is up to the implementer to call this method
     * in any view.
     *
     * @param ev event provided by the View itself
     *
     * @return true if the event is consumed
     */
    boolean onTouchEvent(MotionEvent ev);

}
