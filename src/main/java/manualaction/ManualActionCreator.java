package manualaction;

import app.action.ActionHandle;
import app.action.ManualUserAction;
import launch.LaunchTiming;

/**
 * Creates user actions started by the app itself and reports them.
 */
public interface ManualActionCreator {

    ActionHandle createAction(String label, LaunchTiming context);

    void reportUserAction(ManualUserAction manualAction);
}
