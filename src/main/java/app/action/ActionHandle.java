/*
 * Narrow view of an action: finished state, depth, start time, session, child attachment, ending
 * and a status code.
 */
package app.action;

import com.dynatrace.android.agent.j_2;
import com.dynatrace.android.agent.data.b_2;

public interface ActionHandle {
    boolean isFinished();
    int getDepth();
    void addChildAction(j_2 child);

    long getStartTime();

    void endAction();

    void setStatus(int validationErrorCode);

    b_2 getSession();
}
