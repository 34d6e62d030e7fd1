/*
 * Creates actions the same way ActivityActionFactory does, but for manual actions: labels pass
 * through the LabelFormatter before UserActionStarter. reportUserAction adds the action as a child
 * of the handle it was built with, then passes it to h_2.f().a.
 */
package app.action;

import com.dynatrace.android.agent.h_2;

import launch.LaunchTiming;
import manualaction.ManualActionCreator;

public class UserActionFactory implements ManualActionCreator {

    private final LabelFormatter labelFormatter;

    public UserActionFactory(LabelFormatter labelFormatter){
        this.labelFormatter = labelFormatter;
    }

    @Override
    public ActionHandle createAction(String label, LaunchTiming context) {
        return new ActionHandleAdapter(UserActionStarter.obtainAction(labelFormatter.formatLabel(label), context));
    }

    @Override
    public void reportUserAction(ManualUserAction manualAction) {
        manualAction.getHandle().addChildAction(manualAction);
        h_2.f().a(manualAction);
    }
}
