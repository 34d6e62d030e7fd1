/*
 * A k_2 started by hand that keeps the handle it was built from so it can be reported later.
 * Ending it through L or cancel calls super.L(false) once and tells the listener which of the two
 * happened. After the first of these, further calls return early.
 */
package app.action;

import com.dynatrace.android.agent.EventType;
import com.dynatrace.android.agent.k_2;

import manualaction.ManualActionListener;

public class ManualUserAction extends k_2 {

    private final ManualActionListener listener;
    private final ActionHandle handle;

    public ManualUserAction(String name, ActionHandle handle, ManualActionListener listener) {
        super(name, EventType.ACTION_MANUAL, handle.getStartTime(), handle.getSession(), handle.getDepth());

        this.listener = listener;
        this.handle = handle;
    }

    @Override
    protected void L(boolean merge) {
        if (s())
            return; // Already ended

        super.L(false);
        listener.onActionEnded();
    }

    /**
     * Same guard and super call as L, but the listener gets onActionCancelled instead of
     * onActionEnded.
     */
    public void cancel() {
        if (s())
            return; // Already ended

        super.L(false);
        listener.onActionCancelled();
    }

    @Override
    public StringBuilder c() {
        return new StringBuilder();
    }

    public ActionHandle getHandle() {
        return handle;
    }
}
