/*
 * A k_2 tied to one activity lifecycle event. It takes start time, session and depth from the
 * parent handle, reports the stored event to the attached listener when it ends, and returns an
 * empty StringBuilder from c().
 */
package app.action;

import com.dynatrace.android.agent.EventType;
import com.dynatrace.android.agent.k_2;
import com.dynatrace.android.lifecycle.event.ActivityEventType;

import activitylifecycle.ActivityActionListener;
import lifecycle.events.LifecycleEvent;

public class ActivityLifecycleAction extends k_2 {

    private ActivityActionListener callback;
    private LifecycleEvent<ActivityEventType> event;

    public ActivityLifecycleAction(String label, ActionHandle handle) {
        super(label, EventType.ACTION_MANUAL, handle.getStartTime(), handle.getSession(), handle.getDepth());
    }

    @Override
    protected void L(boolean merge) {
        // Ends only once: a repeat call returns here, so the listener hears once. attachEvent must
        // have run first so that callback is set, and super.L always gets false whatever merge was
        // passed.
        if (s())
            return; // Already ended

        super.L(false);
        callback.onActionEnded(event);
    }

    public void attachEvent(LifecycleEvent<ActivityEventType> event, ActivityActionListener callback) {
        this.callback = callback;
        this.event = event;
    }

    @Override
    public StringBuilder c() {
        return new StringBuilder();
    }
}
