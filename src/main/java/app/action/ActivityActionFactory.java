/*
 * Builds activity lifecycle actions. createAction formats the class name through the injected
 * LabelFormatter and gets an l_2 from UserActionStarter, wrapped in an ActionHandleAdapter.
 * reportActivityAction takes the event's own action, binds the event and listener to it, adds it
 * as a child of the handle and passes it to h_2.f().a.
 */
package app.action;

import com.dynatrace.android.agent.h_2;
import com.dynatrace.android.lifecycle.event.ActivityEventType;

import activitylifecycle.ActivityActionCreator;
import activitylifecycle.ActivityActionListener;
import launch.LaunchTiming;
import lifecycle.events.LifecycleEvent;

public class ActivityActionFactory implements ActivityActionCreator {

    private final LabelFormatter labelFormatter;

    public ActivityActionFactory(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    @Override
    public ActionHandle createAction(String label, LaunchTiming context) {
        return new ActionHandleAdapter(UserActionStarter.obtainAction(labelFormatter.formatLabel(label), context));
    }

    @Override
    public void reportActivityAction(LifecycleEvent<ActivityEventType> event, ActionHandle handle, ActivityActionListener actionListener) {
        ActivityLifecycleAction lifecycleAction = event.getAction();
        // Attached before the action is handed on, because its L override reads both the listener
        // and the event.
        lifecycleAction.attachEvent(event, actionListener);
        handle.addChildAction(lifecycleAction);
        h_2.f().a(lifecycleAction);
    }
}
