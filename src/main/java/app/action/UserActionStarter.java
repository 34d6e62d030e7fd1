package app.action;

import com.dynatrace.android.agent.l_2;

import agentcore.AgentClock;
import agentcore.AgentConfig;
import agentlog.AgentLog;
import launch.LaunchTiming;

/**
 * Helper class for getting an user action
 */
public final class UserActionStarter {

    private static final String TAG = AgentConfig.logTagPrefix + "UserActionSupplier";

    /**
     * Returns an action.
     *
     * The current action is returned unless its depth is already at the limit.
     * Otherwise a new action is started.
     *
     * @param label name of the action
     * @param ctx launch timing used for a new action
     * @return the action
     */
    public static l_2 obtainAction(String label, LaunchTiming ctx) {
        l_2 action = l_2.X();
        // An existing action whose F() is 9 or more is not reused; a new one is started in its
        // place.
        if ((action != null) && (action.F() >= 9)) {

            if (AgentConfig.debugLogging) {
                AgentLog.debug(TAG, "Maximum depth of actions reached (10). Do not attach lifecycle action to user action '" + action.i() + "'");
            }

            action = null;
        }
        if (action == null) {
            // A new action is then shifted by the launch start minus m().h(). For example, 5000
            // and 1200 give 3800.
            action = l_2.W(label, com.dynatrace.android.agent.data.b_2.c(false), com.dynatrace.android.agent.b_2.e().c);

            // Adjust action to activity launch time
            action.x(ctx.getStartTime() - action.m().h());
            action.u(ctx.getThreadId());
        }
        // Runs for both reused and new actions; only new ones get the launch time and thread id.
        action.T();

        // The time of the last user interaction of the session is adjusted
        action.m().s(AgentClock.now());

        return action;
    }
}
