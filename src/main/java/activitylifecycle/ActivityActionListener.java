package activitylifecycle;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

import lifecycle.events.LifecycleEvent;

/**
 * Told when the action of a lifecycle event has ended.
 */
public interface ActivityActionListener {

    void onActionEnded(LifecycleEvent<ActivityEventType> event);
}
