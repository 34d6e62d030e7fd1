package activitylifecycle;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

import app.action.ActionHandle;
import launch.LaunchTiming;
import lifecycle.events.LifecycleEvent;

/**
 * Creates the user action of an activity launch and reports the lifecycle actions under it.
 */
public interface ActivityActionCreator {

    ActionHandle createAction(String label, LaunchTiming context);

    void reportActivityAction(LifecycleEvent<ActivityEventType> event, ActionHandle handle, ActivityActionListener actionListener);
}
