/*
 * Wraps an l_2 and forwards each ActionHandle call one-to-one to one of its methods. The factories
 * and actions in this package can then work through ActionHandle rather than through l_2 directly.
 */
package app.action;

import com.dynatrace.android.agent.j_2;
import com.dynatrace.android.agent.l_2;
import com.dynatrace.android.agent.data.b_2;

public class ActionHandleAdapter implements ActionHandle {

    /**
     * Set once in the constructor and never replaced, so every call acts on the same wrapped
     * object.
     */
    private final l_2 action;

    public ActionHandleAdapter(l_2 action) {
        this.action = action;
    }

    @Override
    public boolean isFinished() {
        return action.s();
    }

    @Override
    public int getDepth() {
        return action.l();
    }

    @Override
    public void addChildAction(j_2 child) {
        action.A(child);
    }

    @Override
    public long getStartTime() {
        return action.p();
    }

    @Override
    public void endAction() {
        action.h0();
    }

    @Override
    public void setStatus(int validationErrorCode) {
        action.f0(validationErrorCode);
    }

    @Override
    public b_2 getSession() {
        return action.m();
    }
}
